/*
 * Runs the contact form. It requires first name, last name, phone, email and message to be
 * non-empty, then sends them through IContactUs with the two name parts joined by a space. On
 * success it shows a toast and opens HomeActivity; on failure it shows a toast and the form stays
 * as filled in.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IContactUs;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContactUsActivity extends AppCompatActivity {

    TextView titleView;
    ImageView backButton;
    ContactUsActivity activity;
    EditText firstName;
    EditText lastName;
    EditText message;
    EditText email;
    EditText phone;
    TextView sendButton;

    ArrayList<String> images;
    private static int currentPage = 0;

    private ArrayList<String> XMENArray = new ArrayList<String>();
    private static String[] XMEN ;
    private static ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_back);

        // Cast to ArrayList<String>; it holds null when the intent has no such extra.
        images = (ArrayList<String>) getIntent().getSerializableExtra("images_array");


        initUI();
        init();
        initFonts();

        // Assigned after initUI; that is enough because the send callbacks that read it only run
        // later, after a click.
        activity = this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    /**
     * Must run after initUI, which looks up titleView.
     */
    private void init() {
        titleView.setText(R.string.contacts);

    }

    /**
     * This method use to initialise ui items.
     */
    public void initUI(){
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.action_bar_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        firstName = (EditText) findViewById(R.id.ed_fisrt_name);
        lastName = (EditText) findViewById(R.id.ed_last_name);
        phone = (EditText) findViewById(R.id.ed_phone);
        email = (EditText) findViewById(R.id.ed_mail);
        message = (EditText) findViewById(R.id.ed_message);

        sendButton = (TextView) findViewById(R.id.tv_send);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each field is checked only for empty text after toString, so a field holding
                // just spaces passes.
                if(!firstName.getText().equals(null) && !firstName.getText().toString().equals("") &&
                        !lastName.getText().equals(null) && !lastName.getText().toString().equals("") &&
                        !phone.getText().equals(null) && !phone.getText().toString().equals("") &&
                        !message.getText().equals(null) && !message.getText().toString().equals("") &&
                        !email.getText().equals(null) && !email.getText().toString().equals("")){

                    IContactUs contactUs = Ma3allemApp.getRestAdapter().create(IContactUs.class);
                    // The name is sent as one string, for example "Sara" and "Ali" become "Sara
                    // Ali".
                    contactUs.sendMessage(firstName.getText().toString()+" "+lastName.getText().toString(),
                            phone.getText().toString(), email.getText().toString(), message.getText().toString(), new Callback<JSONObject>() {
                                @Override
                                public void success(JSONObject jsonObject, Response response) {
                                    Ma3allemApp.getInstance().makeToast("تم الارسال بنجاح,انتظرالرد!",activity);
                                    // Opens HomeActivity on top of this screen without finishing
                                    // it.
                                    startActivity(new Intent(ContactUsActivity.this,HomeActivity.class));
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Ma3allemApp.getInstance().makeToast("حدث خطأ, حاول في وقت اخر!",activity);
                                }
                            });
                }else {
                    // The toast is shown through the application context.
                    Toast.makeText(Ma3allemApp.context, "برجاء إكمال البيانات", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Applies the same bold typeface to the send button and all five input fields.
     */
    public void initFonts(){
        sendButton.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        firstName.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        lastName.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        phone.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        email.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        message.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }
}
