/*
 * Describes one designer video as returned by getDesignerVideo. Every field, ids and counts
 * included, is kept as a String, and only videoPath and designerIds can be read.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignerVideoModel implements Serializable {

    @SerializedName("dvidid")
    private String dvId;

    @SerializedName("videoPath")
    private String videoPath;

    /**
     * Kept as text, so a count must be parsed before it is compared as a number.
     */
    @SerializedName("videoCount")
    private String videoCount;

    @SerializedName("fname")
    private String fileName;

    @SerializedName("designerIDs")
    private String designerIds;


    public DesignerVideoModel(){}

    public String getVideoPath() {
        return videoPath;
    }

    public String getDesignerIds() {
        return designerIds;
    }

    @Override
    public String toString() {
        return "DesignerVideoModel{" +
                "dvidid='" + dvId + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", videoCount='" + videoCount + '\'' +
                ", fname='" + fileName + '\'' +
                ", designerIDs='" + designerIds + '\'' +
                '}';
    }
}
