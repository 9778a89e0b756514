/*
 * Describes one image category of a designer, as returned by the two-argument getDesignerImages.
 * Gson fills it using the JSON names given in @SerializedName.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignerByCategoryModel implements Serializable {

    @SerializedName("dimgid")
    private String dimgId;

    @SerializedName("category")
    private String category;

    @SerializedName("fname")
    private String fileName;

    /**
     * imageCount and the ids arrive as strings, not numbers, so callers must parse them before
     * doing arithmetic. Only categoryPath, category and designerIds have getters.
     */
    @SerializedName("imageCount")
    private String imageCount;

    @SerializedName("designerIDs")
    private String designerIds;

    @SerializedName("categoryPath")
    private String categoryPath;



    public DesignerByCategoryModel(){}


    public String getCategoryPath() {
        return categoryPath;
    }

    public String getCategory() {
        return category;
    }

    public String getDesignerIds() {
        return designerIds;
    }

    /**
     * Labels each field by its JSON key rather than its Java name.
     */
    @Override
    public String toString() {
        return "DesignerByCategoryModel{" +
                "dimgid='" + dimgId + '\'' +
                ", category='" + category + '\'' +
                ", fname='" + fileName + '\'' +
                ", imageCount='" + imageCount + '\'' +
                ", designerIDs='" + designerIds + '\'' +
                ", categoryPath='" + categoryPath + '\'' +
                '}';
    }
}
