/*
 * Registers a new account from name, e-mail, mobile and a password typed twice. A tap first
 * requires the two passwords to match and then validateTheForm's length rules. It saves the
 * entered profile and device data to SharedUser preferences and then shows an agreement dialog.
 * Agreeing checks the form again and calls addUser. Success stores the returned id and token, sets
 * the cart count to "0" and opens the categories screen, while failure shows a message built from
 * the error. SignUpPresenter receives each onResume and onPause.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IUser;
import net.cytatia.RamyMohammed.model.SignUpMain;
import net.cytatia.RamyMohammed.presenter.SignUpPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SignUpActivity extends AppCompatActivity {
    TextView actionBarTitle, loginTextView, backTextView;
    EditText nameField, emailField, mobileField, passwordField, passwordConfirmField;
    Button signUpButton;
    /**
     * Filled when the sign-up button is tapped; the dialog's addUser call sends these values as
     * captured then.
     */
    String name, email, mobile, password, passwordConfirm;
    SignUpPresenter signUpPresenter;

    SignUpActivity activity;
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Asks for fine location on every start while it is not granted, with request code 1;
        // registration does not wait for the answer.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
        // initUI must come first, because initFonts sets typefaces on the views initUI looks up.
        initUI();
        initFonts();
        activity = SignUpActivity.this;
        if (signUpPresenter == null) {
            signUpPresenter = new SignUpPresenter(activity);
        }
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    public void initUI() {
        actionBarTitle = (TextView) findViewById(R.id.action_bar_title);

        mobileField = (EditText) findViewById(R.id.ed_mobile);
        passwordField = (EditText) findViewById(R.id.ed_password);
        passwordConfirmField = (EditText) findViewById(R.id.ed_password_confirm);
        emailField = (EditText) findViewById(R.id.ed_email);
        nameField = (EditText) findViewById(R.id.ed_name);
        signUpButton = (Button) findViewById(R.id.bt_signup);

        backTextView = (TextView) findViewById(R.id.tv_back);
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loginTextView = (TextView) findViewById(R.id.tv_login);
        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignUpActivity.this, SignInActivity.class));
            }
        });


        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = passwordField.getText().toString();
                passwordConfirm = passwordConfirmField.getText().toString();

                // An exact, case-sensitive match is required; two empty passwords match here but
                // then fail the 6 to 20 length check.
                if (password.equals(passwordConfirm)) {
                    if (validateTheForm()) {
                        // The default Firebase app is set up here, before
                        // FirebaseInstanceId.getInstance() is called for the token below.
                        FirebaseApp.initializeApp(activity);

                        password = passwordField.getText().toString();
                        passwordConfirm = passwordConfirmField.getText().toString();
                        name = nameField.getText().toString();
                        email = emailField.getText().toString();
                        mobile =mobileField.getText().toString();
                        // commit stores the profile synchronously before the dialog, so the
                        // welcome toast after sign-up can read sharedDNAME from this file.
                        getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).edit()
                                .putString(SharedUser.sharedEMAIL, email)
                                .putString(SharedUser.sharedDNAME, name)
                                .putString(SharedUser.sharedPHONE, mobile )
                                .putString(SharedUser.sharedDeviceOs, "Android")
                                .putString(SharedUser.sharedFireBase, FirebaseInstanceId.getInstance().getToken())
                                .commit();

                        // show() returns at once, so the code after the builder runs before the
                        // user answers.
                        new AlertDialog.Builder(activity)
                                .setTitle("إتفاقية التسجيل")
                                .setMessage(getMessage())
                                .setIcon(null)
                                .setPositiveButton("أوافق", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The form is checked again when the user agrees; a
                                        // failure here only shows a generic prompt.
                                        if (validateTheForm()) {
                                            Ma3allemApp.getInstance().showDialogue(activity);
                                            // Arguments go in the order name, e-mail, password,
                                            // mobile, a fixed "0", the OS label and the Firebase
                                            // token.
                                            Ma3allemApp.getRestAdapter().create(IUser.class).addUser(name, email, password, mobile, "0", "Android", FirebaseInstanceId.getInstance().getToken(), new Callback<SignUpMain>() {

                                                @Override
                                                public void success(SignUpMain result, Response response) {
                                                    Ma3allemApp.getInstance().hideDialogue();
                                                    // The id is turned into a string with
                                                    // String.valueOf, so a returned id of 42 is stored
                                                    // as "42".
                                                    getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).edit()
                                                            .putString(SharedUser.sharedID, String.valueOf(result.getResult().getId()))
                                                            .putString(SharedUser.sharedUserToken, result.getResult().getToken())
                                                            .apply();

                                                    // A new account starts with an empty cart, so the
                                                    // stored count is set to "0".
                                                    getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, String.valueOf(0)).apply();

                                                    // The greeting reads the name saved before the
                                                    // dialog opened, with "" if it is missing.
                                                    Ma3allemApp.getInstance().makeToast("مرحبا بك" + getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""), activity);

                                                    startActivity(new Intent(SignUpActivity.this, CategoriesActivity.class));

                                                }

                                                @Override
                                                public void failure(RetrofitError error) {
                                                    Ma3allemApp.getInstance().hideDialogue();

                                                    // network failures come without a response body
                                                    if (error.getResponse() == null) {
                                                        Ma3allemApp.getInstance().makeToast(getString(R.string.internet), activity);
                                                        return;
                                                    }
                                                    // The body is cast to TypedByteArray and its bytes
                                                    // are decoded with the platform's default charset.
                                                    String json = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
                                                    JSONObject jsonObject = null;
                                                    try {
                                                        // A body such as {"error":"text"} parses here, and
                                                        // "text" is then shown as the toast.
                                                        jsonObject = new JSONObject(json);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // A body that is not JSON leaves jsonObject null and
                                                    // ends here with a general message.
                                                    if (jsonObject == null) {
                                                        Ma3allemApp.getInstance().makeToast("حدث خطأ, حاول في وقت اخر!", activity);
                                                        return;
                                                    }
                                                    try {
                                                        // Shows the server's "error" field; if the key is
                                                        // absent, the general message appears instead.
                                                        Ma3allemApp.getInstance().makeToast(jsonObject.getString("error"), activity);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Ma3allemApp.getInstance().makeToast("حدث خطأ, حاول في وقت اخر!", activity);
                                                    }
                                                }
                                            });
                                        } else
                                            Ma3allemApp.getInstance().makeToast("راجع بياناتك", activity);
                                    }
                                })
                                .setNegativeButton("لا أوافق", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Declining only shows a message; no request is sent, and
                                        // the standard dialog button closes the dialog.
                                        Ma3allemApp.getInstance().makeToast("يجب الموافقة على الاتفاقية!", activity);
                                    }
                                })
                                .show();

                        // This writes to SharedUser's "user" file, and runs as soon as the
                        // dialog opens, whether or not the user agrees; type is
                        // always the empty string set at declaration.
                        SharedPreferences.Editor editor = SignUpActivity.this.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                        editor.putString("name", name);
                        editor.putString("email", email);
                        editor.putString("mobile", mobile);
                        editor.putString("type", type);
                        editor.commit();
                    } else {
                        // Validation failures use the app context for the toast and paint its view
                        // with colorPrimaryDark.
                        Toast toast = Toast.makeText(Ma3allemApp.context, "يرجى مراجعة البيانات !", Toast.LENGTH_SHORT);
                        toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                        toast.show();
                    }
                } else {
                    // Shown when the two passwords differ; validateTheForm is not called.
                    Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن تتوافق كلمتا السر !", Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                    toast.show();
                }

            }
        });
    }

    /**
     * One bold typeface is applied to all five input fields and the sign-up button.
     */
    public void initFonts() {
        mobileField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        passwordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        passwordConfirmField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        emailField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        nameField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        signUpButton.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created in onCreate, so it is set by the time onResume runs.
        signUpPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        signUpPresenter.onPause();
    }

    /**
     * Checks the fields in a fixed order: name 10 to 40 characters, e-mail not empty, password 6
     * to 20 characters, mobile exactly 11 characters. The first rule that fails shows its own
     * toast and returns false, so a 3-character name is reported even if every other field is also
     * wrong. Lengths count all characters, spaces included, and the e-mail's format is not
     * checked.
     */
    public boolean validateTheForm() {
        if (nameField.length() >= 10 && nameField.length() <= 40) {
            if (emailField.length() > 0) {
                if (passwordField.length() >= 6 && passwordField.length() <= 20) {
                    // leading letters of the e-mail; the result is not used
                    StringBuilder builder = new StringBuilder();
                    for (char c : emailField.getText().toString().toCharArray()) {
                        if (Character.isLetter(c)) {
                            builder.append(c);
                        } else {
                            break;
                        }
                    }
                    builder.toString();
                    // Only the count is tested: 11 characters pass, and 10 or 12 show the 11-digit
                    // message.
                    if (mobileField.length() == 11) {
                        return true;
                    } else {
                        Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال 11 رقم", Toast.LENGTH_SHORT);
                        toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                        toast.show();
                        return false;
                    }
                } else {
                    Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال كلمة سر مكونة من 6 ل 20", Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                    toast.show();
                    return false;
                }
            } else {
                Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال بريد الكترونى", Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                toast.show();
                return false;
            }
        } else {
            Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن يكون الاسم من 10 ل 40 حرف", Toast.LENGTH_SHORT);
            toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            toast.show();
            return false;
        }
    }

    /**
     * Returns the agreement text for the dialog: four numbered terms joined with newline
     * characters.
     */
    public String getMessage() {
        return "1-يجب أن تتاكد من صحة البيانات المدخلة\n" +
                "2-الالتزام بمواعيد الاستلام\n" +
                "3-عدم توزيع أرقام الكوبونات\n" +
                "4-قيمة التوصيل مجانا حاليا";
    }
}
