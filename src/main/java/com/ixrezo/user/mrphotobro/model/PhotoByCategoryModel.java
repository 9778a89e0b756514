/*
 * Holds one category entry that Gson fills from JSON. The @SerializedName annotations tie each
 * field to its JSON key, so fields can be named apart from their keys: fname becomes fileName and
 * pimgid becomes pimgId.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoByCategoryModel implements Serializable {

    /**
     * Fields are package-private and have no setters, so Gson sets them by reflection after the
     * no-argument constructor runs. Only category, categoryPath and photographerIDs have getters.
     * imageCount is kept as a String, so any counting needs parsing first.
     */
    @SerializedName("category") String category;
    @SerializedName("pimgid") String pimgId;
    @SerializedName("categoryPath") String categoryPath;
    @SerializedName("fname") String fileName;
    @SerializedName("imageCount") String imageCount;
    @SerializedName("photographerIDs") String photographerIDs;

    public PhotoByCategoryModel() {
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public String getPhotographerIDs() {
        return photographerIDs;
    }

    @Override
    public String toString() {
        return "PhotoByCategoryModel{" +
                "category='" + category + '\'' +
                ", pimgid='" + pimgId + '\'' +
                ", categoryPath='" + categoryPath + '\'' +
                ", fname='" + fileName + '\'' +
                ", imageCount='" + imageCount + '\'' +
                ", photographerIDs='" + photographerIDs + '\'' +
                '}';
    }
}
