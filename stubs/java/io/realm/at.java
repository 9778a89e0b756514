// Stand-in for Realm: the accessor interface Realm generates for FeaturedPhotographerModel (compiled name at).
package io.realm;

public interface at {

    void a(int photographerId);

    void a(String name);

    void b(String cityName);

    void c(String coverPhotoPath);

    int e();

    String f();

    String g();

    String h();
}
