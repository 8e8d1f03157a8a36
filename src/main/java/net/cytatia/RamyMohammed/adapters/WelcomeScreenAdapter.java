/*
 * Provides the three pages of the welcome screen, each a fragment made by its class's newInstance
 * factory. As a FragmentStatePagerAdapter it may destroy pages that leave the screen and build
 * them again through getItem, keeping their saved state.
 */
package net.cytatia.RamyMohammed.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.cytatia.RamyMohammed.view.fragments.WelcomeScreenFirstFragment;
import net.cytatia.RamyMohammed.view.fragments.WelcomeScreenSecondFragment;
import net.cytatia.RamyMohammed.view.fragments.WelcomeScreenThirdFragment;

public class WelcomeScreenAdapter extends FragmentStatePagerAdapter {

    /**
     * Must equal the number of cases in getItem; any position beyond them gets null.
     */
    private static final int NUM_PAGES = 3;

    public WelcomeScreenAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment =null;

        switch (position) {
            case 0:
                fragment = WelcomeScreenFirstFragment.newInstance();
                break;
            case 1:
                fragment = WelcomeScreenSecondFragment.newInstance();
                break;
            case 2:
                fragment = WelcomeScreenThirdFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

}
