package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the system's part for the app under Robolectric (used by the start command and the tests):
 * starts each activity the app asks for (the screen on top is paused first, and stopped once the new one
 * shows), destroys a finished screen and resumes the one below, grants a permission the app asks for as a
 * user taps allow, gives location requests a fix (-Dlocation=lat,lng, else FIX), and lets the clock run
 * while the main looper delivers the app's replies.
 */
public class Host {
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private ShadowActivity.PermissionsRequest granted;
    private static Application busOwner;
    /** The device's position when -Dlocation is not given. */
    public static final String FIX = "30.05,31.25";

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (app != busOwner) freshBus(app);
        if (intent == null) intent = new Intent(app, cls);
        // On a device the new window's first frame (which builds its pages and lists) comes before any reply
        // to what onCreate asked; Robolectric idles between the setup steps, so the stand-in holds its
        // replies (serve is synchronized) until the window is up and has drawn a frame.
        ActivityController<? extends Activity> below = started.isEmpty() ? null : started.get(started.size() - 1);
        if (below != null && below.get().isResumed()) below.pause();
        ActivityController<T> c;
        synchronized (Backend.running != null ? Backend.running : this) {
            c = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (below != null) below.stop();
        started.add(c);
        return c.get();
    }

    public Activity current() {
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /**
     * The app's bus and Picasso's singleton are static and outlive each test's application: the bus is emptied
     * of what earlier tests registered (their managers, presenters and screens) and the current application's
     * managers join again; Picasso is made anew for the current application.
     */
    public static void freshBus(Application app) {
        Bus bus = OttoBusProvider.getInstance();
        try {
            for (String name : new String[] {"handlersByType", "producersByType"}) {
                Field f = Bus.class.getDeclaredField(name);
                f.setAccessible(true);
                ((Map<?, ?>) f.get(bus)).clear();
            }
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            for (Field f : app.getClass().getDeclaredFields()) {
                if (f.getType().getPackage() == OttoBusProvider.class.getPackage()) {
                    f.setAccessible(true);
                    bus.register(f.get(app));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        busOwner = app;
    }

    /**
     * One step: runs the main looper, lets 50 ms pass, grants asked permissions, gives waiting location
     * requests the fix, opens asked activities, destroys finished ones and resumes the screen then on top.
     */
    @SuppressWarnings("unchecked")
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        Activity a = current();
        if (a != null) {
            ShadowActivity.PermissionsRequest p = shadowOf(a).getLastRequestedPermission();
            if (p != null && p != granted) {
                granted = p;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p.requestedPermissions);
                // A real system asks the user first; here every request is granted, and the
                // zero-filled array reads as PERMISSION_GRANTED for each permission.
                a.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, new int[p.requestedPermissions.length]);
            }
        }
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        if (!gps.getLocationUpdateListeners().isEmpty()) {
            String[] fix = System.getProperty("location", FIX).split(",");
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(Double.parseDouble(fix[0]));
            l.setLongitude(Double.parseDouble(fix[1]));
            // Unlike a device, each step hands every registered listener the same fixed position
            // again.
            gps.simulateLocation(l);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null && a != null) next = shadowOf(a).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(started))
            if (c.get().isFinishing()) {
                if (c.get().isResumed()) c.pause();
                c.stop().destroy();
                started.remove(c);
            }
        if (!started.isEmpty() && !current().isResumed()) started.get(started.size() - 1).restart().resume();
    }

    /** Steps until the condition holds; false after the timeout. */
    public boolean await(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    /** Steps for the given time. */
    public void run(long ms) {
        await(() -> false, ms);
    }

    /** The text of the latest toast, or null when none was shown. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t);
    }

    /** The texts of every toast shown, in order. */
    public static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) out.add(text(t));
        return out;
    }

    /** A toast's text: a plain toast's own view, or the text view of the app's toast layouts. */
    private static String text(Toast t) {
        View v = t.getView();
        return ((TextView) (v instanceof TextView ? v : v.findViewById(R.id.text))).getText().toString();
    }

    /** The texts a view tree shows, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
