/*
 * Drives the home, categories and sub-categories screens under Robolectric against a Backend
 * started per test, with Host starting activities and running the main looper. The home tests
 * check the banner, the eleven tabs and offline or empty tabs; RV and TAB map each tab position to
 * its list id and the backend's tab id. drawerItems works the navigation drawer: it opens the
 * drawer, picks share, rate and contact through pick, reads the started intent, and waits for the
 * drawer to close via frames. For rate, viewer installs or removes fake apps for the market and
 * web uris so the chosen uri can be seen. The remaining helpers read lists, banner bitmaps,
 * dialogs and seed titles.
 */
package net.cytatia.RamyMohammed;

import static backend.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.ContactUsActivity;
import net.cytatia.RamyMohammed.view.activities.HomeActivity;
import net.cytatia.RamyMohammed.view.activities.OurAppsActivity;
import net.cytatia.RamyMohammed.view.activities.SplashActivity;
import net.cytatia.RamyMohammed.view.activities.SubCategoriesActivity;

import backend.Backend;
import backend.Host;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Used in both rate uris, so the picked intent's data must match it exactly.
     */
    static final String PKG = "net.cytatia.RamyMohammed";
    /** Per tab position: its list and the stand-in's tab id (TabsPagerAdapter / HomeRestsPresenter). */
    static final int[] RV = {R.id.rv_veg, R.id.rv_offers, R.id.rv_fruits, R.id.rv_gomla, R.id.rv_yamish, R.id.rv_vegetables_ready,
            R.id.rv_pickles, R.id.rv_farghaly, R.id.rv_meat, R.id.rv_birds, R.id.rv_nawashef};
    /**
     * Positions do not follow numeric order: position 1 is id "3" and position 2 is "2"; position
     * 4, labelled in elevenTabsListTheirItems, is "9".
     */
    static final String[] TAB = {"1", "3", "2", "4", "9", "10", "11", "12", "13", "5", "16"};

    Backend backend;
    Host host = new Host();

    @Before public void up() throws Exception { backend = Backend.start(); }

    @After public void down() { backend.stop(); }

    /** J5: the banner shows the stand-in's offer image; once the stand-in has none, the next resume shows banner_home. */
    @Test public void bannerShowsOfferThenFallsBack() {
        HomeActivity home = host.start(HomeActivity.class, null);
        // Waits for a 48-pixel-wide bitmap; banner returns null until a decoded image is set.
        assertTrue(host.await(() -> banner(home) != null && banner(home).getWidth() == 48, 10000));
        // Fetching 90.png shows the image came from the backend's offer.
        assertTrue(backend.requests().contains("GET shop.example/img/90.png"));
        assertEquals(48, banner(home).getHeight());

        // Without offer_image, the next pause and resume must load the fallback, recognised by its
        // 3:1 width-to-height ratio.
        backend.seed.remove("offer_image");
        // started.get(0) is the controller of the first activity Host started, used to drive
        // lifecycle calls.
        host.started.get(0).pause().resume();
        assertTrue(host.await(() -> banner(home) != null && banner(home).getWidth() == 3 * banner(home).getHeight(), 10000));
    }

    /** J20: each of the eleven tabs, tapped, lists the stand-in's items of its id. */
    @Test public void elevenTabsListTheirItems() {
        HomeActivity home = host.start(HomeActivity.class, null);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty()); // no fix is asked before the user allows it
        TabLayout tabs = (TabLayout) home.findViewById(R.id.pager_title_strip);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        assertEquals(11, tabs.getTabCount());
        // The home screen opens on position 1, which is RV[1], the offers list.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(host.await(() -> loaded(home, R.id.rv_veg, titles("1").size()) && loaded(home, R.id.rv_offers, titles("3").size())
                && loaded(home, R.id.rv_fruits, titles("2").size()), 10000)); // the first three pages settle
        for (int i = 0; i < 11; i++) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            final int rv = RV[i];
            List<String> titles = titles(TAB[i]);
            // loaded demands an exact count, the items plus one footer.
            assertTrue("tab " + i, host.await(() -> loaded(home, rv, titles.size()), 10000));
            // The page must equal the tapped position, proving RV and TAB line up with the tabs.
            assertEquals(i, pager.getCurrentItem());
            // A short run lets rows bind before their texts are read.
            host.run(100);
            assertTrue("tab " + i, Host.texts(list(home, rv)).containsAll(titles));
            // Each tab must have asked for its own subcategories path.
            assertTrue(backend.requests().contains("GET " + Backend.API + "/subcategories/" + TAB[i]));
        }
        // Setting the page in code must move the tab selection with it.
        pager.setCurrentItem(4);
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals("ياميش", ((TextView) tabs.getTabAt(4).getCustomView()).getText().toString());
        assertTrue(tabs.getTabAt(4).getCustomView().getWidth() > 0); // the label takes room on screen
    }

    /** Made anew (e.g. turned), the home screen labels its tabs and fills its kept pages again. */
    @Test public void tabsAfterRecreate() {
        HomeActivity home = host.start(HomeActivity.class, null);
        assertTrue(host.await(() -> loaded(home, R.id.rv_veg, titles("1").size()), 10000));
        // Recreate swaps the instance, so the new one is read from host.current.
        host.started.get(0).recreate();
        HomeActivity again = (HomeActivity) host.current();
        assertTrue(host.await(() -> loaded(again, R.id.rv_veg, titles("1").size()) && loaded(again, R.id.rv_fruits, titles("2").size()), 10000));
        TabLayout tabs = (TabLayout) again.findViewById(R.id.pager_title_strip);
        assertEquals("ياميش", ((TextView) tabs.getTabAt(4).getCustomView()).getText().toString());
    }

    /** The rules the tabs rest on: offline, a tab asks nothing and says so; an empty tab says it has no items. */
    @Test public void offlineAndEmptyTabs() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = host.start(HomeActivity.class, null);
        // Gives the screen time to check the network and toast.
        host.run(1000);
        assertEquals("برجاء التأكد من وجود انترنت", toast());
        assertFalse(backend.requests().contains("GET " + Backend.API + "/subcategories/1"));
        // The offline screen is torn down fully before a second one starts.
        host.started.get(0).pause().stop().destroy();

        shadowOf(cm).setActiveNetworkInfo(online);
        // Removes every tab-"4" item, so position 3, the rv_gomla list, gets none.
        for (Iterator<JsonElement> it = backend.seed.getAsJsonArray("home_items").iterator(); it.hasNext(); )
            if (it.next().getAsJsonObject().get("tab").getAsString().equals("4")) it.remove();
        HomeActivity again = host.start(HomeActivity.class, null);
        ((ViewGroup) ((TabLayout) again.findViewById(R.id.pager_title_strip)).getChildAt(0)).getChildAt(3).performClick();
        assertTrue(host.await(() -> list(again, R.id.rv_gomla) != null && list(again, R.id.rv_gomla).getAdapter() != null, 10000));
        // Only the footer row, so the adapter counts 1.
        assertEquals(1, list(again, R.id.rv_gomla).getAdapter().getItemCount()); // the footer alone
        assertEquals("لا توجد منتجات حاليا", toast());
    }

    /** J21 on the home screen: the menu's share, rate, contact; the menu closes after a pick; back asks. */
    @Test public void homeDrawerAndBack() {
        HomeActivity home = host.start(HomeActivity.class, null);
        host.run(500);
        drawerItems(home, true);
        // With the drawer closed, back asks whether to exit.
        home.onBackPressed();
        assertEquals("هل تريد الخروج؟", dialog());
    }

    /** J21 on the categories and sub-categories screens: the same menu (plus our apps, my orders) and their back presses. */
    @Test public void categoriesDrawersAndBack() {
        host.start(SplashActivity.class, null);
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity
                && list(host.current(), R.id.rv_categories) != null && list(host.current(), R.id.rv_categories).getAdapter() != null, 10000));
        CategoriesActivity cats = (CategoriesActivity) host.current();
        drawerItems(cats, true);
        // The categories drawer also offers our apps.
        assertEquals(new ComponentName(cats, OurAppsActivity.class), pick(cats, R.id.nav_our_apps).getComponent());
        // pick yields null when no activity was started.
        assertNull(pick(cats, R.id.nav_activities)); // signed out: no orders screen, an alert
        assertEquals("يجب تسجيل الدخول أولا", dialog());
        ShadowDialog.getLatestDialog().dismiss();
        // The test requires this back press to show no dialog; only the next one asks to exit.
        cats.onBackPressed();
        assertNull(dialog());
        cats.onBackPressed();
        assertEquals("هل تريد الخروج؟", dialog());
        ShadowDialog.getLatestDialog().dismiss();

        // The first row's image opens the sub-categories screen.
        list(cats, R.id.rv_categories).getChildAt(0).findViewById(R.id.iv_shops).performClick();
        assertTrue(host.await(() -> host.current() instanceof SubCategoriesActivity, 5000));
        SubCategoriesActivity sub = (SubCategoriesActivity) host.current();
        host.run(300);
        drawerItems(sub, false);
        // The sub-categories screen needs two back presses before it finishes.
        sub.onBackPressed();
        assertFalse(sub.isFinishing());
        sub.onBackPressed();
        assertTrue(sub.isFinishing());
    }

    /** Share, rate (store app, then none: the web page), contact, as picked from the menu drawer; the menu ends closed. */
    void drawerItems(Activity a, boolean start) {
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        // Home and categories open from the start side with the menu icon; the sub-categories
        // drawer slides from the end side.
        int side = start ? GravityCompat.START : GravityCompat.END;
        if (start) a.findViewById(R.id.iv_menu).performClick();
        else drawer.openDrawer(side); // no icon opens it: the user swipes it in
        // The drawer settles only as frames run, so its state is read after frames.
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(side));
        Intent share = pick(a, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
        frames(drawer);
        // After a pick, neither side may be open.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));

        Uri market = Uri.parse("market://details?id=" + PKG), web = Uri.parse("http://play.google.com/store/apps/details?id=" + PKG);
        // Makes starts fail for intents no app resolves, so which rate uri gets picked depends on
        // the installed viewers; switched off again below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With only a web viewer, rate falls back to the web uri; once a market viewer exists, the
        // market uri is preferred.
        viewer(web, true);
        assertEquals(web, pick(a, R.id.nav_rate).getData()); // no store app
        viewer(market, true);
        assertEquals(market, pick(a, R.id.nav_rate).getData());
        // Both viewers are removed so later picks see neither.
        viewer(web, false);
        viewer(market, false);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        assertEquals(new ComponentName(a, ContactUsActivity.class), pick(a, R.id.nav_contact).getComponent());
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }

    /** Lets the drawer slide as the screen's frames would. */
    void frames(DrawerLayout d) {
        // Twenty frames, each stepping the looper and calling computeScroll to move the drawer's
        // slide on.
        for (int i = 0; i < 20; i++) {
            host.step();
            d.computeScroll();
        }
    }

    /**
     * Demands exactly items plus one, the footer, so partial or extra rows count as not loaded.
     */
    static boolean loaded(Activity a, int rv, int items) { // the rows and the footer
        return list(a, rv) != null && list(a, rv).getAdapter() != null && list(a, rv).getAdapter().getItemCount() == items + 1;
    }

    /** Taps a menu drawer item; returns the activity it asked for (kept from the Host: its screen is another job's). */
    Intent pick(Activity a, int item) {
        NavigationView nav = (NavigationView) a.findViewById(R.id.nav_view);
        // Runs the item's action as a tap on it would.
        nav.getMenu().performIdentifierAction(item, 0);
        // Takes the next started intent off the application's queue, or null if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Installs (or removes) an app that views the uri. */
    void viewer(Uri uri, boolean installed) {
        // A fake app entry under package "viewer" that answers the view intent.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "viewer";
        ri.activityInfo.name = "viewer.Main";
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        // Removal matches by the same package name used when installing.
        if (installed) shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, ri);
        else shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(view, "viewer");
    }

    /**
     * Titles of one tab's seeded home_items, in seed order.
     */
    List<String> titles(String tab) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("home_items"))
            if (e.getAsJsonObject().get("tab").getAsString().equals(tab)) out.add(e.getAsJsonObject().get("sub_cat_title").getAsString());
        return out;
    }

    static Bitmap banner(Activity a) {
        ImageView iv = (ImageView) a.findViewById(R.id.iv_banner);
        // A drawable of exactly class BitmapDrawable yields null; only a subclass's bitmap is
        // returned.
        return iv.getDrawable() instanceof BitmapDrawable && iv.getDrawable().getClass() != BitmapDrawable.class
                ? ((BitmapDrawable) iv.getDrawable()).getBitmap() : null;
    }

    static RecyclerView list(Activity a, int id) { return (RecyclerView) a.findViewById(id); }

    /** The message of the dialog on screen, or null. */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads the standard message view of the latest dialog; a dismissed or absent dialog gives
        // null.
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }
}
