package net.cytatia.RamyMohammed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonObject;

import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.ProductActivity;
import net.cytatia.RamyMohammed.view.activities.SplashActivity;
import net.cytatia.RamyMohammed.view.activities.SubCategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.YouTubePlayerActivity;

import backend.Backend;
import backend.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

/**
 * Each test gets a fresh Backend and, since JUnit makes a new instance per test, a fresh Host, so
 * seed edits in one test never reach another.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    Backend backend;
    Host host = new Host();

    @Before public void up() throws Exception { backend = Backend.start(); }
    @After public void down() { backend.stop(); }

    /** J1: the splash opens the categories screen (and closes), filled with the stand-in's categories. */
    @Test public void launchListsCategories() {
        SplashActivity splash = host.start(SplashActivity.class, null);
        // The list view can exist before its adapter is set, so the adapter is awaited too;
        // counting items earlier would throw.
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity
                && list(R.id.rv_categories) != null && list(R.id.rv_categories).getAdapter() != null, 10000));
        // Lets the rows bind before they are counted and read.
        host.run(300);
        // Every list here carries one footer row after its items, hence the +1.
        assertEquals(3 + 1, list(R.id.rv_categories).getAdapter().getItemCount()); // three categories and the footer
        assertTrue(Host.texts(host.current().getWindow().getDecorView()).contains("خضار وفاكهة"));
        assertTrue(splash.isDestroyed()); // not left below the categories
    }

    /** J2: tapping a category's image opens its sub-categories. */
    @Test public void categoryOpensSubCategories() {
        host.start(SplashActivity.class, null);
        open("كتب وقصص");
        assertTrue(host.current() instanceof SubCategoriesActivity);
        // Requests are recorded as "METHOD host/path"; 2 is the id of the tapped category.
        assertTrue(backend.requests().contains("GET api.example/subcategories_mobile/2"));
        assertEquals(1 + 1, list(R.id.rv_categories).getAdapter().getItemCount());
        // An exact list of the screen's texts in order, so any extra text on the screen fails it.
        assertEquals(Arrays.asList("كتب وقصص", "السلة", "حكايات"), Host.texts(host.current().getWindow().getDecorView()));
    }

    /** J3: tapping a sub-category's image opens its products' first page, each labelled by its kind. */
    @Test public void subCategoryOpensProducts() {
        host.start(SplashActivity.class, null);
        open("كتب وقصص", "حكايات");
        assertTrue(host.current() instanceof ProductActivity);
        // The path ends with the sub-category id then the page number, 21 and 1 here.
        assertTrue(backend.requests().contains("GET shop.example/product/21/1"));
        assertEquals(5 + 1, list(R.id.rv_prodcuts).getAdapter().getItemCount());
        // Each row's texts are its title followed by its kind's label, and nothing else.
        assertEquals(Arrays.asList("حكاية مكتوبة", "نص"), Host.texts(row("حكاية مكتوبة")));
        assertEquals(Arrays.asList("كتاب مصور", "كتاب"), Host.texts(row("كتاب مصور")));
        assertEquals(Arrays.asList("حكاية مسموعة", "صوت"), Host.texts(row("حكاية مسموعة")));
        assertEquals(Arrays.asList("حكاية مرئية", "فيديو"), Host.texts(row("حكاية مرئية")));
        assertEquals(Arrays.asList("لعبة", "لعبة أونلاين"), Host.texts(row("لعبة")));
    }

    /** J4: a text product shows its description, a PDF and a game load their url, a video is cued on the player. */
    @Test public void productsOpenTheirContent() {
        host.start(SplashActivity.class, null);
        open("كتب وقصص", "حكايات");
        // tap returns the latest dialog, which is the one this product opened.
        Dialog d = tap("حكاية مكتوبة");
        assertTrue(Host.texts(d.getWindow().getDecorView()).contains("كان يا ما كان"));
        d.findViewById(R.id.bt_confirm).performClick();
        assertFalse(d.isShowing());
        d = tap("كتاب مصور");
        assertEquals("https://docs.google.com/gview?embedded=true&url=http%3A%2F%2Fshop.example%2Ffiles%2Fbook.pdf",
                shadowOf((WebView) d.findViewById(R.id.pdfView)).getLastLoadedUrl());
        d.findViewById(R.id.iv_cancel).performClick();
        d = tap("لعبة");
        assertEquals(Arrays.asList("لعبة"), Host.texts(d.getWindow().getDecorView()));
        // A game's url is loaded as it is, not through the viewer.
        assertEquals("http://shop.example/files/game.html", shadowOf((WebView) d.findViewById(R.id.pdfView)).getLastLoadedUrl());
        d.findViewById(R.id.iv_cancel).performClick();
        tap("حكاية مرئية");
        // The player is set up asynchronously, so both the screen and its player are awaited.
        assertTrue(host.await(() -> host.current() instanceof YouTubePlayerActivity
                && ((YouTubePlayerView) host.current().findViewById(R.id.youtube_player_view)).getPlayer() != null, 3000));
        // The video is only cued, not played.
        assertEquals("vid00000001", ((YouTubePlayerView) host.current().findViewById(R.id.youtube_player_view)).getPlayer().getCuedVideoId());
        assertEquals(Arrays.asList("حكاية مرئية"), Host.texts(host.current().getWindow().getDecorView()));
    }

    /** J4: an audio product plays its url; the seek bar follows it, also after pause and resume, and seeks it;
     *  it plays again when the app comes back to the front; a url out of reach is told. */
    @Test public void audioPlaysPausesResumesAndSeeks() {
        DataSource story = DataSource.toDataSource("http://shop.example/files/story.mp3");
        // Without this entry the shadow player cannot prepare the url: 60000 is its duration in
        // ms, 300 its preparation delay.
        ShadowMediaPlayer.addMediaInfo(story, new ShadowMediaPlayer.MediaInfo(60000, 300));
        host.start(SplashActivity.class, null);
        open("كتب وقصص", "حكايات");
        Dialog d = tap("حكاية مسموعة");
        SurfaceView surface = d.findViewById(R.id.surfaceView);
        Set<SurfaceHolder.Callback> callbacks = shadowOf(surface).getFakeSurfaceHolder().getCallbacks();
        // Playback starts from the surface callbacks, so the test fires surfaceCreated by hand on
        // each registered callback.
        for (SurfaceHolder.Callback c : callbacks) c.surfaceCreated(surface.getHolder());
        SeekBar bar = d.findViewById(R.id.seek_bar);
        assertTrue(host.await(() -> bar.getProgress() > 1000, 5000));
        // The bar's maximum is the 60000 ms duration given above.
        assertEquals(60000, bar.getMax());
        assertTrue(Host.texts(d.getWindow().getDecorView()).contains("حكاية مسموعة"));
        // One button toggles pause and resume.
        d.findViewById(R.id.resume).performClick(); // pause
        host.run(1500);
        int paused = bar.getProgress();
        host.run(1500);
        // Unchanged across another 1500 means the bar stops while paused.
        assertEquals(paused, bar.getProgress());
        d.findViewById(R.id.resume).performClick(); // resume
        // Resuming goes on from the paused position rather than restarting.
        assertTrue(host.await(() -> bar.getProgress() > paused + 1000, 5000));
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f; // the user drags the bar to its middle
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The middle of a 60000 bar is 30000, so more than 31000 means the seek took and playback
        // went on.
        assertTrue(host.await(() -> bar.getProgress() > 31000, 5000)); // the player went on from 30 s
        for (SurfaceHolder.Callback c : callbacks) c.surfaceDestroyed(surface.getHolder()); // the app goes to the background
        for (SurfaceHolder.Callback c : callbacks) c.surfaceCreated(surface.getHolder()); // and comes back
        // Between 1000 and 30000 means playback started again from the start, not from the earlier
        // ~31000.
        assertTrue(host.await(() -> bar.getProgress() > 1000 && bar.getProgress() < 30000, 5000)); // the story plays again
        // From now on, opening this url throws, so the next surfaceCreated must toast instead of
        // playing.
        ShadowMediaPlayer.addException(story, new IOException("unreachable"));
        for (SurfaceHolder.Callback c : callbacks) c.surfaceDestroyed(surface.getHolder());
        for (SurfaceHolder.Callback c : callbacks) c.surfaceCreated(surface.getHolder());
        assertEquals("غير متوفر!", Host.toast());
    }

    /** Offline the categories screen asks for the internet and requests nothing; its drawer titles are white to their end. */
    @Test public void offlineLaunchAsksForInternet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info is what the app reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.start(SplashActivity.class, null);
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity && Host.toast() != null, 10000));
        assertEquals("برجاء التأكد من وجود انترنت", Host.toast());
        // The categories endpoint must not appear in any recorded request.
        assertFalse(backend.requests().toString().contains("categories_keshk_mobile"));
        Menu menu = ((NavigationView) host.current().findViewById(R.id.nav_view)).getMenu();
        for (int id : new int[]{R.id.nav_add_new, R.id.nav_control_panel}) {
            Spanned title = (Spanned) menu.findItem(id).getTitle();
            // A title with no white span passes; each white span found must run to the title's
            // last character.
            for (ForegroundColorSpan white : title.getSpans(0, title.length(), ForegroundColorSpan.class))
                assertEquals(title.length(), title.getSpanEnd(white));
        }
    }

    /** A product of an unknown code only toasts "not available"; code 5 does nothing. */
    @Test public void otherProductCodes() {
        // The "available" field carries the product's code; both go under sub-category 31.
        for (String code : new String[]{"5", "7"}) {
            JsonObject p = new JsonObject();
            p.addProperty("sub_cat_id", "31");
            p.addProperty("title", "رمز " + code);
            p.addProperty("available", code);
            backend.seed.getAsJsonArray("products").add(p);
        }
        host.start(SplashActivity.class, null);
        open("لحوم وطيور", "لحم بقري");
        Dialog shown = ShadowDialog.getLatestDialog();
        // The same latest dialog before and after the tap means code 5 opened no dialog.
        assertEquals(shown, tap("رمز 5"));
        // Gives any screen change time to happen before checking that none did.
        host.run(300);
        assertTrue(host.current() instanceof ProductActivity);
        assertNull(Host.toast());
        assertEquals(shown, tap("رمز 7"));
        assertEquals("غير متوفر!", Host.toast());
    }

    /** Taps the product's image; returns the dialog then shown. */
    Dialog tap(String product) {
        row(product).findViewById(R.id.iv_shops).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Looked up anew on each call, because the current activity changes as screens open.
     */
    RecyclerView list(int id) { return (RecyclerView) host.current().findViewById(id); }

    /** From the launch, taps each named row's image in turn, waiting for the next screen's list. */
    void open(String... titles) {
        // Indexed by depth: categories and sub-categories share the id rv_categories. More than
        // two titles overruns these arrays.
        int[] lists = {R.id.rv_categories, R.id.rv_categories, R.id.rv_prodcuts};
        Class<?>[] screens = {CategoriesActivity.class, SubCategoriesActivity.class, ProductActivity.class};
        for (int i = 0; ; i++) {
            // A final copy, so the lambda can capture the index.
            final int n = i;
            assertTrue(host.await(() -> screens[n].isInstance(host.current()) && list(lists[n]) != null
                    && list(lists[n]).getAdapter() != null, 10000));
            host.run(200);
            // Returns only after the last screen's list has loaded.
            if (i == titles.length) return;
            row(titles[i]).findViewById(R.id.iv_shops).performClick();
        }
    }

    /** The row of the current list whose name is the title, scrolled into view as a user scrolls to it. */
    View row(String title) {
        // rv_prodcuts is the id as spelled in the layout.
        RecyclerView rv = list(host.current() instanceof ProductActivity ? R.id.rv_prodcuts : R.id.rv_categories);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            host.step();
            // Only bound rows have a view holder, so each position is scrolled to and laid out
            // before it is looked up.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // Matches when the title is any one of the row's texts.
            if (h != null && Host.texts(h.itemView).contains(title)) return h.itemView;
        }
        throw new AssertionError(title + " not listed");
    }
}
