/*
 * Represents a city as returned by the city list call and as stored in Realm, and plugs into the
 * search dialog library through Searchable. Its getters, getTitle included, read through the
 * realmGet$ accessors, so a Realm-managed copy returns its stored values.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lib.search.dialog.base.Searchable;
import io.realm.com_ixrezo_user_mrphotobro_model_CityListModelRealmProxyInterface;

import java.io.Serializable;

public class CityListModel extends RealmObject implements Searchable,Serializable, com_ixrezo_user_mrphotobro_model_CityListModelRealmProxyInterface {
    /**
     * These fields are public, but reads should go through the getters. On a managed Realm object
     * the value lives in the database, not in the field.
     */
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("cityID")
    public String cityId;
    @SerializedName("stateID")
    public String stateId;


    public CityListModel() {

    }

    public String getCityName() {
        return realmGet$cityName();
    }

    @Override
    public void realmSet$cityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return realmGet$cityId();
    }

    @Override
    public void realmSet$cityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The Searchable title is the city name, so the city name is the text this item carries
     * wherever Searchable items are listed.
     */
    @Override
    public String getTitle() {
        return realmGet$cityName();
    }

    @Override
    public void realmSet$stateId(String stateId) {
        this.stateId = stateId;
    }

    @Override
    public String realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    @Override
    public String realmGet$stateId() {
        return stateId;
    }

    @Override
    public String toString() {
        return "CityListModel{" +
                "cityName='" + realmGet$cityName() + '\'' +
                ", stateID='" + realmGet$stateId() + '\'' +
                ", cityID='" + realmGet$cityId() + '\'' +
                '}';
    }
}
