// Stand-in for Realm: the accessor interface Realm generates for FeaturedDesignerModel (compiled name ar).
package io.realm;

public interface ar {

    void a(int designerId);

    void a(String name);

    void b(String cityName);

    void c(String coverPhotoPath);

    int e();

    String f();

    String g();

    String h();
}
