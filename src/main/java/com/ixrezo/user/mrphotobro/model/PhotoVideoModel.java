/*
 * Describes one video entry decoded by Gson. The keys videoPath, pvidid, videoCount, fname and
 * photographerIDs map onto public String fields.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoVideoModel implements Serializable{

    /**
     * The fields are public, and videoPath and photographerIDs also have getters, so callers can
     * read or write any field directly. Counts and IDs are all Strings here; parse them before
     * doing arithmetic.
     */
    @SerializedName("videoPath") public String videoPath;
    @SerializedName("pvidid") public String pvidId;
    @SerializedName("videoCount") public String videoCount;
    @SerializedName("fname") public String fileName;
    @SerializedName("photographerIDs") public String photographerIDs;

    public PhotoVideoModel() {
    }

    public String getPhotographerIDs() {
        return photographerIDs;
    }

    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public String toString() {
        return "PhotoVideoModel{" +
                "videoPath='" + videoPath + '\'' +
                ", pvidid='" + pvidId + '\'' +
                ", videoCount='" + videoCount + '\'' +
                ", fname='" + fileName + '\'' +
                ", photographerIDs='" + photographerIDs + '\'' +
                '}';
    }
}
