/*
 * Sends a sign-in request over the Otto bus and stores the returned user in the "user"
 * preferences. sendData builds the dialogs, posts a GetLogInEvent and shows the progress dialog.
 * The SendLoginEvent reply is received only between onResume and onPause; it dismisses that dialog
 * and hands the user to saveData. saveData writes the fields and opens the home screen when an id
 * came back. The reply handler uses the progress dialog that sendData creates, so sendData must
 * run before any reply arrives.
 */
package net.cytatia.RamyMohammed.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetLogInEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendLoginEvent;
import net.cytatia.RamyMohammed.model.LogIn;
import net.cytatia.RamyMohammed.view.activities.HomeActivity;
import net.cytatia.RamyMohammed.view.activities.SignInActivity;

public class LoginPresenter {
    private Bus mBus = OttoBusProvider.getInstance();
    private Throwable error;
    private SignInActivity view;
    ProgressDialog progressDialog;
    private Dialog spinner;

    /**
     * Builds no dialogs; they exist only after sendData.
     */
    public LoginPresenter(SignInActivity view) {
        this.view = view;
    }

    public void onTakeView(SignInActivity view) {
        this.view = view;
        publish();
    }


    private void publish() {

    }

    public void onResume() {
        mBus.register(this);
    }

    public void onPause() {
        mBus.unregister(this);
    }


    @Subscribe
    public void onSendLoginEvent(SendLoginEvent event) {

        LogIn logIn = event.getUser();
        progressDialog.dismiss();
        saveData(logIn);
    }

    /**
     * All five fields are written whatever the reply holds, so a reply without an id still
     * replaces the stored values. Putting a null string removes that key.
     */
    public void saveData(LogIn logIn) {
        SharedPreferences settings = view.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("id", logIn.getUserId());
        editor.putString("name", logIn.getUserName());
        editor.putString("mobile", logIn.getUserMobile());
        editor.putString("type", logIn.getUserType());
        editor.putString("state", logIn.getUserState());
        // Commit the edits!
        editor.commit();
        // commit above writes synchronously, so the values are stored before the next screen
        // starts. An id that is null or "" leaves the user on this screen.
        if (logIn.getUserId() != null
                && !logIn.getUserId().equals("")) {
            view.startActivity(new Intent(view, HomeActivity.class));
        }
    }

    /**
     * Builds new dialogs on every call, replacing earlier ones. The spinner is sized and tinted
     * but not shown here; only the progress dialog is shown.
     */
    public void sendData(final String userName, final String password) {

        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.dialogue_progress);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Full width and two sixths of the height; with integer division a 1920-pixel-tall screen
        // gives 640 pixels.
        spinner.getWindow().setLayout(width, (height / 6) * 2);

        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progress1);
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#e9be6f"), android.graphics.PorterDuff.Mode.MULTIPLY);

        SharedPreferences prefs = view.getSharedPreferences("user", Context.MODE_PRIVATE);
        String status = prefs.getString("state", "");
        // Both branches post the same event and show the same dialog, so the stored state does not
        // change what is sent.
        if (status.equals("approved")) {
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBus.post(new GetLogInEvent(userName, password));
                    progressDialog.show();
                }
            });
        } else {
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBus.post(new GetLogInEvent(userName, password));
                    progressDialog.show();
                }
            });

        }

    }

}
