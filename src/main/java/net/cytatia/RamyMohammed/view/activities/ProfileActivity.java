/*
 * Lets a signed-in user view and edit their profile. onCreate binds the form, fills in name, email
 * and phone from the shared preferences cache, and applies one typeface to the form. After the
 * user confirms in a dialog, the password and its confirmation must both be filled in and equal.
 * Then name, email and password are sent along with the cached token, the platform label and the
 * Firebase instance token. A successful reply replaces every cached user field, token included,
 * with the values the server returned. validateTheForm holds a separate set of length checks and
 * reports the first failing field with a toast.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IUser;
import net.cytatia.RamyMohammed.model.SignInMain;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity extends AppCompatActivity {
    EditText mobileField, passwordField, passwordConfirmField, emailField, nameField;
    TextView titleView;
    TextView backView;
    Button signUpButton;
    ProfileActivity activity;
    /**
     * Working copies of form values. password and passwordConfirm are read from the fields on each
     * confirmation and reset to empty when they differ.
     */
    String password, passwordConfirm, userEmail, userName, phone;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        initUI();

        // Runs after initUI because it writes into the fields that initUI binds. initFonts has the
        // same need.
        fillFormFromSP();

        initFonts();

        // Assigned last, yet the listeners and toasts that use it only run on a click, after
        // onCreate has returned.
        activity = this;
    }

    public void initUI() {
        titleView = (TextView) findViewById(R.id.action_bar_title);
        mobileField = ((EditText) findViewById(R.id.ed_mobile));
        passwordField = ((EditText) findViewById(R.id.ed_password));
        passwordConfirmField = ((EditText) findViewById(R.id.ed_password_confirm));
        emailField = ((EditText) findViewById(R.id.ed_email));
        nameField = ((EditText) findViewById(R.id.ed_name));
        signUpButton = ((Button) findViewById(R.id.bt_signup));
        backView = (TextView) findViewById(R.id.tv_back);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(activity)
                        .setTitle("تعديل البيانات")
                        .setMessage("هل تريد تعديل بياناتك ؟")
                        .setIcon(null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Both checks below use the raw text. A single space counts as
                                // filled in, and the comparison is exact and case-sensitive.
                                password = passwordField.getText().toString();
                                passwordConfirm = passwordConfirmField.getText().toString();

                                // fillFormFromSP never fills the password fields, so the user must
                                // type a password and its confirmation every time, even to change
                                // only the name or email.
                                if (!password.equals("") && !passwordConfirm.equals("")) {

                                    if (password.equals(passwordConfirm)) {

                                        password = passwordField.getText().toString();
                                        passwordConfirm = passwordConfirmField.getText().toString();
                                        userName = nameField.getText().toString();
                                        userEmail = emailField.getText().toString();

                                        IUser user = Ma3allemApp.getRestAdapter().create(IUser.class);
                                        SharedPreferences spUser = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                                        String token = spUser.getString(SharedUser.sharedUserToken,"");
                                        // Only name, email and password are sent, so the phone
                                        // field is displayed but not part of this request. The
                                        // Firebase token is read at the moment of the call.
                                        user.editProfile(
                                                token,
                                                nameField.getText().toString(),
                                                emailField.getText().toString(),
                                                passwordField.getText().toString(),
                                                "Android", FirebaseInstanceId.getInstance().getToken(),
                                                new Callback<SignInMain>() {
                                                    @Override
                                                    public void success(SignInMain signInMain, Response response) {

                                                        // The success message is followed by the user name
                                                        // that the server returned.
                                                        Ma3allemApp.getInstance().makeToast("تم التعديل بنجاح" + signInMain.getUser().getUserName(), activity);

                                                        // Every cached field, including the token that later
                                                        // requests use, is overwritten with the server's
                                                        // values in one commit. The cache therefore reflects
                                                        // the reply rather than the typed form.
                                                        SharedPreferences spUser = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);

                                                        /// saving user data
                                                        spUser
                                                                .edit()
                                                                .putString(SharedUser.sharedDNAME, signInMain.getUser().getUserName())
                                                                .putString(SharedUser.sharedID, signInMain.getUser().getUserId())
                                                                .putString(SharedUser.sharedEMAIL, signInMain.getUser().getUserMail())
                                                                .putString(SharedUser.sharedPHONE, signInMain.getUser().getPhone())
                                                                .putString(SharedUser.sharedUserToken, signInMain.getUser().getUserToken())
                                                                .putString(SharedUser.sharedScore, signInMain.getUser().getScore())
                                                                .putString(SharedUser.sharedLevel, signInMain.getUser().getLevel())
                                                                .putString(SharedUser.sharedPlayCount, signInMain.getUser().getPlayCount())
                                                                .putString(SharedUser.sharedDiscount, signInMain.getUser().getDiscount())
                                                                .commit();

                                                    }

                                                    @Override
                                                    public void failure(RetrofitError error) {

                                                        // Failure changes neither the form nor the cache.
                                                        Ma3allemApp.getInstance().makeToast("تأكد من بياناتك!", activity);

                                                    }
                                                }
                                        );
                                    } else {

                                        // This toast is built by hand so its background can take
                                        // the colorPrimaryDark colour, unlike the makeToast calls.
                                        Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن تتوافق كلمتا السر !", Toast.LENGTH_SHORT);
                                        toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                                        toast.show();
                                        // Only these string copies are cleared. The text in both
                                        // password fields stays there for the user to correct.
                                        passwordConfirm = "";
                                        password = "";

                                    }

                                } else {
                                    // Reached when either password field is empty, and nothing is
                                    // sent.
                                    Ma3allemApp.getInstance().makeToast("يرجي التأكد من إكمال البيانات", activity);

                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });

    }

    public void initFonts() {
        // The same typeface is requested for each of the five fields and for the button.
        mobileField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        passwordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        passwordConfirmField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        emailField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        nameField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        signUpButton.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context becomes whatever ContextWrapper.wrap returns, so resources and
        // getSharedPreferences go through it.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void fillFormFromSP() {
        // Missing keys fall back to empty strings, so a profile with nothing cached shows empty
        // fields. The password fields are left untouched.
        SharedPreferences spUser = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        userName = spUser.getString(SharedUser.sharedDNAME, "");
        userEmail = spUser.getString(SharedUser.sharedEMAIL, "");
        phone = spUser.getString(SharedUser.sharedPHONE, "");

        nameField.setText(userName);
        emailField.setText(userEmail);
        mobileField.setText(phone);
    }
    public boolean validateTheForm() {


        // Stays false unless all four checks pass. The toasts use activity for their colour, so
        // this relies on onCreate having set it.
        boolean validated = false;

        // The checks run in the order name, email, mobile, password, and the first one that fails
        // shows its own toast and skips the rest. Name must be 10 to 40 characters inclusive,
        // email at least one character, mobile exactly 10, and password 6 to 20 inclusive. For
        // example, a 12-character name, a filled email and a 9-character mobile stop at the mobile
        // check, and the method returns false without checking the password.
        if (nameField.length() >= 10 && nameField.length() <= 40) {
            if (emailField.length() > 0) {
                if (mobileField.length() == 10) {
                    if (passwordField.length() >= 6 && passwordField.length() <= 20) {

                        validated = true;
                    } else {
                        Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال كلمة سر مكونة من 6 ل 20", Toast.LENGTH_SHORT);
                        toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال رقم سعودى من 10 أرقام", Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال بريد الكترونى", Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن يكون الاسم من 10 ل 40 حرف", Toast.LENGTH_SHORT);
            toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            toast.show();
        }
        return validated;
    }
}
