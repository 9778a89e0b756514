/*
 * Carries one image from the one-argument getDesignerImages. Gson fills designerId, categoryPath
 * and category, but only categoryPath has a getter, so the other two appear only through toString.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignerImageModel implements Serializable {

    @SerializedName("designerId")
    private int designerId;

    @SerializedName("categoryPath")
    private String categoryPath;

    @SerializedName("category")
    private String category;

    public String getCategoryPath() {
        return categoryPath;
    }

    @Override
    public String toString() {
        return "DesignerImageModel{" +
                "designerId=" + designerId +
                ", categoryPath='" + categoryPath + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
