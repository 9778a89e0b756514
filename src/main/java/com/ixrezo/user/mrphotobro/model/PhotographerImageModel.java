/*
 * Gson model for a photographer image. It pairs photoghprId with categoryPath and category, and
 * only categoryPath has a getter.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotographerImageModel implements Serializable {

    /**
     * If a key is absent, photoghprId stays 0 and the String fields stay null.
     */
    @SerializedName("photoghprId") private int photoghprId;
    @SerializedName("categoryPath") private String categoryPath;
    @SerializedName("category") private String category;

    public PhotographerImageModel() {
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    @Override
    public String toString() {
        return "PhotographerImageModel{" +
                "photoghprId=" + photoghprId +
                ", categoryPath='" + categoryPath + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
