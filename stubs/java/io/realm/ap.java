// Stand-in for Realm: the accessor interface Realm generates for ExploreGalleryModel (compiled name ap).
package io.realm;

public interface ap {

    void a(String category);

    String b();

    void b(String categoryPath);

    String c();
}
