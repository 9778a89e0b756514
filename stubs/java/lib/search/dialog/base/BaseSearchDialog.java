// Stand-in for the search dialog library (lib.search.dialog.base.BaseSearchDialog): a dialog with a title, a search field and the items whose label holds the typed text.
package lib.search.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseSearchDialog<T> extends Dialog implements TextWatcher, AdapterView.OnItemClickListener {

    private final String title;
    private final String searchHint;
    private final Filter filter;
    private final List<T> items;
    private final ItemSelectListener<T> listener;
    /**
     * The items now listed, in the order of the rows.
     */
    private final List<T> shown = new ArrayList<T>();
    private ArrayAdapter<String> labels;

    /**
     * A filter given here is run on the typed text in place of the label match.
     */
    protected BaseSearchDialog(Context context, String title, String searchHint, Filter filter, List<T> items,
            ItemSelectListener<T> listener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.filter = filter;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The text an item is listed and searched by.
     */
    protected abstract String getLabel(T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(titleView);
        EditText searchField = new EditText(context);
        searchField.setHint(searchHint);
        searchField.setSingleLine(true);
        searchField.addTextChangedListener(this);
        root.addView(searchField);
        labels = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(labels);
        list.setOnItemClickListener(this);
        root.addView(list);
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showMatches("");
    }

    /**
     * Lists the items whose label holds the text, ignoring case.
     */
    private void showMatches(String text) {
        String query = text.trim().toLowerCase(Locale.getDefault());
        List<String> matching = new ArrayList<String>();
        shown.clear();
        for (T item : items) {
            String label = getLabel(item) == null ? "" : getLabel(item);
            if (label.toLowerCase(Locale.getDefault()).contains(query)) {
                shown.add(item);
                matching.add(label);
            }
        }
        labels.clear();
        labels.addAll(matching);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (filter != null) {
            filter.filter(s);
        } else {
            showMatches(s.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        T item = shown.get(position);
        listener.onSelected(this, item, items.indexOf(item));
    }
}
