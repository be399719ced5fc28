/*
 * Supplies the two home tabs, Hosts and History. It creates a new fragment for each position and
 * takes the titles and page count from the pages array.
 */
package org.cydanex.ares.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import org.cydanex.ares.view.fragments.HistoryFragment;
import org.cydanex.ares.view.fragments.HostsFragments;

public class HomePagerAdapter extends FragmentStatePagerAdapter {


    private String[] pages = new String[]{"Hosts", "History"};

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {

        // Only positions 0 and 1 get a fragment. getCount keeps the pager at those two.
        if (position == 0) {
            return new HostsFragments();
        } else if (position == 1) {
            return new HistoryFragment();
        }

        return null;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
