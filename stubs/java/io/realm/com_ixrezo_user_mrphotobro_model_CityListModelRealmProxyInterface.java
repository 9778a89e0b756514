// Stand-in for Realm: the accessor interface Realm generates for CityListModel.
package io.realm;

public interface com_ixrezo_user_mrphotobro_model_CityListModelRealmProxyInterface {

    String realmGet$cityName();

    void realmSet$cityName(String value);

    String realmGet$cityId();

    void realmSet$cityId(String value);

    String realmGet$stateId();

    void realmSet$stateId(String value);
}
