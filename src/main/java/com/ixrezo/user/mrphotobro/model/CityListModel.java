package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al;

import java.io.Serializable;

public class CityListModel extends RealmObject implements a.a.a.b.f,Serializable, al {
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("cityID")
    public String cityId;
    @SerializedName("stateID")
    public String stateId;


    public CityListModel() {

    }

    public String getCityName() {
        return e();
    }

    @Override
    public void a(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return d();
    }

    @Override
    public void b(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String c() {
        return e();
    }

    @Override
    public void c(String stateId) {
        this.stateId = stateId;
    }

    @Override
    public String d() {
        return cityId;
    }

    @Override
    public String e() {
        return cityName;
    }

    @Override
    public String f() {
        return stateId;
    }

    @Override
    public String toString() {
        return "CityListModel{" +
                "cityName='" + e() + '\'' +
                ", stateID='" + f() + '\'' +
                ", cityID='" + d() + '\'' +
                '}';
    }
}
