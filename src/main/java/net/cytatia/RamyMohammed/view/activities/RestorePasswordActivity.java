/*
 * Screen for restoring a password by mobile number, with links to sign in and to register.
 * onCreate binds the views and their listeners in initUi, then applies a typeface to the mobile
 * field and the restore button. Pressing restore only shows a toast, and the typed mobile number
 * is not read.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;

public class RestorePasswordActivity extends AppCompatActivity {
    Button restoreButton;
    TextView signInView, registerView, backView;
    EditText mobileField;
    RestorePasswordActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_password);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        activity = this;

        initUi();
        // Runs after initUi because it uses the fields bound there.
        initFonts();
    }

    public void initUi() {
        backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        signInView = ((TextView) findViewById(R.id.tv_signin));
        signInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in screen is started on top of this one, which is not finished, so
                // pressing back there returns here.
                startActivity(new Intent(RestorePasswordActivity.this, SignInActivity.class));
            }
        });
        registerView = ((TextView) findViewById(R.id.tv_register));
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens registration the same way, leaving this screen on the back stack.
                startActivity(new Intent(RestorePasswordActivity.this, net.cytatia.RamyMohammed.view.activities.SignUpActivity.class));
            }
        });

        mobileField = ((EditText) findViewById(R.id.ed_mobile));
        restoreButton = ((Button) findViewById(R.id.bt_restore));
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made. The same toast shows whatever the mobile field holds.
                Ma3allemApp.getInstance().makeToast("حدثت مشكلة يرجي الرجوع للادارة تليفونيا", activity);
            }
        });
    }

    public void initFonts() {
        mobileField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        restoreButton.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the default back behaviour, which finishes this activity. The back
        // view's listener relies on it.
        super.onBackPressed();
    }
}
