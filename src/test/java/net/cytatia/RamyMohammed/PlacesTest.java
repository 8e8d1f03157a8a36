/*
 * Robolectric tests that drive the app screen by screen against a local Backend, checking what
 * each screen shows and which requests and records reach the backend. The helpers at the bottom
 * walk the user's path: launch reaches the categories screen, searchFromProducts opens a product
 * list and runs its search drawer, and details opens the single result. Host keeps the list of
 * started activities, and its current() is the screen under test. Backend exposes seed,
 * favourites, reviews and the request log, and tests read and edit these directly. signIn must run
 * before a screen opens so that the screen sees the stored user.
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
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.JsonObject;

import net.cytatia.RamyMohammed.view.activities.BookingActivity;
import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.OurAppsActivity;
import net.cytatia.RamyMohammed.view.activities.PhotoActivityActivity;
import net.cytatia.RamyMohammed.view.activities.ProductActivity;
import net.cytatia.RamyMohammed.view.activities.RestDetailsActivity;
import net.cytatia.RamyMohammed.view.activities.SearchResultsActivity;
import net.cytatia.RamyMohammed.view.activities.SignInActivity;
import net.cytatia.RamyMohammed.view.activities.SplashActivity;
import net.cytatia.RamyMohammed.view.activities.SubCategoriesActivity;

import backend.Backend;
import backend.Host;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J22-J30: search, place details, photos, bookmark, rate, reviews, booking, favourites, our apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // a tall screen, so each list shows all its rows
public class PlacesTest {
    /**
     * Set anew before each test by up(). Tests change its seed before opening screens and read its
     * favourites, reviews and requests() afterwards.
     */
    Backend backend;
    /**
     * JUnit 4 creates a new instance for each test method, so host and its started list begin
     * empty in every test.
     */
    Host host = new Host();

    /**
     * Started before each test so the screens opened afterwards send their requests to it. down()
     * stops it after the test.
     */
    @Before public void up() throws Exception { backend = Backend.start(); }

    @After public void down() { backend.stop(); }

    /** J22: the search drawer of a product list finds the places of a city and lists them. */
    @Test public void searchListsPlacesOfTheCity() {
        searchFromProducts("الرياض", null);
        List<String> texts = texts();
        // Two seeded places in the searched city must be listed, and a third seeded place must not
        // be.
        assertTrue(texts.contains("استراحة النخيل") && texts.contains("ملعب الشباب") && !texts.contains("شاليه البحر"));
        // Counts the adapter's items rather than child views, so rows that were never laid out
        // would still be counted.
        assertEquals(2, list(R.id.rv_search).getAdapter().getItemCount());
        // last() returns the most recent logged request that contains the path, so this checks the
        // search actually sent.
        assertTrue(last("getSearchResults.php").contains("catid=all"));
    }

    /** The category buttons narrow the search; nothing found shows tv_no and an empty list. */
    @Test public void searchByCategoryAndNothingFound() {
        // A category button is pressed before searching, which narrows the same city to one place
        // and sends catid=4.
        searchFromProducts("الرياض", R.id.bt_mal3ab);
        assertEquals(1, list(R.id.rv_search).getAdapter().getItemCount());
        assertTrue(texts().contains("ملعب الشباب"));
        assertTrue(last("getSearchResults.php").contains("catid=4"));
        back();
        // A city with no seeded places gives an empty adapter, and tv_no becomes visible.
        searchFromProducts("الدمام", null);
        assertEquals(0, list(R.id.rv_search).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.tv_no).getVisibility());
    }

    /** J23: a result opens the place: name, prices, services, rating, the map at the place; share sends it. */
    @Test public void placeDetailsShowThePlace() {
        RestDetailsActivity a = details();
        List<String> texts = texts();
        // Prices appear on this screen as the number directly followed by the currency with no
        // space, while the booking screen puts a space between them.
        for (String t : new String[]{"استراحة النخيل", "الرياض - النرجس", "850جنيه", "1100جنيه", "استراحة", "عوائل وعزاب", "قسمين", "600 م2"})
            assertTrue(t, texts.contains(t));
        // The label shows the average out of 5 followed by the review count: one review rated 4.5.
        assertTrue(texts.contains("5/4.5   التقييمات : 1"));
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.rb_rate)).getRating(), 0.01);
        assertEquals(4, ((GridView) a.findViewById(R.id.gv_services)).getAdapter().getCount());
        // A one-element array lets the lambda store the map, because a lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) a.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync calls back later, so this waits up to 2 s. The result is not asserted, so on
        // a timeout map[0] stays null and the next line throws.
        host.await(() -> map[0] != null, 2000);
        // Marker and camera target are both compared at a tolerance of 1e-9, so they must be
        // exactly the seeded coordinates.
        assertEquals(24.83, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(46.66, map[0].getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(24.83, map[0].getCameraTarget().latitude, 1e-9);
        assertEquals(46.66, map[0].getCameraTarget().longitude, 1e-9);
        // Sharing starts a chooser intent. The intent that carries the text is nested in its
        // EXTRA_INTENT.
        a.findViewById(R.id.iv_share).performClick();
        // Takes the next intent the shadow application recorded as started, without launching
        // anything.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("استراحة النخيل"));
    }

    /** J24: tapping the image pager opens the gallery with the place's three photos, the first one drawn. */
    @Test public void photosOpenTheGallery() {
        RestDetailsActivity a = details();
        ViewPager pager = (ViewPager) a.findViewById(R.id.image_pager);
        // getChildAt(0) is the pager's first page, which exists once the pager has laid out.
        pager.getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(host.await(() -> host.current() instanceof PhotoActivityActivity, 3000));
        RecyclerView photos = list(R.id.horizontal_recycler_view_ad);
        assertEquals(3, photos.getAdapter().getItemCount());
        // The photo is drawn asynchronously, so the wait succeeds only once the first row exists
        // and its ImageView has a drawable.
        assertTrue(host.await(() -> photos.getChildCount() > 0
                && ((ImageView) photos.getChildAt(0).findViewById(R.id.iv_master_image)).getDrawable() != null, 5000));
    }

    /** A place without a main photo opens too; its pager still holds its other photos. */
    @Test public void placeWithoutMainPhoto() {
        // The seed is edited before details() so that the screens load the place after the change.
        backend.seed.getAsJsonArray("places").get(0).getAsJsonObject().remove("image");
        RestDetailsActivity a = details();
        assertTrue(texts().contains("استراحة النخيل"));
        // Without the main image the pager still has three pages.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.image_pager)).getAdapter().getCount());
    }

    /** J25: signed in, the bookmark saves the place in the user's favourites. */
    @Test public void bookmarkSavesFavourite() {
        // The user keys are written before details() so the details screen opens signed in.
        String id = signIn();
        RestDetailsActivity a = details();
        a.findViewById(R.id.iv_bookmark).performClick();
        assertTrue(host.await(() -> "تمت الإضافة للمفضلة".equals(toast()), 5000));
        assertEquals(1, backend.favourites.size());
        JsonObject f = backend.favourites.get(0);
        // The stored record holds the user id, place id 1 and the device name.
        assertEquals(id, f.get("userid").getAsString());
        assertEquals("1", f.get("restid").getAsString());
        assertEquals("Android", f.get("deviceName").getAsString());
        // A second tap on the same place gives a different toast, and the count stays at 1, so
        // duplicates are not stored.
        a.findViewById(R.id.iv_bookmark).performClick();
        assertTrue(host.await(() -> "موجود في المفضلة من قبل".equals(toast()), 5000));
        assertEquals(1, backend.favourites.size());
    }

    /** Signed out, bookmark, rate and book each ask to sign in instead, and nothing reaches the stand-in. */
    @Test public void signedOutIsAskedToSignIn() {
        RestDetailsActivity a = details();
        // Baseline count: any request caused by the three taps would raise it.
        int seen = backend.requests().size();
        for (int id : new int[]{R.id.iv_bookmark, R.id.bt_rate, R.id.tv_book}) {
            a.findViewById(id).performClick();
            // Each tap is expected to open an AlertDialog whose positive button leads to sign-in.
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals("تسجيل الدخول", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // One step lets the sign-in screen start.
            host.step();
            assertTrue(host.current() instanceof SignInActivity);
            // Dropping the sign-in activity from host.started makes the details screen current
            // again for the next button.
            host.started.remove(host.started.size() - 1);
        }
        // Gives any late request 300 ms to arrive before the count is compared.
        host.run(300);
        assertEquals(seen, backend.requests().size());
        assertTrue(backend.favourites.isEmpty());
    }

    /** J26: the rate dialog sends rating, title and comment; the stand-in keeps the review. */
    @Test public void rateSavesReview() {
        String id = signIn();
        RestDetailsActivity a = details();
        a.findViewById(R.id.bt_rate).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.rb_dailog)).setRating(4);
        ((EditText) d.findViewById(R.id.ed_title)).setText("رائع");
        ((EditText) d.findViewById(R.id.ed_comment)).setText("مكان واسع ونظيف جدا");
        d.findViewById(R.id.bt_confirm).performClick();
        assertTrue(host.await(() -> "شكرا لتقييمك".equals(toast()), 5000));
        // The list already holds seeded reviews, so the new one is read from the end.
        JsonObject r = backend.reviews.get(backend.reviews.size() - 1);
        assertEquals(id, r.get("user").getAsString());
        assertEquals("1", r.get("rest").getAsString());
        // The rating set on the RatingBar is stored as the number 4.
        assertEquals(4.0, r.get("rating").getAsDouble(), 0);
        assertEquals("مكان واسع ونظيف جدا", r.get("comment").getAsString());
    }

    /** A comment under 10 letters is refused in the dialog; an empty title sends nothing. */
    @Test public void rateRefusesShortComment() {
        signIn();
        RestDetailsActivity a = details();
        // Baseline, so the test can check that no review was added.
        int reviews = backend.reviews.size();
        a.findViewById(R.id.bt_rate).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_title)).setText("رائع");
        ((EditText) d.findViewById(R.id.ed_comment)).setText("جيد");
        d.findViewById(R.id.bt_confirm).performClick();
        // A comment that is too short opens a message dialog on top of the rate dialog, so the
        // latest dialog's android.R.id.message holds the refusal.
        assertEquals("يجب إدخال تعليق مكون من 10 أحرف أو أكثر", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((EditText) d.findViewById(R.id.ed_title)).setText("");
        ((EditText) d.findViewById(R.id.ed_comment)).setText("مكان واسع ونظيف جدا");
        // The same rate dialog is reused: with an empty title and a valid comment, the tap leaves
        // it open.
        d.findViewById(R.id.bt_confirm).performClick();
        assertTrue(d.isShowing());
        // Waits 500 ms so that any request sent would be logged before the checks.
        host.run(500);
        assertEquals(reviews, backend.reviews.size());
        // last() returns null when no logged request contains saveReview.php.
        assertNull(last("saveReview.php"));
    }

    /** J27: the comments button lists the place's reviews; a place without any shows tv_no. */
    @Test public void reviewsListed() {
        RestDetailsActivity a = details();
        a.findViewById(R.id.bt_comments).performClick();
        // The reviews dialog appears only after the reviews load, so this waits for a dialog
        // containing rv_rate.
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_rate) != null, 5000));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.rv_rate);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row text is bound after loading, so this waits for it in the dialog's views.
        assertTrue(host.await(() -> Host.texts(d.getWindow().getDecorView()).contains("نظيف وهادئ ومناسب للعائلة"), 3000));
        // The review row reuses the id rb_dailog for its RatingBar and shows the seeded 4.5.
        assertEquals(4.5f, ((RatingBar) rv.getChildAt(0).findViewById(R.id.rb_dailog)).getRating(), 0.01);
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tv_no).getVisibility());
        // Emptying the list makes the next request for this place's reviews return none.
        backend.reviews.clear();
        a.findViewById(R.id.bt_comments).performClick();
        // Requires a new dialog, distinct from d, so the old one is not checked again.
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().findViewById(R.id.rv_rate) != null, 5000));
        Dialog none = ShadowDialog.getLatestDialog();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_rate)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no).getVisibility());
    }

    /** J28: signed in, book opens the booking screen with the place and its day prices. */
    @Test public void bookingShowsPrices() {
        signIn();
        // Only Monday gets its own price, 750. The other weekdays then show the place's price,
        // 800.
        backend.seed.getAsJsonArray("places").get(0).getAsJsonObject().addProperty("price_monday", 750);
        details().findViewById(R.id.tv_book).performClick();
        assertTrue(host.await(() -> host.current() instanceof BookingActivity, 3000));
        // The booking screen labels the place by its id, 1.
        assertEquals("رقم المكان: 1", ((TextView) host.current().findViewById(R.id.tv_booking_place)).getText().toString());
        String prices = ((TextView) host.current().findViewById(R.id.tv_booking_prices)).getText().toString();
        assertTrue(prices.contains("السبت: 850 جنيه") && prices.contains("الجمعة: 1100 جنيه") && prices.contains("عيد الأضحى: 1600 جنيه"));
        for (String day : new String[]{"الأحد: 800 جنيه", "الاثنين: 750 جنيه", "الثلاثاء: 800 جنيه", "الأربعاء: 800 جنيه"})
            assertTrue(day, prices.contains(day)); // as the details screen: the days without their own price take the place's price
    }

    /** J29: the favourites list opens the place and deletes it from the stand-in; then none is shown. */
    @Test public void favouritesOpenAndDelete() {
        String id = signIn();
        // A favourite for place 2 is added directly to the backend list, not through the app.
        JsonObject f = new JsonObject();
        f.addProperty("favoriteid", 500);
        f.addProperty("userid", id);
        f.addProperty("restid", "2");
        backend.favourites.add(f);
        launch();
        synchronized (backend) { // the user leaves and comes back before the favourites come
            ((NavigationView) host.current().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_our_apps, 0);
            assertTrue(host.await(() -> host.current() instanceof OurAppsActivity, 3000));
            // Runs the last started activity through pause and resume while the backend's monitor
            // is held.
            host.started.get(host.started.size() - 1).pause().resume();
        }
        OurAppsActivity a = (OurAppsActivity) host.current();
        // Exactly one row must be shown even though the screen was resumed.
        assertTrue(host.await(() -> list(R.id.rv_favorite).getChildCount() == 1, 5000));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing()); // no spinner is left on the list
        assertTrue(texts().contains("شاليه البحر"));
        // Cutting the request at the path drops whatever precedes it, so the path and query are
        // compared exactly.
        assertEquals("getFavorites.php?userid=" + id, last("getFavorites.php").substring(last("getFavorites.php").indexOf("getFavorites.php")));
        list(R.id.rv_favorite).getChildAt(0).findViewById(R.id.iv_rest_image).performClick();
        assertTrue(host.await(() -> host.current() instanceof RestDetailsActivity, 3000));
        assertTrue(texts().contains("شاليه"));
        assertTrue(texts().contains("جدة - أبحر"));
        host.current().findViewById(R.id.tv_book).performClick();
        assertTrue(host.await(() -> host.current() instanceof BookingActivity, 3000));
        String prices = ((TextView) host.current().findViewById(R.id.tv_booking_prices)).getText().toString();
        // These prices belong to place 2, the favourite, not to place 1.
        assertTrue(prices, prices.contains("الاثنين: 600 جنيه") && prices.contains("الثلاثاء: 650 جنيه") && prices.contains("الأربعاء: 650 جنيه"));
        // The first back leaves the booking screen and the second leaves the details screen,
        // returning to a.
        back();
        back();
        // The single row's delete button removes favourite 500.
        list(R.id.rv_favorite).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertTrue(host.await(() -> "تم الحذف من المفضلة".equals(toast()), 5000));
        assertTrue(backend.favourites.isEmpty());
        // After the delete, a finishes and a new OurAppsActivity replaces it, showing tv_no
        // because the list is now empty.
        assertTrue(a.isFinishing());
        assertTrue(host.await(() -> host.current() != a && host.current() instanceof OurAppsActivity
                && host.current().findViewById(R.id.tv_no).getVisibility() == View.VISIBLE, 5000));
    }

    /** J30: the drawer's "our apps" lists the stand-in's apps; a row opens the app's link. */
    @Test public void ourAppsListed() {
        ourApps();
        assertTrue(host.await(() -> list(R.id.rv_ourapps).getChildCount() == 2, 5000));
        assertTrue(texts().contains("حكايات") && texts().contains("ألغاز"));
        // No signIn in this test, so the favourites part stays empty.
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.tv_no).getVisibility()); // signed out: no favourites
        // Taps the second app row, index 1.
        list(R.id.rv_ourapps).getChildAt(1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=net.cytatia.puzzles", open.getDataString());
    }

    // ---- the user's way there ----

    /** Splash -> categories. */
    void launch() {
        host.start(SplashActivity.class, null);
        // Waits up to 10 s, through the splash screen, for categories with at least one laid-out
        // row.
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity && rowCount(R.id.rv_categories) > 0, 10000));
    }

    /** Categories -> first category -> first sub-category -> product list -> its search drawer -> results. */
    void searchFromProducts(String city, Integer category) {
        // Already on a product list (after back()), the walk from splash is skipped and only the
        // search is repeated.
        if (!(host.current() instanceof ProductActivity)) {
            launch();
            list(R.id.rv_categories).getChildAt(0).findViewById(R.id.iv_shops).performClick();
            assertTrue(host.await(() -> host.current() instanceof SubCategoriesActivity && rowCount(R.id.rv_categories) > 0, 5000));
            list(R.id.rv_categories).getChildAt(0).findViewById(R.id.iv_shops).performClick();
            assertTrue(host.await(() -> host.current() instanceof ProductActivity, 5000));
        }
        Activity p = host.current();
        ((DrawerLayout) p.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END);
        View header = ((NavigationView) p.findViewById(R.id.navigationView_search)).getHeaderView(0);
        // A null category leaves every category button unpressed.
        if (category != null) header.findViewById(category).performClick();
        ((EditText) header.findViewById(R.id.ed_city)).setText(city);
        header.findViewById(R.id.tv_search).performClick();
        // A non-null adapter marks results as bound. The 300 ms run that follows lets the rows lay
        // out.
        assertTrue(host.await(() -> host.current() instanceof SearchResultsActivity && list(R.id.rv_search).getAdapter() != null, 5000));
        host.run(300);
    }

    /** The back key on the current screen. */
    void back() {
        host.current().onBackPressed();
        // Removing the last started activity keeps host.current() in step with the screen the back
        // press returns to.
        host.started.remove(host.started.size() - 1);
    }

    /** Search Riyadh's rest houses and open the first result. */
    RestDetailsActivity details() {
        searchFromProducts("الرياض", R.id.bt_estra7a);
        assertTrue(host.await(() -> list(R.id.rv_search).getChildCount() == 1, 3000));
        list(R.id.rv_search).getChildAt(0).findViewById(R.id.iv_rest_image).performClick();
        assertTrue(host.await(() -> host.current() instanceof RestDetailsActivity, 3000));
        // Lets the details screen finish its first loading before it is returned.
        host.run(200);
        return (RestDetailsActivity) host.current();
    }

    /** The categories drawer's "our apps". */
    OurAppsActivity ourApps() {
        launch();
        ((NavigationView) host.current().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_our_apps, 0);
        assertTrue(host.await(() -> host.current() instanceof OurAppsActivity, 3000));
        host.run(300);
        return (OurAppsActivity) host.current();
    }

    /** Signed in as the seed user: the keys SignInActivity writes after a login. */
    String signIn() {
        // The seeded user is found by phone, and a token for that id is issued by the backend.
        JsonObject u = backend.userByPhone("01000000001");
        String id = u.get("id").getAsString();
        // commit() writes synchronously, so a screen started next reads these keys.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("id", id)
                .putString("name", u.get("name").getAsString()).putString("token", backend.issueToken(id)).commit();
        return id;
    }

    /**
     * Returns null when the current screen has no view with this id.
     */
    RecyclerView list(int id) { return (RecyclerView) host.current().findViewById(id); }

    int rowCount(int id) {
        RecyclerView rv = list(id);
        // Null-safe so that await conditions can poll before the list exists, counting 0 until
        // then.
        return rv == null ? 0 : rv.getChildCount();
    }

    /**
     * Collects the texts of all views in the current window.
     */
    List<String> texts() { return Host.texts(host.current().getWindow().getDecorView()); }

    String last(String path) {
        String found = null;
        // Each match overwrites found, so the latest matching request wins. It is null when none
        // match.
        for (String r : backend.requests()) if (r.contains(path)) found = r;
        return found;
    }
}
