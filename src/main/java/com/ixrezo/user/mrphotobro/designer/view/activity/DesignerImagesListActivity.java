/*
 * Lists a designer's images in a vertical RecyclerView. The caller passes a preference key in the
 * "key" extra; the value stored under that key is a JSON array, which Gson parses into
 * DesignerByCategoryModel objects.
 */
package com.ixrezo.user.mrphotobro.designer.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.DesignerImageAdapter;
import com.ixrezo.user.mrphotobro.model.DesignerByCategoryModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DesignerImagesListActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    List<DesignerByCategoryModel> images;
    Gson gson;

    String imagesJson;
    private DesignerImageAdapter imageAdapter;

    public String imagesKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_images_list);
        Intent intent = getIntent();
        gson = new Gson();
        imagesKey = intent.getStringExtra("key");
        imagesJson = AppPreferences.getString(this, imagesKey, "");
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // lose with a plain List.class. Without it Gson would not know to build
        // DesignerByCategoryModel objects.
        Type type = new TypeToken<List<DesignerByCategoryModel>>() {}.getType();
        images = new ArrayList<>();
        images = gson.fromJson(imagesJson, type);
        recyclerView = findViewById(R.id.designer_images_list_recycler_view);
        layoutManager = new LinearLayoutManager(DesignerImagesListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter also receives the preference key the list was read from.
        imageAdapter = new DesignerImageAdapter(images, DesignerImagesListActivity.this, DesignerImagesListActivity.this, imagesKey);
        recyclerView.setAdapter(imageAdapter);

    }
}
