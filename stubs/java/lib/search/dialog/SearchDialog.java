// Stand-in for the search dialog library (lib.search.dialog.SearchDialog): lists searchable items by their label and reports the picked one.
package lib.search.dialog;

import android.content.Context;
import android.widget.Filter;

import lib.search.dialog.base.BaseSearchDialog;
import lib.search.dialog.base.ItemSelectListener;
import lib.search.dialog.base.Searchable;

import java.util.List;

public class SearchDialog<T extends Searchable> extends BaseSearchDialog<T> {

    public SearchDialog(Context context, String title, String searchHint, Filter filter, List<T> items,
            ItemSelectListener<T> listener) {
        super(context, title, searchHint, filter, items, listener);
    }

    @Override
    protected String getLabel(T item) {
        return item.getTitle();
    }
}
