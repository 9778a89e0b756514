/*
 * Gson target for a record with a photoghprId number and a categoryPath. Only categoryPath can be
 * read back through a getter.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoDetailsVideoModel implements Serializable {

    /**
     * photoghprId is an int, so it stays 0 when the JSON has no such key. Gson leaves fields with
     * no matching key at their default.
     */
    @SerializedName("photoghprId") private int photoghprId;
    @SerializedName("categoryPath") private String categoryPath;

    public PhotoDetailsVideoModel() {
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    @Override
    public String toString() {
        return "PhotoDetailsVideoModel{" +
                "photoghprId=" + photoghprId +
                ", categoryPath='" + categoryPath + '\'' +
                '}';
    }
}
