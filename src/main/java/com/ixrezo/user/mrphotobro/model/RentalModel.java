/*
 * A rental offer that Gson decodes from JSON and that Realm can store locally, since it extends
 * RealmObject. Realm requires the public no-argument constructor. On an instance Realm manages,
 * read and write values through the getters and setters, because Realm's proxy overrides those
 * methods rather than the fields.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class RentalModel extends RealmObject implements Serializable {

    @SerializedName("rcdid") private long rcdId;
    @SerializedName("image") private String image;
    @SerializedName("category") private String category;
    @SerializedName("duration") private String duration;
    /**
     * rent, duration and extraCharge are Strings, so amounts must be parsed before they can be
     * summed or compared as numbers.
     */
    @SerializedName("rent") private String rent;
    @SerializedName("extraCharge") private String extraCharge;

    public RentalModel() {
    }

    public long getRcdId() {
        return rcdId;
    }

    public void setRcdId(long rcdId) {
        this.rcdId = rcdId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDuration() {
        return duration;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRent() {
        return rent;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExtraCharge() {
        return extraCharge;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public void setExtraCharge(String extraCharge) {
        this.extraCharge = extraCharge;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns only the category, so any list or spinner that labels items by toString shows the
     * category text. A null category makes this return null.
     */
    @Override
    public String toString() {
        return getCategory();
    }
}
