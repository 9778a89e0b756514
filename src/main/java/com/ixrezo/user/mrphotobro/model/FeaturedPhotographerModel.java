package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.at;

import java.io.Serializable;

public class FeaturedPhotographerModel extends RealmObject implements at,Serializable {

    @SerializedName("photoghprId")
    private int photographerId;

    @SerializedName("name")
    private String name;

    @SerializedName("cityname")
    private String cityName;

    @SerializedName("coverPhotoPath")
    private String coverPhotoPath;

    public FeaturedPhotographerModel() {
    }

    public int getPhotographerId() {
        return e();
    }

    @Override
    public void a(int photographerId) {
        this.photographerId = photographerId;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    public String getName() {
        return f();
    }

    @Override
    public void b(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return g();
    }

    @Override
    public void c(String coverPhotoPath) {
        this.coverPhotoPath = coverPhotoPath;
    }

    public String getCoverPhotoPath() {
        return h();
    }

    @Override
    public int e() {
        return photographerId;
    }

    @Override
    public String f() {
        return name;
    }

    @Override
    public String g() {
        return cityName;
    }

    @Override
    public String h() {
        return coverPhotoPath;
    }

    @Override
    public String toString() {
        return "FeaturedPhotoModel{" +
                "photoghprId=" + e()+
                ", name='" + f() + '\'' +
                ", cityname='" + g() + '\'' +
                ", coverPhotoPath='" + h() + '\'' +
                '}';
    }
}
