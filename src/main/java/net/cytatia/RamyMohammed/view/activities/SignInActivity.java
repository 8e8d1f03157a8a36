/*
 * Signs a user in with phone and password and then sends them to the categories screen. Tapping
 * the button sends both values, the label "Android" and the Firebase instance token to the login
 * endpoint while a progress dialog is shown. On success the returned user's fields are written to
 * the SharedUser preferences file, and callUpdateCart then reads the stored id back to fetch the
 * cart and save its item count. Links on the form open password restore and sign-up. The
 * LoginPresenter created in onCreate receives each onResume and onPause.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.ICart;
import net.cytatia.RamyMohammed.interfaces.IUser;
import net.cytatia.RamyMohammed.model.Carts;
import net.cytatia.RamyMohammed.model.SignInMain;
import net.cytatia.RamyMohammed.presenter.LoginPresenter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignInActivity extends AppCompatActivity {

    TextView backTextView,registerTextView,forgotPasswordView;

    EditText phoneField,passwordField;

    Button signInButton;

    /**
     * Read from the fields on each sign-in tap; empty text is sent as it stands, since nothing is
     * checked locally.
     */
    String phoneNumber,password;


    /**
     * Created in onCreate, which runs before onResume and onPause, so those calls always find it
     * set.
     */
    LoginPresenter loginPresenter;


    /**
     * Lets the anonymous listeners and callbacks pass the activity where a plain this would mean
     * the listener.
     */
    SignInActivity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Asks for fine location on every start while it is not granted, with request code 1; the
        // form does not wait for the answer.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
        // initUi must run before initFonts, because initFonts uses phoneField and passwordField,
        // which initUi looks up; in the other order they are still null.
        initUi();
        initFonts();
        activity = SignInActivity.this;
        // onCreate runs once per instance, so the presenter is always created here.
        if(loginPresenter==null) {
            loginPresenter = new LoginPresenter(activity);
        }
    }
    public void initUi(){
        forgotPasswordView=(TextView) findViewById(R.id.tv_forgotpassword);
        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this, RestorePasswordActivity.class));
            }
        });
        backTextView=(TextView) findViewById(R.id.tv_back);
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        phoneField=(EditText)findViewById(R.id.ed_phone);
        passwordField=(EditText)findViewById(R.id.ed_password);
        registerTextView =(TextView) findViewById(R.id.tv_register);
        registerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this, SignUpActivity.class));
            }
        });
        signInButton=(Button) findViewById(R.id.bt_signin);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumber =phoneField.getText().toString();
                password= passwordField.getText().toString();
                // The dialog opens before the request goes out, and both callbacks below hide it.
                Ma3allemApp.getInstance().showDialogue(activity);
                // Password is passed before phone, followed by the OS label and the Firebase
                // token.
                Ma3allemApp.getRestAdapter().create(IUser.class).logIn(password, phoneNumber,"Android", FirebaseInstanceId.getInstance().getToken(),new Callback<SignInMain>() {
                    @Override
                    public void success(SignInMain user, Response response) {
                        Ma3allemApp.getInstance().hideDialogue();
                        Ma3allemApp.getInstance().makeToast(" أهلا يا "+user.getUser().getUserName(), activity);
                        // commit writes the file synchronously, so when callUpdateCart reads
                        // sharedID back from the same file it already gets the new user's id.
                        SharedPreferences sharedPreferences = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                        sharedPreferences.edit()
                                .putString(SharedUser.sharedDNAME, user.getUser().getUserName())
                                .putString(SharedUser.sharedID, user.getUser().getUserId())
                                .putString(SharedUser.sharedEMAIL, user.getUser().getUserMail())
                                .putString(SharedUser.sharedPHONE, user.getUser().getPhone())
                                .putString(SharedUser.sharedUserToken, user.getUser().getUserToken())
                                .putString(SharedUser.sharedScore, user.getUser().getScore())
                                .putString(SharedUser.sharedLevel, user.getUser().getLevel())
                                .putString(SharedUser.sharedPlayCount, user.getUser().getPlayCount())
                                .putString(SharedUser.sharedDiscount, user.getUser().getDiscount())
                                .commit();
                        // Navigation to the categories screen happens inside the cart callback,
                        // whether the cart request succeeds or fails.
                        callUpdateCart();


                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // Network errors and rejected credentials end the same way: the dialog is
                        // closed and one message is shown.
                        Ma3allemApp.getInstance().hideDialogue();
                        Ma3allemApp.getInstance().makeToast("تأكد من بياناتك!", activity);
                    }
                });

            }
        });
        // The button's typeface is set here; initFonts only covers the two text fields.
        signInButton.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    protected void attachBaseContext(Context newBase) {
        // Everything the activity reads through its context, resources included, comes from the
        // context ContextWrapper.wrap returns.
        super.attachBaseContext(ContextWrapper.wrap            (newBase));
    }
    public void initFonts(){
        phoneField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        passwordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        loginPresenter.onPause();
    }

   /**
    * Reads the user id from SharedUser, with "" if none is stored, and asks the cart service for
    * that user's carts.
    */
   public void callUpdateCart(){
       SharedPreferences sharedPreferences = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);

       Ma3allemApp.getRestCartAdapter().create(ICart.class).getCarts(sharedPreferences.getString(SharedUser.sharedID,""), new Callback<Carts>() {
           @Override
           public void success(Carts carts, Response response) {
               // A null result list is stored as "0"; otherwise the list size is stored as a
               // string, so a cart of 3 items gives "3".
               if (carts.getResult()!=null)
                   getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, String.valueOf(carts.getResult().size())).apply();
               else
                   getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, String.valueOf(0)).apply();

               // Sign-in is not finished, so going back from the categories screen returns here.
               startActivity(new Intent(SignInActivity.this, CategoriesActivity.class));
           }

           // The user is logged in even if the cart count could not be read: the stored count
           // stays as it was.
           @Override
           public void failure(RetrofitError error) {
               startActivity(new Intent(SignInActivity.this, CategoriesActivity.class));
           }
       });
   }
}
