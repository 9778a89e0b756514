// Stand-in for Realm: the accessor interface Realm generates for CityListModel (compiled name al).
package io.realm;

public interface al {

    void a(String cityId);

    void b(String cityName);

    void c(String stateId);

    String d();

    String e();

    String f();
}
