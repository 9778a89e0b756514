// Stand-in for Realm: the accessor interface Realm generates for FeaturedPhotographerModel.
package io.realm;

public interface com_ixrezo_user_mrphotobro_model_FeaturedPhotographerModelRealmProxyInterface {

    int realmGet$photographerId();

    void realmSet$photographerId(int value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$cityName();

    void realmSet$cityName(String value);

    String realmGet$coverPhotoPath();

    void realmSet$coverPhotoPath(String value);
}
