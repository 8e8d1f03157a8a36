package net.cytatia.RamyMohammed;

import static backend.Host.toast;
import static backend.Host.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.services.FirebaseIDService;
import net.cytatia.RamyMohammed.services.MyFirebaseMessagingService;
import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.PointsActivity;
import net.cytatia.RamyMohammed.view.activities.ProfileActivity;
import net.cytatia.RamyMohammed.view.activities.RestorePasswordActivity;
import net.cytatia.RamyMohammed.view.activities.SignInActivity;
import net.cytatia.RamyMohammed.view.activities.SignUpActivity;
import net.cytatia.RamyMohammed.view.activities.SplashActivity;

import backend.Backend;
import backend.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    static final String PHONE = "01000000001", NAME = "محمد أحمد عبد الله"; // the seed's user, password secret1
    Backend backend;
    Host host = new Host();
    static final int T = 20000; // ms to wait for the stand-in (the machine is shared)
    int tapped; // activities started before the last tap

    @Before public void up() throws Exception { backend = Backend.start(); }
    @After public void down() { backend.stop(); }

    /** J6: signed out, the drawer offers sign up; the form and the agreement make the account and open the categories. */
    @Test public void signUp() {
        toCategories();
        assertEquals("تسجيل الدخول", text(R.id.tv_signin_and_profile));
        click(R.id.tv_signup_and_signout);
        assertTrue(opens(SignUpActivity.class));
        fillSignUp("أحمد محمود السيد", "ahmed@mail.example", "01011112222", "pass123", "pass123");
        click(R.id.bt_signup);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(opens(CategoriesActivity.class));
        String id = backend.userByPhone("01011112222").get("id").getAsString();
        assertEquals(id, prefs().getString(SharedUser.sharedID, ""));
        assertEquals(id, backend.tokens.get(prefs().getString(SharedUser.sharedUserToken, "")));
        // The toast joins greeting and name with no space, unlike the header below; each text is
        // asserted exactly as shown.
        assertEquals("مرحبا بكأحمد محمود السيد", toast());
        assertEquals("مرحبا بك أحمد محمود السيد", text(R.id.tv_author_name_and_welcome));
    }

    /** J6 rules: each rule's toast; declining sends nothing; the server's error text is toasted. */
    @Test public void signUpRules() {
        host.start(SignUpActivity.class, null);
        fillSignUp("قصير", "a@mail.example", "01011112222", "pass123", "pass123");
        click(R.id.bt_signup);
        assertTrue(toasts().contains("يجب أن يكون الاسم من 10 ل 40 حرف"));
        fillSignUp("أحمد محمود السيد", "a@mail.example", "0101111222", "pass123", "pass123");
        click(R.id.bt_signup);
        assertTrue(toasts().contains("يجب إدخال 11 رقم"));
        assertEquals("يرجى مراجعة البيانات !", toast());
        fillSignUp("أحمد محمود السيد", "a@mail.example", "01011112222", "pass123", "pass124");
        click(R.id.bt_signup);
        assertEquals("يجب أن تتوافق كلمتا السر !", toast());
        fillSignUp("أحمد محمود السيد", "a@mail.example", PHONE, "pass123", "pass123");
        click(R.id.bt_signup);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("يجب الموافقة على الاتفاقية!", toast());
        // Gives any request time to leave, so the check below would catch a sign-up sent after
        // declining.
        host.run(300);
        assertFalse(backend.requests().toString().contains("/signup"));
        click(R.id.bt_signup);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.await(() -> "رقم الموبايل مسجل من قبل".equals(toast()), T));
        // The server refused the taken phone, so no id is kept and only the seed's user exists.
        assertEquals("", prefs().getString(SharedUser.sharedID, ""));
        assertEquals(1, backend.users.size());
    }

    /** J7: the drawer's sign in, phone and password: the user's keys and cart count are kept, the categories greet him. */
    @Test public void signIn() {
        String id = backend.userByPhone(PHONE).get("id").getAsString();
        backend.addToCart(id, "11", "طماطم", "", 7.5, 2);
        toCategories();
        click(R.id.tv_signin_and_profile);
        assertTrue(opens(SignInActivity.class));
        type(R.id.ed_phone, PHONE);
        type(R.id.ed_password, "secret1");
        click(R.id.bt_signin);
        assertTrue(opens(CategoriesActivity.class));
        assertEquals(id, backend.tokens.get(prefs().getString(SharedUser.sharedUserToken, "")));
        // The seed's user has 150 points; sign-in keeps them as the score.
        assertEquals("150", prefs().getString(SharedUser.sharedScore, ""));
        // The cart count is the number of lines, not their quantity: one line of quantity 2 gives
        // "1".
        assertEquals("1", app().getSharedPreferences(CartSharedPreference.shared_pref_NAME, 0).getString(CartSharedPreference.sharedCount, ""));
        assertEquals("مرحبا بك " + NAME, text(R.id.tv_author_name_and_welcome));
    }

    /** J7 rules: a wrong password or empty fields are refused with a toast, nothing is kept. */
    @Test public void signInRefused() {
        host.start(SignInActivity.class, null);
        type(R.id.ed_phone, PHONE);
        type(R.id.ed_password, "wrong1");
        click(R.id.bt_signin);
        assertTrue(host.await(() -> "تأكد من بياناتك!".equals(toast()), T));
        type(R.id.ed_phone, "");
        type(R.id.ed_password, "");
        // Clears the first toast, so the await below can only match a new one from the empty-field
        // attempt.
        ShadowToast.reset();
        click(R.id.bt_signin);
        assertTrue(host.await(() -> "تأكد من بياناتك!".equals(toast()), T));
        assertEquals("", prefs().getString(SharedUser.sharedID, ""));
        assertTrue(host.current() instanceof SignInActivity);
    }

    /** J8: signed in, the header greets the user; "my account" opens the profile; sign-out empties id and name and opens sign in. */
    @Test public void drawerHeader() {
        signedIn();
        toCategories();
        Activity categories = host.current();
        assertEquals("مرحبا بك " + NAME, text(R.id.tv_author_name_and_welcome));
        assertEquals("حسابي", text(R.id.tv_signup_and_signout));
        click(R.id.tv_signup_and_signout);
        assertTrue(opens(ProfileActivity.class));
        // The profile is on top now, so the tap goes to the categories activity kept above; in the
        // signed-in drawer it signs out.
        tap(categories.findViewById(R.id.tv_signin_and_profile));
        assertTrue(opens(SignInActivity.class));
        assertEquals("تم الخروج", toast());
        // The "x" default makes a missing key fail; only a stored empty string passes.
        assertEquals("", prefs().getString(SharedUser.sharedID, "x"));
        assertEquals("", prefs().getString(SharedUser.sharedDNAME, "x"));
    }

    /** J9: the profile is filled from prefs; equal passwords and the confirm change the user at the server and in prefs. */
    @Test public void profileEdit() {
        JsonObject u = signedIn();
        toCategories();
        click(R.id.tv_signup_and_signout);
        assertTrue(opens(ProfileActivity.class));
        assertEquals(NAME, text(R.id.ed_name));
        assertEquals(PHONE, text(R.id.ed_mobile));
        type(R.id.ed_name, "محمد أحمد عبد الله علي");
        type(R.id.ed_password, "newpass1");
        type(R.id.ed_password_confirm, "newpass1");
        click(R.id.bt_signup);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.await(() -> "محمد أحمد عبد الله علي".equals(prefs().getString(SharedUser.sharedDNAME, "")), T));
        assertEquals("محمد أحمد عبد الله علي", u.get("name").getAsString());
        assertEquals("newpass1", u.get("password").getAsString());
        assertEquals("تم التعديل بنجاحمحمد أحمد عبد الله علي", toast());
    }

    /** J9 rules: empty or unequal passwords get a message; a signed-out user is refused by the server. */
    @Test public void profileRules() {
        // Started without signedIn, so prefs hold no id or token and the server must refuse the
        // edit below.
        host.start(ProfileActivity.class, null);
        type(R.id.ed_name, "اسم جديد للمستخدم");
        click(R.id.bt_signup);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("يرجي التأكد من إكمال البيانات", toast());
        type(R.id.ed_password, "newpass1");
        type(R.id.ed_password_confirm, "newpass2");
        click(R.id.bt_signup);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("يجب أن تتوافق كلمتا السر !", toast());
        type(R.id.ed_password_confirm, "newpass1");
        click(R.id.bt_signup);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.await(() -> "تأكد من بياناتك!".equals(toast()), T));
        // The refused edit left the seed's name unchanged at the server.
        assertEquals(NAME, backend.userByPhone(PHONE).get("name").getAsString());
    }

    /** J10: sign in's "forgot password" shows the call-the-administration toast and links to sign in and sign up. */
    @Test public void restorePassword() {
        toCategories();
        click(R.id.tv_signin_and_profile);
        assertTrue(opens(SignInActivity.class));
        click(R.id.tv_forgotpassword);
        assertTrue(opens(RestorePasswordActivity.class));
        Activity restore = host.current();
        click(R.id.bt_restore);
        assertEquals("حدثت مشكلة يرجي الرجوع للادارة تليفونيا", toast());
        click(R.id.tv_signin);
        assertTrue(opens(SignInActivity.class));
        tap(restore.findViewById(R.id.tv_register));
        assertTrue(opens(SignUpActivity.class));
    }

    /** J11: the points screen (opened by name) shows the points; the confirm turns them into a discount, shown and kept. */
    @Test public void points() {
        JsonObject u = signedIn();
        host.start(PointsActivity.class, null);
        assertTrue(host.await(() -> "150".equals(text(R.id.tv_score)), T));
        click(R.id.bt_follow_up);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // 150 points become a discount of 15, which leaves a score of 0.
        assertTrue(host.await(() -> "15".equals(text(R.id.tv_discount)), T));
        assertEquals("0", text(R.id.tv_score));
        assertEquals("15", prefs().getString(SharedUser.sharedDiscount, ""));
        assertEquals(0, u.get("points").getAsInt());
        assertEquals(15.0, u.get("discount").getAsDouble(), 0);
    }

    /** J11 rules: signed out, no points come and the conversion is refused with a toast. */
    @Test public void pointsSignedOut() {
        host.start(PointsActivity.class, null);
        click(R.id.bt_follow_up);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.await(() -> "فشلت عملية التحويل".equals(toast()), T));
        assertEquals("0", text(R.id.tv_score));
        assertEquals("0", text(R.id.tv_discount));
    }

    /** J12: on a new token Firebase starts the id service: it keeps the token and, signed in, the server records it. */
    @Test public void pushToken() {
        String id = signedIn().get("id").getAsString();
        String push = refreshToken();
        assertEquals(push, prefs().getString(SharedUser.sharedFireBase, ""));
        // The id service sends the token in the background, so this waits instead of checking at
        // once.
        assertTrue(host.await(() -> push.equals(backend.pushTokens.get(id)), T));
    }

    /** J12 rules: signed out, the token is kept but not sent. */
    @Test public void pushTokenSignedOut() {
        String push = refreshToken();
        // Gives a send time to happen, so the check below would catch an update sent while signed
        // out.
        host.run(500);
        assertEquals(push, prefs().getString(SharedUser.sharedFireBase, ""));
        assertFalse(backend.requests().toString().contains("update_user_token"));
    }

    /** J13: a push message posts a notification (title from, text body, the raw sound) that opens the categories. */
    @Test public void pushMessage() throws Exception {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("متجر الخضار", "وصلت عروض جديدة"));
        Notification n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("متجر الخضار", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("وصلت عروض جديدة", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The sound URI ends in the resource id, which is turned back into its type and name.
        int sound = Integer.parseInt(n.sound.getLastPathSegment());
        assertEquals("raw/notification", app().getResources().getResourceTypeName(sound) + "/" + app().getResources().getResourceEntryName(sound));
        n.contentIntent.send();
        assertTrue(opens(CategoriesActivity.class));
        assertTrue(host.await(() -> Host.texts(host.current().getWindow().getDecorView()).contains("خضار وفاكهة"), T));

        // a data-only message (no notification part) shows its sender alone
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("متجر اللحوم", null));
        n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("متجر اللحوم", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    // ---- helpers ----

    /** Firebase makes the install's token and starts the app's id service with the refresh event, as the system does. */
    String refreshToken() {
        // Asking for the token makes Firebase start the id service; that start intent is taken as
        // the refresh event.
        String push = FirebaseInstanceId.getInstance().getToken();
        Intent event = shadowOf(app()).getNextStartedService();
        // Runs the service as the system would, with flags 0 and start id 1.
        Robolectric.buildService(FirebaseIDService.class, event).create().startCommand(0, 1);
        return push;
    }

    /** The seed's user with a token, kept in prefs as SignInActivity keeps them after login. */
    JsonObject signedIn() {
        JsonObject u = backend.userByPhone(PHONE);
        String id = u.get("id").getAsString();
        // commit, not apply, so the values are on disk before the next activity reads them.
        prefs().edit().putString(SharedUser.sharedID, id).putString(SharedUser.sharedDNAME, NAME)
                .putString(SharedUser.sharedEMAIL, u.get("email").getAsString()).putString(SharedUser.sharedPHONE, PHONE)
                .putString(SharedUser.sharedUserToken, backend.issueToken(id)).putString(SharedUser.sharedScore, "150").commit();
        return u;
    }

    void toCategories() {
        host.start(SplashActivity.class, null);
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity, T));
        // Lets the categories screen finish its first load before the test taps.
        host.run(200);
    }

    /** Steps until an activity of that class, started since the last tap, is on top. */
    boolean opens(Class<? extends Activity> cls) {
        // The size check demands a start after the last tap, so an activity of the same class
        // already on top does not count.
        return host.await(() -> host.started.size() > tapped && cls.isInstance(host.current()), T);
    }

    void fillSignUp(String name, String email, String mobile, String password, String confirm) {
        type(R.id.ed_name, name);
        type(R.id.ed_email, email);
        type(R.id.ed_mobile, mobile);
        type(R.id.ed_password, password);
        type(R.id.ed_password_confirm, confirm);
    }

    void dialogButton(int which) {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
        // One step lets the button's handler run before the test checks its effect.
        host.step();
    }

    static Application app() { return RuntimeEnvironment.getApplication(); }

    SharedPreferences prefs() { return app().getSharedPreferences(SharedUser.shared_pref_NAME, 0); }

    void click(int id) { tap(host.current().findViewById(id)); }

    void tap(View v) {
        // Recorded before the click, because the click itself may start the next activity.
        tapped = host.started.size();
        v.performClick();
    }

    void type(int id, String s) { ((TextView) host.current().findViewById(id)).setText(s); }

    String text(int id) { return ((TextView) host.current().findViewById(id)).getText().toString(); }
}
