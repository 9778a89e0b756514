// Stand-in for the search dialog library (its searchable item, compiled name a.a.a.b.f): an item the search dialog lists and finds by its label.
package a.a.a.b;

public interface f {

    /**
     * The label the item is listed under and searched by.
     */
    String c();
}
