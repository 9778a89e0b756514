/*
 * Holds one featured photographer from getFeaturedPhotographer, parsed by Gson and storable in
 * Realm. The public getters and toString go through the realmGet$ accessors rather than the
 * fields. A Realm-managed proxy overrides those accessors to read the database, while a plain
 * parsed instance returns its own fields.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_ixrezo_user_mrphotobro_model_FeaturedPhotographerModelRealmProxyInterface;

import java.io.Serializable;

public class FeaturedPhotographerModel extends RealmObject implements com_ixrezo_user_mrphotobro_model_FeaturedPhotographerModelRealmProxyInterface,Serializable {

    /**
     * Read from the photoghprId key, the same key that DesignerDetailsVideoModel maps to photoId.
     * It is an int, matching the int id taken by the featured-photographer image and video calls.
     */
    @SerializedName("photoghprId")
    private int photographerId;

    @SerializedName("name")
    private String name;

    /**
     * Uses the lowercase key cityname, as in FeaturedDesignerModel.
     */
    @SerializedName("cityname")
    private String cityName;

    @SerializedName("coverPhotoPath")
    private String coverPhotoPath;

    public FeaturedPhotographerModel() {
    }

    public int getPhotographerId() {
        return realmGet$photographerId();
    }

    @Override
    public void realmSet$photographerId(int photographerId) {
        this.photographerId = photographerId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public void realmSet$cityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return realmGet$cityName();
    }

    @Override
    public void realmSet$coverPhotoPath(String coverPhotoPath) {
        this.coverPhotoPath = coverPhotoPath;
    }

    public String getCoverPhotoPath() {
        return realmGet$coverPhotoPath();
    }

    @Override
    public int realmGet$photographerId() {
        return photographerId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    @Override
    public String realmGet$coverPhotoPath() {
        return coverPhotoPath;
    }

    /**
     * Labels each value by its JSON key, not its Java field name.
     */
    @Override
    public String toString() {
        return "FeaturedPhotoModel{" +
                "photoghprId=" + realmGet$photographerId()+
                ", name='" + realmGet$name() + '\'' +
                ", cityname='" + realmGet$cityName() + '\'' +
                ", coverPhotoPath='" + realmGet$coverPhotoPath() + '\'' +
                '}';
    }
}
