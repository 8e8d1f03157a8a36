/*
 * Drives the app's cart flows through real activities: adding an item from the home offers tab,
 * viewing, changing and deleting cart lines, placing an order, and listing orders. Each test gets
 * its own Backend from up(), and down() stops it. A test writes the user and cart preferences the
 * activities read, then walks from the splash screen to the screen under test. It acts through
 * views and dialogs, using host.await and host.run so that replies and UI work can arrive. It then
 * checks both what the screen shows and what the Backend recorded: cart lines, orders and
 * quantities.
 */
package net.cytatia.RamyMohammed;

import static backend.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import net.cytatia.RamyMohammed.view.activities.ActivitiesActivity;
import net.cytatia.RamyMohammed.view.activities.CartActivity;
import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.ContactUsActivity;
import net.cytatia.RamyMohammed.view.activities.HomeActivity;
import net.cytatia.RamyMohammed.view.activities.SplashActivity;

import backend.Backend;
import backend.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartTest {
    Backend backend;
    Host host = new Host();
    /**
     * The seeded account from up(); signIn and id() read its id, name, phone and email.
     */
    JsonObject user;

    @Before public void up() throws Exception {
        backend = Backend.start();
        // The seed must contain this phone, or every later get("id") fails with a null pointer.
        user = backend.userByPhone("01000000001");
    }
    @After public void down() { backend.stop(); }

    /** J14: in the offers tab, tap an item, keep the quantity dialog's first weight (0.25), confirm; the cart lists it. */
    @Test public void addToCartFromHomeTab() {
        signIn();
        HomeActivity home = home();
        // More than one laid-out row means the offers reply has arrived and been bound. Tapping
        // sooner would find no row, or an empty list.
        assertTrue(host.await(() -> list(R.id.rv_offers) != null && list(R.id.rv_offers).getChildCount() > 1, 10000));
        list(R.id.rv_offers).getChildAt(0).findViewById(R.id.tv_name).performClick();
        host.run(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(host.await(() -> !backend.cartOf(id()).isEmpty(), 10000));
        host.run(300);
        assertEquals(0.25, backend.cartOf(id()).get(0).get("quantity").getAsDouble(), 0);
        // The badge and the hand layout are read through HomeActivity's getters, because they
        // belong to the activity and not to the list.
        assertEquals("1", home.getCountTextView().getText().toString());
        assertEquals(View.VISIBLE, home.getLLHand().getVisibility());
        assertEquals("تمت الإضافة للسلة", toast());
        home.findViewById(R.id.rl_cart).performClick();
        assertTrue(host.await(() -> host.current() instanceof CartActivity && list(R.id.rv_cart_items).getChildCount() == 1, 10000));
        assertTrue(Host.texts(list(R.id.rv_cart_items)).containsAll(Arrays.asList("عرض المانجو", "12.5", "0.25")));
    }

    /** Adding: signed out asks for a sign-in, an unavailable item is refused, a stale sign-in lists the server's errors. */
    @Test public void addToCartRefused() {
        // Builds an offers-tab row with sub_available "0", so the backend serves an item that may
        // not be ordered.
        JsonObject gone = new JsonObject();
        for (String[] kv : new String[][]{{"tab", "3"}, {"sub_cat_id", "302"}, {"sub_cat_title", "عرض البطيخ"}, {"sub_price", "20"}, {"sub_available", "0"}})
            gone.addProperty(kv[0], kv[1]);
        backend.seed.getAsJsonArray("home_items").add(gone);
        home();
        // More than two rows means the appended unavailable item has been served alongside the
        // seed's offers.
        assertTrue(host.await(() -> list(R.id.rv_offers) != null && list(R.id.rv_offers).getChildCount() > 2, 10000));
        list(R.id.rv_offers).getChildAt(0).findViewById(R.id.tv_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // No prefs are written yet, so confirming the quantity shows a sign-in alert instead of
        // sending a request.
        assertEquals("يجب تسجيل الدخول أولا", message(alert()));
        // The test expects row 1 to be an unavailable item, refused on the phone with a toast and
        // no dialog.
        list(R.id.rv_offers).getChildAt(1).findViewById(R.id.tv_price).performClick();
        assertEquals("المنتج غير متوفر!", toast());
        // An id with a token the backend never issued: the request goes out, and the server's
        // error text comes back in a dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", id()).putString("token", "stale").commit();
        list(R.id.rv_offers).getChildAt(0).findViewById(R.id.iv_rest_image).performClick();
        host.run(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_errors) != null, 10000));
        assertEquals("يرجى تسجيل الدخول أولا", errors());
        // The refused request must not create a cart line.
        assertTrue(backend.cartOf(id()).isEmpty());
        backend.cut.add("add_to_cart"); // the line drops: no answer comes
        list(R.id.rv_offers).getChildAt(0).findViewById(R.id.iv_rest_image).performClick();
        host.run(200);
        // Keeping the quantity dialog lets the wait below tell a newly shown error dialog apart
        // from the dialog that was just confirmed.
        Dialog quantity = ShadowDialog.getLatestDialog();
        quantity.findViewById(R.id.bt_confirm).performClick();
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog() != quantity && ShadowDialog.getLatestDialog().findViewById(R.id.tv_errors) != null, 10000));
        // With no reply, the error dialog still opens, but it lists no server text, so errors()
        // trims to empty.
        assertEquals("", errors());
    }

    /** J15: the cart icon opens the cart: its rows, their total, and the total less the kept discount. */
    @Test public void cartListsLines() {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("discount", "12").commit();
        backend.addToCart(id(), "301", "عرض المانجو", "http://shop.example/img/54.png", 50, 2);
        backend.addToCart(id(), "201", "موز", "http://shop.example/img/53.png", 12, 0.25);
        CartActivity cart = cart();
        RecyclerView rv = list(R.id.rv_cart_items);
        assertEquals(2, rv.getChildCount());
        // Texts are the rows' visible strings: each line shows its name, line total (100 or 3) and
        // quantity (2 or 0.25).
        assertTrue(Host.texts(rv).containsAll(Arrays.asList("عرض المانجو", "100", "2", "موز", "3", "0.25")));
        assertEquals("103.0", ((TextView) cart.findViewById(R.id.tv_net)).getText().toString());
        assertEquals("91.0", ((TextView) cart.findViewById(R.id.tv_after_game)).getText().toString());
        // Rebinding the rows must not add their totals to tv_net again; the net stays 103.0.
        rv.getAdapter().notifyDataSetChanged();
        host.run(300);
        assertEquals("103.0", ((TextView) cart.findViewById(R.id.tv_net)).getText().toString());
    }

    /** J16: the close button of a line, confirmed, removes it: badge -1, the cart reloads. */
    @Test public void deleteLine() {
        signIn();
        // The badge starts at 2 so the decrement to 1 after the delete can be seen.
        count("2");
        String gone = backend.addToCart(id(), "301", "عرض المانجو", "", 50, 2);
        backend.addToCart(id(), "201", "موز", "", 12, 1);
        CartActivity cart = cart();
        list(R.id.rv_cart_items).getChildAt(0).findViewById(R.id.ib_close).performClick();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cart reloads as a fresh activity, so the wait is for a different current activity
        // whose list has an adapter.
        assertTrue(host.await(() -> host.current() != cart && list(R.id.rv_cart_items).getAdapter() != null, 10000));
        host.run(300);
        assertEquals(1, backend.cartOf(id()).size());
        assertNotEquals(gone, backend.cartOf(id()).get(0).get("cart_id").getAsString());
        assertEquals("1", ((TextView) host.current().findViewById(R.id.tv_cart_count)).getText().toString());
        assertFalse(Host.texts(list(R.id.rv_cart_items)).contains("عرض المانجو"));
        assertTrue(Host.texts(list(R.id.rv_cart_items)).contains("موز"));
    }

    /** J17: tapping a line's quantity opens the quantity dialog; a new quantity is kept and shown. */
    @Test public void changeQuantity() {
        signIn();
        backend.addToCart(id(), "301", "عرض المانجو", "", 50, 2);
        CartActivity cart = cart();
        list(R.id.rv_cart_items).getChildAt(0).findViewById(R.id.tv_counter).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog opens filled with the line's current quantity, 2.
        assertEquals("2", ((EditText) d.findViewById(R.id.ed_quantity)).getText().toString());
        ((EditText) d.findViewById(R.id.ed_quantity)).setText("0.5");
        d.findViewById(R.id.bt_confirm).performClick();
        assertTrue(host.await(() -> host.current() != cart && list(R.id.rv_cart_items).getAdapter() != null, 10000));
        host.run(300);
        assertEquals(0.5, backend.cartOf(id()).get(0).get("quantity").getAsDouble(), 0);
        // 50*0.5 gives a line total of 25, and tv_net shows it as 25.0.
        assertTrue(Host.texts(list(R.id.rv_cart_items)).containsAll(Arrays.asList("25", "0.5")));
        assertEquals("25.0", ((TextView) host.current().findViewById(R.id.tv_net)).getText().toString());
    }

    /** J18: follow-up opens the reserve dialog; an address, a region from the list and wrapping place the order at the net shown. */
    @Test public void placeOrder() {
        signIn();
        // A badge of 1 must fall to 0 once the order empties the cart.
        count("1");
        backend.addToCart(id(), "301", "عرض المانجو", "", 50, 2);
        CartActivity cart = cart();
        cart.findViewById(R.id.bt_follow_up).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        host.run(300);
        ((EditText) d.findViewById(R.id.ed_address)).setText("شارع التسعين");
        // Focusing the region field, not typing in it, opens the region picker list from the
        // regions reply.
        d.findViewById(R.id.ed_region).requestFocus();
        host.run(300);
        ListView regions = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.regions_picker);
        assertEquals(Arrays.asList("مدينة نصر", "المعادي", "الدقي"), Host.texts(regions));
        assertEquals("0", ((TextView) d.findViewById(R.id.tv_delivery)).getText().toString()); // no fee before a pick
        // Picking the second region sets its delivery fee of 15: the net becomes 100+15, which is
        // 115.0.
        regions.getChildAt(1).findViewById(R.id.tv_region).performClick();
        host.run(300);
        assertEquals("15", ((TextView) d.findViewById(R.id.tv_delivery)).getText().toString());
        assertEquals("115.0", ((TextView) d.findViewById(R.id.tv_net)).getText().toString());
        ((Spinner) d.findViewById(R.id.sp_service)).setSelection(1);
        host.run(200);
        assertEquals("117.0", ((TextView) d.findViewById(R.id.tv_net)).getText().toString());
        d.findViewById(R.id.bt_confirm).performClick();
        assertTrue(host.await(() -> !backend.orders.isEmpty(), 10000));
        host.run(300);
        JsonObject order = backend.orders.get(0);
        assertEquals("المعادي", order.get("region").getAsString());
        // The server records the shown net as the string "117".
        assertEquals("117", order.get("total").getAsString());
        // The order's coordinates must equal Host.FIX joined as lat,lng.
        assertEquals(Host.FIX, order.get("lat").getAsString() + "," + order.get("lng").getAsString());
        assertTrue(backend.cartOf(id()).isEmpty());
        assertEquals("0", ((TextView) cart.findViewById(R.id.tv_cart_count)).getText().toString());
        assertEquals("سوف نتصل بك لتاكيد الطلب", toast());
    }

    /** J19: the drawer's "my orders" lists the signed-in user's orders. */
    @Test public void myOrders() {
        signIn();
        backend.orders.add(order("77", id()));
        // An order belonging to a second user must not appear in this user's list.
        backend.orders.add(order("78", backend.addUser("ب", "b@mail.example", "01000000002", "secret2").get("id").getAsString()));
        CategoriesActivity c = categories();
        assertTrue(host.await(() -> list(R.id.rv_categories).getAdapter() != null, 10000));
        // While the monitor is held, the orders reply cannot arrive, so the pause and resume
        // happen before it does. The assertion at 562 then checks that the reply still fills the
        // list and leaves no progress dialog showing.
        synchronized (backend) { // the user leaves and comes back before the orders come
            menu(c).performIdentifierAction(R.id.nav_activities, 0);
            assertTrue(host.await(() -> host.current() instanceof ActivitiesActivity, 10000));
            // host.started holds controllers in start order; the last one belongs to the
            // ActivitiesActivity just opened.
            host.started.get(host.started.size() - 1).pause().resume();
        }
        assertTrue(host.await(() -> list(R.id.rv_order).getAdapter() != null && list(R.id.rv_order).getChildCount() > 0, 10000));
        // Only order 77 shows, with its number, status, date and total.
        assertEquals(Arrays.asList("#77", "جديد", "2024-05-01", "115 جنيه"), Host.texts(list(R.id.rv_order)));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing()); // no spinner is left on the list
    }

    /** Signed out, the cart and my orders ask for a sign-in; signed in with nothing, both say so; back returns. */
    @Test public void signedOutAndEmpty() {
        CategoriesActivity c = categories();
        c.findViewById(R.id.rl_cart).performClick();
        // The cart icon and my orders each check for a user id first and show the same sign-in
        // alert, and neither opens a screen.
        assertEquals("يجب تسجيل الدخول أولا", message(alert()));
        menu(c).performIdentifierAction(R.id.nav_activities, 0);
        assertEquals("يجب تسجيل الدخول أولا", message(alert()));
        host.run(300);
        assertEquals(c, host.current());
        signIn();
        c.findViewById(R.id.rl_cart).performClick();
        assertTrue(host.await(() -> host.current() instanceof CartActivity
                && host.current().findViewById(R.id.tv_no).getVisibility() == View.VISIBLE, 10000));
        // An empty cart disables follow-up, so an order cannot be started with no lines.
        assertFalse(host.current().findViewById(R.id.bt_follow_up).isEnabled());
        host.current().findViewById(R.id.iv_back).performClick();
        // Both iv_back and the system back at 584 must return to the same categories instance; the
        // second trip checks that the first left it resumed.
        assertTrue(host.await(() -> host.current() == c && c.isResumed(), 5000));
        c.findViewById(R.id.rl_cart).performClick();
        assertTrue(host.await(() -> host.current() instanceof CartActivity
                && host.current().findViewById(R.id.tv_no).getVisibility() == View.VISIBLE, 10000));
        host.current().onBackPressed();
        assertTrue(host.await(() -> host.current() == c, 5000));
        menu(c).performIdentifierAction(R.id.nav_activities, 0);
        assertTrue(host.await(() -> host.current() instanceof ActivitiesActivity
                && host.current().findViewById(R.id.tv_no).getVisibility() == View.VISIBLE, 10000));
        // The empty list still gets an adapter, with zero items.
        assertEquals(0, list(R.id.rv_order).getAdapter().getItemCount());
    }

    /** Changing the cart: a refused quantity and a line already gone are told, and the cart stays. */
    @Test public void cartChangesRefused() {
        signIn();
        count("1");
        backend.addToCart(id(), "301", "عرض المانجو", "", 50, 2);
        CartActivity cart = cart();
        list(R.id.rv_cart_items).getChildAt(0).findViewById(R.id.tv_counter).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_quantity)).setText("0");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(host.await(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("فشل تعديل الكمية", toast());
        assertEquals(2, backend.cartOf(id()).get(0).get("quantity").getAsInt());
        // Emptying the backend's cart directly makes the delete request target a line the server
        // no longer has.
        backend.cart.clear(); // removed meanwhile, e.g. from another device
        list(R.id.rv_cart_items).getChildAt(0).findViewById(R.id.ib_close).performClick();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.await(() -> toast().equals("فشلت عملية الازالة"), 10000));
        // A failed removal keeps the same activity and leaves the badge unchanged at 1, instead of
        // reloading.
        assertEquals(cart, host.current());
        assertEquals("1", ((TextView) cart.findViewById(R.id.tv_cart_count)).getText().toString());
    }

    /** Ordering: an empty address is refused on the phone; a region the server does not know comes back listed. */
    @Test public void orderRefused() {
        signIn();
        backend.addToCart(id(), "301", "عرض المانجو", "", 50, 2);
        CartActivity cart = cart();
        cart.findViewById(R.id.bt_follow_up).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        host.run(300);
        ((EditText) d.findViewById(R.id.ed_region)).setText("الزمالك");
        d.findViewById(R.id.bt_confirm).performClick();
        // An empty address is refused before any request, with a toast.
        assertEquals("تأكد من بياناتك", toast());
        ((EditText) d.findViewById(R.id.ed_address)).setText("شارع التسعين");
        d.findViewById(R.id.bt_confirm).performClick();
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_errors) != null, 10000));
        // The server's refusal of the unknown region comes back in the error dialog, and nothing
        // is ordered or removed.
        assertEquals("اختر المنطقة", errors());
        assertTrue(backend.orders.isEmpty());
        assertEquals(1, backend.cartOf(id()).size());
    }

    /** Ordering before the order filters came (the date and hour lists still empty) is refused on the phone. */
    @Test public void orderBeforeFilters() {
        signIn();
        synchronized (backend) { // the stand-in holds its replies
            // host.start returns the started activity, and the click runs at once, before the date
            // and hour lists can be filled.
            host.start(CartActivity.class, null).findViewById(R.id.bt_follow_up).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.ed_address)).setText("شارع التسعين");
            ((EditText) d.findViewById(R.id.ed_region)).setText("المعادي");
            d.findViewById(R.id.bt_confirm).performClick();
        }
        assertEquals("تأكد من بياناتك", toast());
        // Lets any held request finish after the monitor is released, so the empty orders list
        // shows that nothing was sent.
        host.run(300);
        assertTrue(backend.orders.isEmpty());
    }

    /**
     * Writes the "user" prefs keys the activities read as signed in, with a token the backend
     * accepts and a zero discount.
     */
    void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", id()).putString("name", user.get("name").getAsString())
                .putString("phone", user.get("phone").getAsString()).putString("email", user.get("email").getAsString())
                .putString("token", backend.issueToken(id())).putString("discount", "0").commit();
    }

    String id() { return user.get("id").getAsString(); }

    /** Splash -> categories -> drawer "contact us" -> send a message -> the home screen. */
    HomeActivity home() {
        host.start(SplashActivity.class, null);
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity, 10000));
        menu(host.current()).performIdentifierAction(R.id.nav_contact, 0);
        assertTrue(host.await(() -> host.current() instanceof ContactUsActivity, 5000));
        Activity a = host.current();
        for (int id : new int[]{R.id.ed_fisrt_name, R.id.ed_last_name, R.id.ed_phone, R.id.ed_mail, R.id.ed_message})
            ((EditText) a.findViewById(id)).setText("x1");
        a.findViewById(R.id.tv_send).performClick();
        assertTrue(host.await(() -> host.current() instanceof HomeActivity, 10000));
        return (HomeActivity) host.current();
    }

    CategoriesActivity categories() {
        host.start(SplashActivity.class, null);
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity, 10000));
        return (CategoriesActivity) host.current();
    }

    /** Splash -> categories -> the cart icon -> the cart, filled. */
    CartActivity cart() {
        categories().findViewById(R.id.rl_cart).performClick();
        assertTrue(host.await(() -> host.current() instanceof CartActivity && list(R.id.rv_cart_items).getAdapter() != null, 10000));
        host.run(300);
        return (CartActivity) host.current();
    }

    /**
     * Sets the badge count kept in the "cart" prefs before the screens are built, so a test can
     * check it rise or fall.
     */
    void count(String n) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cart", Context.MODE_PRIVATE).edit().putString("count", n).commit();
    }

    /**
     * Reads the latest dialog's tv_errors, trimmed, so an empty error list compares equal to "".
     */
    static String errors() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_errors)).getText().toString().trim();
    }

    static Menu menu(Activity a) { return ((NavigationView) a.findViewById(R.id.nav_view)).getMenu(); }

    /**
     * AlertDialog shows its message in android.R.id.message, which is how the sign-in alerts are
     * read.
     */
    static String message(Dialog d) { return ((TextView) d.findViewById(android.R.id.message)).getText().toString(); }

    /**
     * Builds an orders row in the shape the list binds: number, owner, date, total and status.
     */
    JsonObject order(String id, String userId) {
        JsonObject o = new JsonObject();
        for (String[] kv : new String[][]{{"order_id", id}, {"user_id", userId}, {"date", "2024-05-01"}, {"total", "115"}, {"status", "جديد"}})
            o.addProperty(kv[0], kv[1]);
        return o;
    }

    /**
     * Casts the latest dialog, so it is only called when the latest one is known to be an
     * AlertDialog.
     */
    static AlertDialog alert() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    /**
     * Looks up views on whichever activity is current, so a reloaded screen is read and not the
     * old one.
     */
    RecyclerView list(int id) { return (RecyclerView) host.current().findViewById(id); }
}
