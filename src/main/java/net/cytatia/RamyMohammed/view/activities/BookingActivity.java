/*
 * Builds the booking screen from its launching intent. It sets up a custom action bar with a back
 * icon and a title, writes one line with the place number, and builds a ten-line price list from
 * the extras.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.ContextWrapper;

/**
 * Booking screen opened from RestDetailsActivity's tv_book: shows the place's number and its
 * prices per day, as the "id" and "price_main"/"prices_*" extras carry them.
 */
public class BookingActivity extends AppCompatActivity {
    ImageView backButton;
    TextView actionBarTitle;

    // The price extras and the label shown before each, in the order they are listed.
    private static final String[] PRICE_KEYS = {"price_main", "prices_sat", "prices_sun", "prices_mon",
            "prices_tues", "prices_wed", "prices_thur", "prices_fri", "prices_fetr", "prices_adha"};
    /**
     * Read by index together with PRICE_KEYS, so both arrays must keep the same length and order.
     */
    private static final String[] PRICE_LABELS = {"السعر", "السبت", "الأحد", "الاثنين",
            "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "عيد الفطر", "عيد الأضحى"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_favorite);
        // Must follow setCustomView, since iv_back and action_bar_title are in the custom bar, and
        // must come before the title is set, because that step uses actionBarTitle.
        initUI();
        actionBarTitle.setText("الحجز");

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_booking_place)).setText("رقم المكان: " + intent.getStringExtra("id"));
        StringBuilder prices = new StringBuilder();
        for (int i = 0; i < PRICE_KEYS.length; i++) {
            // A newline goes before every entry but the first, so the text has no trailing blank
            // line.
            if (i > 0)
                prices.append("\n");
            // Each line is label, colon, value and currency word; for example, prices_sat = "150"
            // gives the Saturday label followed by ": 150" and the currency.
            prices.append(PRICE_LABELS[i]).append(": ").append(intent.getStringExtra(PRICE_KEYS[i])).append(" جنيه");
        }
        ((TextView) findViewById(R.id.tv_booking_prices)).setText(prices.toString());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is the one ContextWrapper.wrap returns.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    public void initUI() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
