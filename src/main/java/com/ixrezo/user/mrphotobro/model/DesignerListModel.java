/*
 * Holds one search result from getDesignerList, with the designer's id, name, city, cover photo
 * path and star count available read-only. Gson writes the private fields directly.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignerListModel implements Serializable {

    @SerializedName("designerID")
    private int designerId;

    @SerializedName("designerName")
    private String designerName;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("coverPhotoPath")
    private String coverPhotoPath;
    /**
     * Stored as a double, so a value like 3.5 is kept whole. When the key is missing it stays 0.0.
     */
    @SerializedName("starsCount")
    private double starsCount;


    public DesignerListModel(){

    }

    public int getDesignerId() {
        return designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCoverPhotoPath() {
        return coverPhotoPath;
    }

    public double getStarsCount() {
        return starsCount;
    }

    /**
     * starsCount is left out of this text.
     */
    @Override
    public String toString() {
        return "DesignerListModel{" +
                "designerID=" + designerId +
                ", designerName='" + designerName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", coverPhotoPath='" + coverPhotoPath + '\'' +
                '}';
    }
}
