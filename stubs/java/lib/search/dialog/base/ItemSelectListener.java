// Stand-in for the search dialog library (lib.search.dialog.base.ItemSelectListener): told which item was picked.
package lib.search.dialog.base;

public interface ItemSelectListener<T> {

    /**
     * position is the item's index in the list the dialog was given.
     */
    void onSelected(BaseSearchDialog dialog, T item, int position);
}
