// Stand-in for the search dialog library (lib.search.dialog.base.Searchable): an item the search dialog lists and finds by its label.
package lib.search.dialog.base;

public interface Searchable {

    /**
     * The label the item is listed under and searched by.
     */
    String getTitle();
}
