/*
 * Supplies the 11 pages of the home screen's tab pager, one category fragment per position.
 * Creating a page is also what starts that category's data fetch on HomeActivity. Building page 0
 * gives every tab of the activity's TabLayout its custom header view, and building page 2 sets tab
 * 1's header again. The built array and instantiateItem make this setup and fetch run once per
 * position for each adapter, even when the fragment manager hands back an existing fragment
 * instead of calling getItem.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.presenter.HomeRestsPresenter;
import net.cytatia.RamyMohammed.view.activities.HomeActivity;
import net.cytatia.RamyMohammed.view.fragments.BirdsFragment;
import net.cytatia.RamyMohammed.view.fragments.FarghalyFragment;
import net.cytatia.RamyMohammed.view.fragments.FruitsFragment;
import net.cytatia.RamyMohammed.view.fragments.GomlaFragment;
import net.cytatia.RamyMohammed.view.fragments.MeatFragment;
import net.cytatia.RamyMohammed.view.fragments.NawashefFragment;
import net.cytatia.RamyMohammed.view.fragments.OffersFragment;
import net.cytatia.RamyMohammed.view.fragments.PicklesFragment;
import net.cytatia.RamyMohammed.view.fragments.ReadyVegetablesFragment;
import net.cytatia.RamyMohammed.view.fragments.VegetablesFragment;
import net.cytatia.RamyMohammed.view.fragments.YamishFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    Context context;
    boolean enabled = true;
    HomeActivity homeActivity;
    HomeRestsPresenter presenter;
    /**
     * Looked up from the activity inside getItem, not in the constructor, so it stays null until
     * page 0, 1 or 2 is first built.
     */
    TabLayout tabLayout;
    /** Positions whose page getItem has built for this adapter. */
    private final boolean[] built = new boolean[getCount()];

    /**
     * position must lie in 0..10: built is indexed before the switch, so a larger value throws
     * instead of reaching the null result.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Marked first so that instantiateItem won't call getItem a second time for this position.
        built[position] = true;
        switch (position) {
            case 0:
                fragment = new VegetablesFragment();
                // Starting the fetch here ties each category's request to the first time its page
                // is created, not to when the page is shown.
                homeActivity.makeGetVegetables();
                tabLayout =  ((TabLayout) homeActivity.findViewById(R.id.pager_title_strip));
                TextView textView = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_vegetable,null);
                // Expects the TabLayout to already hold 11 tabs; getTabAt returns null past the
                // last tab, and setCustomView on that would throw.
                tabLayout.getTabAt(0).setCustomView(textView);
                TextView textView2 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_offers,null);
                tabLayout.getTabAt(1).setCustomView(textView2);
                TextView textView3 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_fruit,null);
                tabLayout.getTabAt(2).setCustomView(textView3);
                TextView textView4 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_gomla,null);
                tabLayout.getTabAt(3).setCustomView(textView4);
                TextView textView5 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_yamish,null);
                tabLayout.getTabAt(4).setCustomView(textView5);
                TextView textView6 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_vegetable_ready,null);
                tabLayout.getTabAt(5).setCustomView(textView6);
                TextView textView7 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_pickles,null);
                tabLayout.getTabAt(6).setCustomView(textView7);
                TextView textView8 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_farghaly,null);
                tabLayout.getTabAt(7).setCustomView(textView8);
                TextView textView9 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_meat,null);
                tabLayout.getTabAt(8).setCustomView(textView9);
                TextView textView10 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_birds,null);
                tabLayout.getTabAt(9).setCustomView(textView10);
                TextView textView11 = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_nawashef,null);
                tabLayout.getTabAt(10).setCustomView(textView11);
                break;
            case 1:
                tabLayout =  ((TabLayout) homeActivity.findViewById(R.id.pager_title_strip));
                TextView textView_fruit = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_fruit,null);
                // Unlike the other pages, the offers page starts no fetch on HomeActivity.
                fragment = new OffersFragment();
                break;
            case 2:
                fragment = new FruitsFragment();
                homeActivity.makeGetFruits();
                tabLayout =  ((TabLayout) homeActivity.findViewById(R.id.pager_title_strip));
                TextView textView_offers = (TextView) LayoutInflater.from(homeActivity).inflate(R.layout.tab_offers,null);
                // Tab 1 gets a fresh offers header, replacing the one set if page 0 was built
                // earlier.
                tabLayout.getTabAt(1).setCustomView(textView_offers);
                break;
            case 3:
                fragment = new GomlaFragment();
                homeActivity.makeGetGomla();
                break;
            case 4:
                fragment = new YamishFragment();
                homeActivity.makeGetYamish();
                break;
            case 5:
                fragment = new ReadyVegetablesFragment();
                homeActivity.makeGetVegetablesReady();
                break;
            case 6:
                fragment = new PicklesFragment();
                homeActivity.makeGetPickles();
                break;
            case 7:
                fragment = new FarghalyFragment();
                homeActivity.makeGetFarghaly();
                break;
            case 8:
                fragment = new MeatFragment();
                homeActivity.makeGetMeat();
                break;
            case 9:
                fragment = new BirdsFragment();
                homeActivity.makeGetBirds();
                break;
            case 10:
                fragment = new NawashefFragment();
                homeActivity.makeGetNawashef();
                break;
        }

        return fragment;
    }

    /**
     * A page the fragment manager kept from an earlier activity (e.g. after a rotation) comes back
     * without getItem; getItem still runs once for it, for its tab headers and data fetch, and the
     * fragment it makes then is not used.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        // Because built stays true, a page that is detached and later reattached does not repeat
        // its tab setup or fetch.
        if (!built[position]) getItem(position);
        return page;
    }

    @Override
    public int getCount() {
        // Must match both the switch in getItem and the number of tabs; built is sized from it
        // while fields are set up, which works because it returns a constant.
        return 11;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No titles here: tab headers come from the custom views set in getItem.
        return null;
    }

    /**
     * Only stores references; no fragment or tab work happens until the pager asks for pages.
     */
    public TabsPagerAdapter(FragmentManager fm, Context context, HomeActivity homeActivity, HomeRestsPresenter presenter) {
        super(fm);
        this.context = context;
        this.homeActivity = homeActivity;
        this.presenter = presenter;
    }
}
