/*
 * Carries one featured-designer video entry, which Gson reads from the photoghprId and
 * categoryPath keys. Only categoryPath is exposed, and photoId stays 0 when its key is absent.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignerDetailsVideoModel implements Serializable {

    @SerializedName("photoghprId")
    private int photoId;

    @SerializedName("categoryPath")
    private String categoryPath;

    public String getCategoryPath() {
        return categoryPath;
    }

    @Override
    public String toString() {
        return "DesignerDetailsVideoModel{" +
                "photoghprId=" + photoId +
                ", categoryPath='" + categoryPath + '\'' +
                '}';
    }
}
