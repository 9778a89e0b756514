// Stand-in for Realm: the accessor interface Realm generates for AlbumModel.
package io.realm;

public interface com_ixrezo_user_mrphotobro_model_AlbumModelRealmProxyInterface {

    long realmGet$objectId();

    void realmSet$objectId(long value);

    String realmGet$albumPath();

    void realmSet$albumPath(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$pin();

    void realmSet$pin(String value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$photographyBy();

    void realmSet$photographyBy(String value);

    String realmGet$printedBy();

    void realmSet$printedBy(String value);
}
