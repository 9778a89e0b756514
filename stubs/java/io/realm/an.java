// Stand-in for Realm: the accessor interface Realm generates for AlbumModel (compiled name an).
package io.realm;

public interface an {

    void a(long objectId);

    void a(String albumPath);

    void b(String title);

    void c(String pin);

    void d(String description);

    void e(String photographyBy);

    void f(String printedBy);

    long f();

    String g();

    String h();

    String i();

    String j();

    String k();

    String l();
}
