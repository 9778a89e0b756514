/*
 * Shows one artist's details as a cover image plus tabs for the gallery, the videos and, for
 * visitors or users who are not signed in, a booking form. The artist's id, type, name, address
 * and cover path come in as intent extras. The gallery and video fragments read id and type from
 * this same intent, while the booking fragment gets its values through newInstance.
 */
package com.ixrezo.user.mrphotobro;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.adapter.TabPagerAdapter;
import com.ixrezo.user.mrphotobro.booking.BookingFragment;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

public class PhotoDesignerDetailsActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ImageView coverImage;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_designer_details);

        getSupportActionBar().hide();

        String path = getIntent().getStringExtra("path");

        tabLayout = (TabLayout) findViewById(R.id.tab_layout_artist_details);
        coverImage = (ImageView) findViewById(R.id.image_view_artist_details_cover_photo);
        viewPager = (ViewPager) findViewById(R.id.view_pager_artist_details);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        ArtistDetailGalaryFragment artistDetailGalaryFragment = new ArtistDetailGalaryFragment();
        ArtistDetailVideoFragment artistDetailVideoFragment = new ArtistDetailVideoFragment();

        pagerAdapter.addFragment(artistDetailGalaryFragment, "GALLERY");
        pagerAdapter.addFragment(artistDetailVideoFragment, "VIDEO");

        // Booking tab is offered to visitors and users who are not signed in
        String userType = AppPreferences.getString(this, AppPreferences.userTypeKey, "");
        // Case is ignored, so visitor or VISITOR also match; any other stored type gets only the
        // gallery and video tabs.
        if (TextUtils.isEmpty(userType) || userType.equalsIgnoreCase("Visitor")) {

            int id = getIntent().getIntExtra("id", 0);
            String name = getIntent().getStringExtra("name");
            String address = getIntent().getStringExtra("address");
            String type = getIntent().getStringExtra("type");
            // Reads the same extra as path above.
            String coverImagePath = getIntent().getStringExtra("path");

            BookingFragment bookingFragment =
                    BookingFragment.newInstance(String.valueOf(id), name, address, type, coverImagePath);
            pagerAdapter.addFragment(bookingFragment, "BOOK NOW");
        }

        // The booking tab is decided before the adapter is attached, so the tab strip that
        // setupWithViewPager builds includes it.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        if (!TextUtils.isEmpty(path)) {
            // Skipped for a null or empty path, which leaves the view's layout image in place.
            // Picasso loads asynchronously, shows the placeholder meanwhile and scales the result
            // to 1000 by 800 pixels.
            Picasso.with(this)
                    .load(path)
                    .placeholder(R.mipmap.ic_no_image_foreground)
                    .resize(1000, 800)
                    .into(coverImage);
        }

    }
}
