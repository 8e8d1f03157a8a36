package net.cytatia.RamyMohammed;

import static backend.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.SharedLanguage;
import net.cytatia.RamyMohammed.view.activities.AblaFadeelaActivity;
import net.cytatia.RamyMohammed.view.activities.AboutActivity;
import net.cytatia.RamyMohammed.view.activities.AddressActivity;
import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.ContactUsActivity;
import net.cytatia.RamyMohammed.view.activities.ControlPanelActivity;
import net.cytatia.RamyMohammed.view.activities.FanosActivity;
import net.cytatia.RamyMohammed.view.activities.HomeActivity;
import net.cytatia.RamyMohammed.view.activities.MainPanelActivity;
import net.cytatia.RamyMohammed.view.activities.NewsActivity;
import net.cytatia.RamyMohammed.view.activities.PasswordActivity;
import net.cytatia.RamyMohammed.view.activities.SplashActivity;
import net.cytatia.RamyMohammed.view.activities.TaskActivity;

import backend.Backend;
import backend.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** Contact us, language, audio clips, lanterns, task photos, news and the info screens (J31-J37). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    Backend backend;
    Host host = new Host();
    final List<MediaPlayer> players = new ArrayList<>();

    @Before public void up() throws Exception { backend = Backend.start(); }
    /**
     * Clears the static descriptor transform set by knowClips, so it does not carry into later
     * tests.
     */
    @After public void down() { backend.stop(); DataSource.reset(); }

    /** J31: drawer "contact us", five fields, send: the stand-in keeps the message, a toast, and the app opens the home screen. */
    @Test public void contactUsSendsTheMessage() throws Exception {
        launch();
        drawer(R.id.nav_contact);
        assertTrue(host.await(() -> host.current() instanceof ContactUsActivity, 5000));
        fill("سعيد", "علي", "01011112222", "said@mail.example", "متى يصل الطلب؟");
        click(R.id.tv_send);
        // idleUntil, not host.await, so the HomeActivity the app asks for is not opened here.
        assertTrue(idleUntil(() -> toast() != null, 10000));
        assertEquals("تم الارسال بنجاح,انتظرالرد!", toast());
        // Consumes the queued intent, so a later nextScreen() sees the one after it.
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        JsonObject m = backend.messages.get(0);
        assertEquals("سعيد علي", m.get("user_name").getAsString());
        assertEquals("01011112222", m.get("user_phone").getAsString());
        assertEquals("said@mail.example", m.get("user_mail").getAsString());
        assertEquals("متى يصل الطلب؟", m.get("description").getAsString());
    }

    /** J31 rules: an empty field sends nothing; a message the server refuses gives the error toast and keeps the screen. */
    @Test public void contactUsEmptyFieldAndRefusal() {
        host.start(ContactUsActivity.class, null);
        fill("سعيد", "علي", "01011112222", "", "سؤال");
        click(R.id.tv_send);
        host.run(300);
        assertEquals("برجاء إكمال البيانات", toast());
        // The empty mail field stops the send before any request goes out.
        assertTrue(backend.requests().isEmpty());
        // A message of only spaces gets past the screen's own check and is sent. The refusal then
        // gives the error toast and stores nothing.
        fill("سعيد", "علي", "01011112222", "said@mail.example", "   ");
        click(R.id.tv_send);
        assertTrue(host.await(() -> "حدث خطأ, حاول في وقت اخر!".equals(toast()), 10000));
        assertTrue(backend.messages.isEmpty());
        assertTrue(host.current() instanceof ContactUsActivity);
    }

    /** J32: drawer "English" keeps the language and restarts the screen in it, English; its item then offers Arabic, and back. */
    @Test public void languageSwitchKeepsAndAppliesIt() {
        Activity arabic = launch();
        assertEquals("English", menuTitle(R.id.nav_lang));
        drawer(R.id.nav_lang);
        // The language change restarts the screen as a new instance, so the wait looks for one
        // other than the Arabic one.
        assertTrue(host.await(() -> host.current() != arabic && host.current() instanceof CategoriesActivity, 5000));
        assertTrue(arabic.isFinishing());
        assertEquals(SharedLanguage.ENGLISH, prefs(SharedLanguage.shared_pref_NAME).getString(SharedLanguage.sharedLANG, null));
        Activity english = host.current();
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("عربي", menuTitle(R.id.nav_lang));
        assertEquals("Home", ((TextView) find(R.id.toolbar_title)).getText().toString());
        assertEquals("Contact us", menuTitle(R.id.nav_contact));
        assertEquals("Sign in", ((TextView) ((NavigationView) find(R.id.nav_view)).getHeaderView(0).findViewById(R.id.tv_signin_and_profile)).getText().toString());
        drawer(R.id.nav_lang);
        assertTrue(host.await(() -> host.current() != english && host.current() instanceof CategoriesActivity, 5000));
        assertEquals(SharedLanguage.ARABIC, prefs(SharedLanguage.shared_pref_NAME).getString(SharedLanguage.sharedLANG, null));
        assertEquals("English", menuTitle(R.id.nav_lang));
        assertEquals("اتصل بنا", menuTitle(R.id.nav_contact));
    }

    /** J33: the categories button opens the clips; a clip plays looping, the bar follows, stop pauses, the bar seeks, another clip then plays; closing releases the player. */
    @Test public void audioClipsPlayPauseSeekAndSwitch() throws Exception {
        knowClips();
        launch();
        click(R.id.bt_main);
        assertTrue(host.await(() -> host.current() instanceof AblaFadeelaActivity, 5000));
        click(R.id.ring2);
        MediaPlayer p = players.get(players.size() - 1);
        assertEquals(State.STARTED, shadowOf(p).getState());
        assertEquals(clip(1), shadowOf(p).getDataSource());
        assertTrue(p.isLooping());
        SeekBar bar = (SeekBar) find(R.id.seek_bar);
        assertEquals(396, bar.getMax());
        host.run(1200);
        assertTrue(bar.getProgress() > 0);
        click(R.id.stop);
        assertEquals(State.PAUSED, shadowOf(p).getState());
        int paused = p.getCurrentPosition();
        // The left key moves the bar by one key step. The step lets the bar's listener seek the
        // player to the new progress.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        host.step();
        assertEquals(bar.getProgress(), p.getCurrentPosition());
        assertTrue(p.getCurrentPosition() != paused);
        // The second clip plays on the same player p; its source changes from clip(1) to clip(2).
        click(R.id.ring4);
        assertEquals(State.STARTED, shadowOf(p).getState());
        assertEquals(clip(2), shadowOf(p).getDataSource());
        host.current().onBackPressed();
        host.current().onBackPressed();
        host.run(1500); // closed: the bar's ticks stop
        assertTrue(host.current() instanceof CategoriesActivity);
        // END means the player was released.
        assertEquals(State.END, shadowOf(p).getState());
    }

    /** J34: the panel opens lantern 3; a tap lights it and loops 3.mp3, a second puts it out; after back it lights with sound again; closing it ends the sound. */
    @Test public void lanternLightsAndGoesOut() throws Exception {
        knowClips();
        host.start(MainPanelActivity.class, null);
        click(R.id.fanoos3);
        assertTrue(host.await(() -> host.current() instanceof FanosActivity, 5000));
        ImageView lantern = (ImageView) find(R.id.fanoos);
        MediaPlayer p = players.get(players.size() - 1);
        assertEquals(R.drawable.fanos32, shadowOf(lantern.getDrawable()).getCreatedFromResId());
        lantern.performClick();
        assertEquals(R.drawable.fanos31, shadowOf(lantern.getDrawable()).getCreatedFromResId());
        assertEquals(State.STARTED, shadowOf(p).getState());
        assertEquals(clip(3), shadowOf(p).getDataSource());
        assertTrue(p.isLooping());
        lantern.performClick();
        assertEquals(R.drawable.fanos32, shadowOf(lantern.getDrawable()).getCreatedFromResId());
        assertFalse(p.isPlaying());
        // With the lantern out, back leaves the lantern screen open.
        host.current().onBackPressed();
        host.run(200);
        assertTrue(host.current() instanceof FanosActivity && !host.current().isFinishing());
        lantern.performClick();
        assertEquals(R.drawable.fanos31, shadowOf(lantern.getDrawable()).getCreatedFromResId());
        assertEquals(State.STARTED, shadowOf(p).getState());
        // Back while lit closes the screen.
        host.current().onBackPressed();
        host.run(200);
        assertTrue(host.current() instanceof MainPanelActivity);
        assertEquals(State.END, shadowOf(p).getState()); // closed while lit: the sound ends
    }

    /** J35: the task screen lists the stand-in's football photos with their titles and images. */
    @Test public void taskPhotosShowTitlesAndImages() {
        host.start(TaskActivity.class, null);
        RecyclerView list = (RecyclerView) find(R.id.rv_photos);
        assertTrue(host.await(() -> list.getAdapter() != null && list.getChildCount() == 2
                && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_service_image)).getDrawable() != null, 10000));
        List<String> texts = Host.texts(list);
        assertTrue(texts.contains("football match") && texts.contains("football team") && !texts.contains("city night"));
        // Requests are recorded as method and host-and-path, without the scheme.
        assertTrue(backend.requests().contains("GET farm66.staticflickr.com/65535/5001_a1b2.jpg"));
    }

    /** J36: the news screen lists the signed-in user's news; a signed-out user gets the "no news" label. */
    @Test public void newsOfTheUser() {
        JsonObject u = backend.users.get(0);
        prefs(SharedUser.shared_pref_NAME).edit().putString(SharedUser.sharedID, u.get("id").getAsString())
                .putString(SharedUser.sharedDNAME, u.get("name").getAsString()).commit();
        synchronized (backend) { // the user leaves and comes back before the news come
            host.start(NewsActivity.class, null);
            // started.get(0) is the NewsActivity, the only screen started in this test.
            host.started.get(0).pause().resume();
        }
        RecyclerView list = (RecyclerView) find(R.id.rv_order);
        assertTrue(host.await(() -> list.getAdapter() != null && list.getChildCount() == 2, 10000));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing()); // no spinner is left on the list
        assertTrue(Host.texts(list).containsAll(java.util.Arrays.asList("افتتاح فرع جديد", "عروض الأسبوع", "خصم على الخضار الطازجة")));
        assertEquals(View.INVISIBLE, find(R.id.tv_no).getVisibility());

        // Clearing the user makes the next NewsActivity load as signed out.
        prefs(SharedUser.shared_pref_NAME).edit().clear().commit();
        host.start(NewsActivity.class, null);
        RecyclerView none = (RecyclerView) find(R.id.rv_order);
        assertTrue(host.await(() -> none.getAdapter() != null, 10000));
        assertEquals(0, none.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, find(R.id.tv_no).getVisibility());
        assertEquals(View.INVISIBLE, none.getVisibility());
    }

    /** J37: about (back label opens home), address and password (their titles, in the device's Arabic), control panel (opens its link). */
    @Config(qualifiers = "+ar")
    @Test public void infoScreens() {
        host.start(AboutActivity.class, null);
        assertTrue(Host.texts(host.current().getWindow().getDecorView()).contains("عن التطبيق"));
        click(R.id.tv_back);
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        host.start(AddressActivity.class, null);
        assertEquals("العنوان", ((TextView) find(R.id.action_bar_title)).getText().toString());
        host.start(PasswordActivity.class, null);
        assertEquals("كلمة السر", ((TextView) find(R.id.action_bar_title)).getText().toString());
        host.start(ControlPanelActivity.class, null);
        assertEquals("لوحة التحكم", ((TextView) find(R.id.action_bar_title)).getText().toString());
        click(R.id.tv_control_panel);
        Intent link = nextScreen();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.control-site.example/cp/index", link.getDataString());
    }

    // ---- helpers ----

    Activity launch() {
        host.start(SplashActivity.class, null);
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity, 10000));
        host.run(300);
        return host.current();
    }

    View find(int id) { return host.current().findViewById(id); }

    /** The screen the app last asked for. */
    static Intent nextScreen() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    /**
     * Lets the clock run as Host.step does, but leaves the screen the app asks for unopened: J31 and J37 end where the
     * app opens HomeActivity, whose own loading is issue 8's (J5, J20).
     */
    static boolean idleUntil(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
        // Bounded by wall time. Each turn advances the main looper 50 ms, then sleeps 20 ms so
        // network threads can answer. The result is false on timeout.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    void click(int id) { find(id).performClick(); }

    /** A tap on a drawer item. */
    void drawer(int item) { ((NavigationView) find(R.id.nav_view)).getMenu().performIdentifierAction(item, 0); }

    String menuTitle(int item) { return ((NavigationView) find(R.id.nav_view)).getMenu().findItem(item).getTitle().toString(); }

    void fill(String first, String last, String phone, String mail, String message) {
        // Order must match fill's parameters: first, last, phone, mail, message.
        int[] ids = {R.id.ed_fisrt_name, R.id.ed_last_name, R.id.ed_phone, R.id.ed_mail, R.id.ed_message};
        String[] values = {first, last, phone, mail, message};
        for (int i = 0; i < ids.length; i++) ((EditText) find(ids[i])).setText(values[i]);
    }

    /** The latest toast's text: the app's own toast layout (R.id.text) or a plain text toast. */

    static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Makes the asset clips known to the media player as a device knows them: a clip is read from the package file at
     * its own offset (the descriptor object differs with each open, the file does not) and its length follows from its
     * size (8 kbit/s MP3: one byte a millisecond). Players act on calls in a wrong state as a device's do.
     */
    void knowClips() throws Exception {
        // Each open of an asset gives a new descriptor object but the same offset. Keying on the
        // offset lets the app's source and clip(n) compare equal.
        DataSource.setFileDescriptorTransform((fd, offset) -> "package@" + offset);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // With EMULATE, a call in the wrong state acts as a device's player would rather than
            // passing silently.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            // Every player created is kept; the tests read the most recent one.
            players.add(player);
        });
        // Every asset clip 1 to 22 gets its media info, so whichever one the app picks can be
        // prepared.
        for (int n = 1; n <= 22; n++) {
            AssetFileDescriptor d = RuntimeEnvironment.getApplication().getAssets().openFd(n + ".mp3");
            // The duration in ms is the byte length (one byte a millisecond). For example, ring2
            // plays 1.mp3, whose 396 bytes give the seek bar's max of 396.
            ShadowMediaPlayer.addMediaInfo(clip(n), new ShadowMediaPlayer.MediaInfo((int) d.getLength(), 0));
            d.close();
        }
    }

    /** The data source the app's setDataSource(fd, offset, length) produces for asset n.mp3. */
    static DataSource clip(int n) throws Exception {
        AssetFileDescriptor d = RuntimeEnvironment.getApplication().getAssets().openFd(n + ".mp3");
        // Built from the same descriptor, offset and length the app passes to setDataSource, so it
        // equals the player's source through the offset transform.
        DataSource s = DataSource.toDataSource(d.getFileDescriptor(), d.getStartOffset(), d.getLength());
        d.close();
        return s;
    }
}
