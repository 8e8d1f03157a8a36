/*
 * Shows the signed-in user's points and lets the user turn them into a discount. onCreate installs
 * a custom action bar and binds the views in initUI. init then sets the title and asks the server
 * for the points, using the token cached in shared preferences. A successful fetch shows the
 * result and caches it as the score. The follow-up button later sends that cached score to the
 * conversion call once the user confirms. A successful conversion shows the discount, resets both
 * the shown and cached score to zero, and caches the discount.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IGame;
import net.cytatia.RamyMohammed.interfaces.IUser;
import net.cytatia.RamyMohammed.model.Score;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PointsActivity extends AppCompatActivity {
    CustomTextView scoreView;
    ImageView ivBack;
    TextView titleView;
    Button followUpButton;
    PointsActivity activity;
    TextView discountView;

    private static int currentPage = 0;
    private static String[] XMEN;
    private static ViewPager mPager;
    private ArrayList<String> XMENArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        // Setting only DISPLAY_SHOW_CUSTOM hides the default title and home views, so the custom
        // layout set next is what shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_favorite);
        // Kept so the anonymous listeners and callbacks below can pass the activity as their
        // context.
        activity = PointsActivity.this;
        // initUI must run before init, because init writes to titleView and its callback writes to
        // scoreView, and initUI binds both of them.
        initUI();
        init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context becomes whatever ContextWrapper.wrap returns for the incoming one, so
        // resources and the getSharedPreferences calls made here go through it.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    private void init() {
        titleView.setText(R.string.points);

        IUser userApi = Ma3allemApp.getRestAdapter().create(IUser.class);
        SharedPreferences spUser = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        // An empty string is sent when no token has been cached yet, and the request is still
        // made.
        String token = spUser.getString(SharedUser.sharedUserToken, "");

        // Retrofit 1 runs these callbacks on the Android main thread, so they can update the views
        // directly.
        userApi.getUserPoints(token, new Callback<Score>() {
            @Override
            public void success(Score score, Response response) {
                scoreView.setText(score.getResult());
                SharedPreferences spUser = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                // The conversion dialog later reads this cached value, so the score sent for
                // conversion is the last one fetched here. commit writes synchronously before it
                // returns.
                spUser.edit()
                        .putString(SharedUser.sharedScore, score.getResult())
                        .commit();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the score view keeps whatever it showed and no score is cached.
                Ma3allemApp.getInstance().makeToast("حدث خطأ, حاول في وقت اخر!", activity);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void initUI() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        scoreView = (CustomTextView) findViewById(R.id.tv_score);
        discountView = (TextView) findViewById(R.id.tv_discount);

        followUpButton = ((Button) findViewById(R.id.bt_follow_up));

        followUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless the user picks the positive button. The negative button
                // has no listener and only dismisses the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage("حصول على خصم؟!")
                        .setIcon(null)
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                IGame gameApi = Ma3allemApp.getRestAdapter().create(IGame.class);
                                SharedPreferences spUser = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                                String token = spUser.getString(SharedUser.sharedUserToken, "");
                                // Read from the cache rather than from scoreView. If no fetch has
                                // succeeded and nothing was stored earlier, this is the empty
                                // string.
                                String score = spUser.getString(SharedUser.sharedScore, "");

                                gameApi.convertScore(
                                        token,
                                        score,
                                        new Callback<Score>() {
                                            @Override
                                            public void success(Score score, Response response) {

                                                discountView.setText(score.getResult());
                                                // The server's result is shown as the new discount,
                                                // and the points are shown as zero without fetching
                                                // them again.
                                                scoreView.setText("0");
                                                Ma3allemApp.getInstance().makeToast("مبروك, تم تحويل نقاطك لخصم", activity);
                                                SharedPreferences spUser = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                                                // Score and discount are written in one commit, so
                                                // the cache matches what the screen now shows.
                                                spUser.edit()
                                                        .putString(SharedUser.sharedScore, "0")
                                                        .putString(SharedUser.sharedDiscount, score.getResult())
                                                        .commit();
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                // On failure neither the views nor the cached score
                                                // change.
                                                Ma3allemApp.getInstance().makeToast("فشلت عملية التحويل", activity);

                                            }
                                        });


                            }
                        })
                        .setNegativeButton("لا", null)
                        .show();

            }
        });
    }
}
