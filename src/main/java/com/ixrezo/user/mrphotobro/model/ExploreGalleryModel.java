/*
 * Represents one gallery category with its image path, filled by Gson from getExploreGalleryImages
 * and storable in Realm. getCategoryPath and toString read through the realmGet$ accessors, so a
 * Realm-managed copy reports its stored values.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_ixrezo_user_mrphotobro_model_ExploreGalleryModelRealmProxyInterface;

import java.io.Serializable;

public class ExploreGalleryModel extends RealmObject implements com_ixrezo_user_mrphotobro_model_ExploreGalleryModelRealmProxyInterface,Serializable {

    @SerializedName("category")
    private String category;

    @SerializedName("categoryPath")
    private String categoryPath;

    public ExploreGalleryModel() {
    }

    public String getCategoryPath() {
        return realmGet$categoryPath();
    }

    /**
     * category has no public getter and, outside toString, is reachable only through
     * realmGet$category. realmSet$ writes land in the field only on an unmanaged instance, because
     * a managed proxy overrides them.
     */
    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$categoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    @Override
    public String realmGet$categoryPath() {
        return categoryPath;
    }

    @Override
    public String toString() {
        return "ExploreGalleryModel{" +
                "category='" + realmGet$category() + '\'' +
                ", categoryPath='" + realmGet$categoryPath() + '\'' +
                '}';
    }
}
