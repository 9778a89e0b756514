/*
 * Feeds a fragment pager from two parallel lists, one of fragments and one of titles, which
 * addFragment fills together.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Integer> indices = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public void addFragment(Fragment fragment, String title)
    {
        // Both lists grow together, so index i yields page i and its title. Pages appear in the
        // order they were added.
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
       return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
