/*
 * Lists search results handed over by the launching Intent. The "utype" extra chooses the model
 * type and the adapter. "Photographer" reads the "list" extra as photographer models and
 * "Designer" reads it as designer models, so the launcher must put a serializable list of the
 * matching type under "list". Any other utype leaves the RecyclerView with no adapter, so it shows
 * nothing.
 */
package com.ixrezo.user.mrphotobro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixrezo.user.mrphotobro.adapter.PhotographerSearchAdapter;
import com.ixrezo.user.mrphotobro.adapter.SearchResultAdapter;
import com.ixrezo.user.mrphotobro.model.DesignerListModel;
import com.ixrezo.user.mrphotobro.model.PhotographerListModel;

import java.util.List;

public class PhotoDesignerSearchActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    public List<PhotographerListModel> photographers;
    public List<DesignerListModel> designers;
    private PhotographerSearchAdapter photographerAdapter;
    private SearchResultAdapter designerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_designer_search);

        recyclerView = findViewById(R.id.recyclerView_photo_designer_search_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        Intent intent = getIntent();
        String utype = intent.getStringExtra("utype");
        // utype must be present, because a missing extra returns null and equals then throws a
        // NullPointerException. The match is case-sensitive, unlike the type checks in
        // BookingFragment.
        if (utype.equals("Photographer")) {
            // The cast is unchecked, so list elements of the wrong model type are not caught at
            // this line.
            photographers = (List<PhotographerListModel>) intent.getSerializableExtra("list");
            photographerAdapter = new PhotographerSearchAdapter(photographers, PhotoDesignerSearchActivity.this);
            recyclerView.setAdapter(photographerAdapter);
        } else if (utype.equals("Designer")) {
            designers = (List<DesignerListModel>) intent.getSerializableExtra("list");
            designerAdapter = new SearchResultAdapter(designers, PhotoDesignerSearchActivity.this);
            recyclerView.setAdapter(designerAdapter);
        }
    }
}
