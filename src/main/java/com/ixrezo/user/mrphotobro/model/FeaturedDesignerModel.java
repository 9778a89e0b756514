package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ar;

import java.io.Serializable;

public class FeaturedDesignerModel extends RealmObject implements ar,Serializable {

    @SerializedName("designerID")
    private int designerId;

    @SerializedName("name")
    private String name;

    @SerializedName("cityname")
    private String cityName;

    @SerializedName("coverPhotoPath")
    private String coverPhotoPath;

    public FeaturedDesignerModel() {
    }

    public int getDesignerId() {
        return e();
    }

    @Override
    public void a(int designerId) {
        this.designerId = designerId;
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
        return designerId;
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
        return "FeaturedDesingModel{" +
                "designerID=" + e() +
                ", name='" + f() + '\'' +
                ", cityname='" + g()+ '\'' +
                ", coverPhotoPath='" + h() + '\'' +
                '}';
    }
}
