/*
 * One row of a photographer listing decoded by Gson. It holds a numeric ID, name, city, cover
 * image path and star rating, all read-only through getters.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotographerListModel implements Serializable {

    /**
     * The JSON key is photographerID but the field is photographerId. Because the annotation holds
     * the mapping, renaming the field keeps decoding working, but changing the key string stops
     * it.
     */
    @SerializedName("photographerID") private int photographerId;
    @SerializedName("photographerName") private String photographerName;
    @SerializedName("cityName") private String cityName;
    @SerializedName("coverPhotoPath") private String coverPhotoPath;
    /**
     * starsCount is a double, so a fractional rating such as 4.5 decodes intact. A missing key
     * gives 0.0.
     */
    @SerializedName("starsCount") private double starsCount;

    public PhotographerListModel() {
    }

    public int getPhotographerId() {
        return photographerId;
    }

    public String getPhotographerName() {
        return photographerName;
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

    @Override
    public String toString() {
        return "PhotographerListModel{" +
                "photographerID=" + photographerId +
                ", photographerName='" + photographerName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", coverPhotoPath='" + coverPhotoPath + '\'' +
                '}';
    }
}
