/*
 * Acts as the main screen, with a toolbar, three swipeable tabs and a navigation drawer whose
 * header shows the saved user name and email. Drawer items open other screens, share text through
 * the system chooser, or sign the user out by clearing stored account values and recreating the
 * activity. onResume shows the drawer icon only when a user type is stored, so after sign-out the
 * recreated screen comes back without it.
 */
package com.ixrezo.user.mrphotobro;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrezo.user.mrphotobro.adapter.TabPagerAdapter;
import com.ixrezo.user.mrphotobro.contactus.ContactUsActivity;
import com.ixrezo.user.mrphotobro.ealbum.EAlbumFragment;
import com.ixrezo.user.mrphotobro.explore.view.fragment.ExploreFragment;
import com.ixrezo.user.mrphotobro.explore.view.fragment.ExploreGalleryFragment;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.profile.MyProfileActivity;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    /**
     * These are static, so they point at the header views of the most recently created
     * HomeActivity; onCreate reassigns them each time it runs.
     */
    public static TextView userNameView;
    public static TextView userEmailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        ExploreFragment exploreFragment = new ExploreFragment();
        EAlbumFragment eAlbumFragment = new EAlbumFragment();
        ExploreGalleryFragment exploreGalleryFragment = new ExploreGalleryFragment();

        // Tabs are indexed in the order they are added here, and the icon indices below depend on
        // this order.
        pagerAdapter.addFragment(exploreFragment, "Explore");
        pagerAdapter.addFragment(eAlbumFragment, "E-Album");
        pagerAdapter.addFragment(exploreGalleryFragment, "Gallery");

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns null for an index that has no tab, so these three calls rely on the
        // three fragments added above.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_explore_white_24dp);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_photo_album_white_24dp);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_photo_gallery_white_24dp);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to the drawer, and syncState sets the icon to match
        // the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // inflateHeaderView adds a new header view, and the name and email views are looked up
        // inside it rather than in the activity layout.
        View headerView = navigationView.inflateHeaderView(R.layout.nav_header_home);

        userNameView = (TextView) headerView.findViewById(R.id.txt_user_name);
        userEmailView = (TextView) headerView.findViewById(R.id.txt_user_email);

        // Placeholder texts are shown when no user is saved, and sign-out writes the same
        // placeholders back.
        userNameView.setText(AppPreferences.getString(this, AppPreferences.userNameKey, "User Name"));
        userEmailView.setText(AppPreferences.getString(this, AppPreferences.userEmailKey, "abc.example@email.com"));

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each item id is handled by at most one branch; ids not listed fall through and only
        // close the drawer.
        int id = item.getItemId();

        Intent intent;

        if (id == R.id.nav_home) {
            // already on the home screen
        } else if (id == R.id.nav_top_bookings) {
            intent = new Intent(this, BookingsActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_user_profile) {
            intent = new Intent(this, MyProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_user_logout) {
            // A missing login flag counts as signed in, so the sign-out branch also runs when the
            // flag was never written.
            if (AppPreferences.getBoolean(this, AppPreferences.loginStatusKey, true)) {

                //Clearing shared preferences...
                AppPreferences.putBoolean(this, AppPreferences.loginStatusKey, false);
                // The login flag is kept and set to false rather than removed, while each stored
                // account value below is deleted, including the user type that onResume checks.
                AppPreferences.remove(HomeActivity.this, AppPreferences.userTypeKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userIdKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userNameKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userAddressKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userCoverPhotoPathKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userEmailKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userLogoPathKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.bookingRateKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userPasswordKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userMobileNumberKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userStateIdKey);
                AppPreferences.remove(HomeActivity.this, AppPreferences.userCityIdKey);

                userNameView.setText("User Name");
                userEmailView.setText("abc.example@email.com");

                Toast.makeText(this, "Sign out successfully... ", Toast.LENGTH_SHORT).show();
                // recreate rebuilds the activity and its tabs, so onCreate and onResume run again
                // against the cleared preferences.
                recreate();
            } else {
                Toast.makeText(this, "You are not signed in ! ", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.nav_about_us) {
            intent = new Intent(this, AboutUsActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            final String shareBody = "Subject Here";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            String shareBodyText = "Here is the share content body";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            // createChooser lets the user pick the app that receives the plain-text subject and
            // body.
            intent = Intent.createChooser(sharingIntent, "Share via");
            startActivity(intent);
        } else if (id == R.id.nav_contact_us) {

            intent = new Intent(this, ContactUsActivity.class);
            startActivity(intent);

        }

        // Every path closes the drawer, and returning true shows the tapped item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty or missing user type hides the drawer indicator; onResume runs after onCreate,
        // so drawerToggle already exists here.
        if (TextUtils.isEmpty(AppPreferences.getString(this, AppPreferences.userTypeKey, null))) {
            drawerToggle.setDrawerIndicatorEnabled(false);
        } else {
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
    }
}
