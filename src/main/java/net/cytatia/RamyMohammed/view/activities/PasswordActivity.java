/*
 * Shows the password screen under the back-style custom action bar and titles it from a string
 * resource. The custom view is set before initUI looks up action_bar_title, and the title is
 * written only after initUI has found that view.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import net.cytatia.RamyMohammed.R;

public class PasswordActivity extends AppCompatActivity {

    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_back);

        initUI();

        titleView.setText(R.string.act_password_ar);
    }

    public void initUI() {

        titleView = (TextView) findViewById(R.id.action_bar_title);

    }

}
