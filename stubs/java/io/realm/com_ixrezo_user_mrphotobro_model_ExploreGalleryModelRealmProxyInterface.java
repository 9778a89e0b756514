// Stand-in for Realm: the accessor interface Realm generates for ExploreGalleryModel.
package io.realm;

public interface com_ixrezo_user_mrphotobro_model_ExploreGalleryModelRealmProxyInterface {

    String realmGet$category();

    void realmSet$category(String value);

    String realmGet$categoryPath();

    void realmSet$categoryPath(String value);
}
