/*
 * Shows the address layout under a custom back action bar and sets the bar's title to the
 * act_address_ar string.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import net.cytatia.RamyMohammed.R;

public class AddressActivity extends AppCompatActivity {
    TextView actionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_back);
        // Must follow setCustomView, since the title view lives in that custom layout, and precede
        // setText, which needs the field set.
        this.initUI();
        actionBarTitle.setText(R.string.act_address_ar);


    }

    public void initUI() {
        actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
    }
}
