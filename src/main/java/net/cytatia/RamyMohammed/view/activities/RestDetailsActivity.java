/*
 * Shows the details screen for one listing, built entirely from the launching intent's extras: a
 * string-list image extra feeds a swipeable pager with tab dots, and string extras fill the type,
 * section, area, services, per-day prices, rating, category and map marker. onCreate inflates the
 * layout, asks for the map asynchronously, and then runs initUI before init, because init writes
 * into views that initUI looks up. Bookmarking, booking and rating first check for a saved user
 * id; without one they offer sign-in or sign-up. Reviews are requested by id and shown in a dialog
 * once setReviewsList receives the list.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.BookmarkAddHandler;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.RateHandler;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.ReviewsHandler;
import net.cytatia.RamyMohammed.adapters.ImagesAdapter;
import net.cytatia.RamyMohammed.adapters.ReviewsAdapter;
import net.cytatia.RamyMohammed.adapters.ServicesAdapter;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Review;

/**
 * Implements OnMapReadyCallback so the map fragment can hand the ready GoogleMap to onMapReady
 * once getMapAsync in onCreate finishes.
 */
public class RestDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Self-reference used as the Context for dialogs and passed to the request handlers; it is
     * assigned at the end of onCreate, and it is only read inside click listeners that run after
     * that.
     */
    RestDetailsActivity activity;
    /**
     * Static, so it holds the pager of whichever instance ran init most recently.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    private static String[] XMEN;
    private ArrayList<String> XMENArray = new ArrayList<String>();
    /**
     * Bound in init and given the services adapter there.
     */
    public gridCustom servicesGrid;
    /**
     * Set only in onMapReady; it stays null until the map has loaded.
     */
    private GoogleMap mMap;
    TextView sakanTypeText, kesmText, areaText, extraDetailsText, satPriceText, sunPriceText, monPriceText, tuesPriceText, wedPriceText, thurPriceText, friPriceText, fetrPriceText, adhaPriceText, catNameText, womenText, menText, nameText, cityDistrictText, rateText, actionBarTitle, bookText;
    ImageView backIcon, shareIcon, bookmarkIcon;
    RatingBar ratingBar;
    Button rateButton, commentsButton;
    String categoryName;
    /**
     * Written by setReviewsList and read by showDialogReviews, so the reviews dialog always shows
     * the most recently received list.
     */
    List<Review> reviewsList;
    /**
     * Image addresses from the "images_array" extra; init reads its size, so the launching intent
     * is expected to supply it.
     */
    ArrayList<String> imageUrls;

    /**
     * The annotation declares that onCreate requires API level 21 (Lollipop) or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_details);

        // Replaces the default action bar content with a custom layout; initUI later finds the
        // back and share icons and the title view inside it.
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_home);

        // The extra is stored as a Serializable, so it is cast back to the list type the images
        // adapter takes.
        imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("images_array");

        // The map loads asynchronously; onMapReady reads only intent extras, so it does not depend
        // on initUI or init having finished.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // initUI must come first: init calls setText on fields that are null until initUI assigns
        // them.
        initUI();
        init();
        // Assigned here, after the listeners are registered; those listeners read it only when
        // clicked, by which time it is set.
        activity = this;

    }

    /**
     * Fills every view from intent extras, so each extra it reads with equals ("sakan", "kesm",
     * "catid") must be present on the launching intent.
     */
    private void init() {
        mPager = (ViewPager) findViewById(R.id.image_pager);
        // The adapter receives both the application context and this activity, along with the
        // image list.
        mPager.setAdapter(new ImagesAdapter(Ma3allemApp.context, this,imageUrls));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mPager, true);

        // mirrored for the right-to-left layout
        mPager.setRotationY(180);
        tabLayout.setRotationY(180);

        // With exactly one image the dots would be a single meaningless tab, so the indicator is
        // zeroed and the strip hidden; an empty list still shows the strip.
        if (imageUrls.size() == 1){
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setVisibility(View.INVISIBLE);
        }

        // Maps the three accepted values "all", "family" and "singles" to Arabic labels; any other
        // value leaves the text as set in the layout.
        if (getIntent().getStringExtra("sakan").equals("all"))
            sakanTypeText.setText("عوائل وعزاب");
        else if (getIntent().getStringExtra("sakan").equals("family"))
            sakanTypeText.setText("عوائل");
        else if (getIntent().getStringExtra("sakan").equals("singles"))
            sakanTypeText.setText("عزاب");
        // Values "1" to "3" pick a label for the number of sections; other values leave the view
        // unchanged.
        if (getIntent().getStringExtra("kesm").equals("1"))
            kesmText.setText("قسم");
        else if (getIntent().getStringExtra("kesm").equals("2"))
            kesmText.setText("قسمين");
        else if (getIntent().getStringExtra("kesm").equals("3"))
            kesmText.setText("ثلاثة أقسام");
        // The area extra is shown with a square-metre suffix appended.
        areaText.setText(getIntent().getStringExtra("mesha") + " م2");
        extraDetailsText.setText(" مناسب لـــ " + getIntent().getStringExtra("suitability"));


        // Splits on commas and absorbs whitespace on either side, so "pool , wifi,parking" becomes
        // three entries with no padding; an empty extra yields a single empty entry.
        List<String> services = Arrays.asList(getIntent().getStringExtra("services_as_string").split("\\s*,\\s*"));


        // The grid is mirrored like the pager and set to expanded before its adapter is attached.
        servicesGrid = (gridCustom) findViewById(R.id.gv_services);
        servicesGrid.setRotationY(180);
        servicesGrid.setExpanded(true);
        ServicesAdapter adapter = new ServicesAdapter(Ma3allemApp.context, R.layout.services, services);
        servicesGrid.setAdapter(adapter);


        // Each price is shown with a currency word appended; Sunday, Tuesday and Wednesday all
        // read "price_main", while the other days read their own extras.
        satPriceText.setText(getIntent().getStringExtra("prices_sat") + "جنيه");
        sunPriceText.setText(getIntent().getStringExtra("price_main") + "جنيه");
        tuesPriceText.setText(getIntent().getStringExtra("price_main") + "جنيه");
        wedPriceText.setText(getIntent().getStringExtra("price_main") + "جنيه");
        monPriceText.setText(getIntent().getStringExtra("prices_mon") + "جنيه");
        thurPriceText.setText(getIntent().getStringExtra("prices_thur") + "جنيه");
        friPriceText.setText(getIntent().getStringExtra("prices_fri") + "جنيه");
        fetrPriceText.setText(getIntent().getStringExtra("prices_fetr") + "جنيه");
        adhaPriceText.setText(getIntent().getStringExtra("prices_adha") + "جنيه");
        nameText.setText(getIntent().getStringExtra("name"));
        cityDistrictText.setText(getIntent().getStringExtra("city") + " - " + getIntent().getStringExtra("district"));
        womenText.setText(getIntent().getStringExtra("women"));
        menText.setText(getIntent().getStringExtra("men"));

        // The rating text and bar are filled only when "rate" is non-empty and not zero, so a
        // missing or zero rating leaves both views as laid out.
        if (getIntent().getStringExtra("rate") != null && !getIntent().getStringExtra("rate").equals(""))
            if (Float.parseFloat(getIntent().getStringExtra("rate")) != 0.0f) {
                // For rate "4.5" and rate_total "12" this shows "5/4.5" followed by three spaces,
                // a label, and 12; Float.toString prints "4.0" for a whole-number rate.
                rateText.setText("5/" + Float.parseFloat(getIntent().getStringExtra("rate")) + "   " + "التقييمات : " + getIntent().getStringExtra("rate_total"));
                ratingBar.setRating(Float.parseFloat(getIntent().getStringExtra("rate")));
            }

        // Category ids "1" to "4" choose both the shown label and categoryName; any other id
        // leaves categoryName null.
        if (getIntent().getStringExtra("catid").equals("1")) {
            catNameText.setText("استراحة");
            categoryName = "استراحة";
        } else if (getIntent().getStringExtra("catid").equals("2")) {
            catNameText.setText("شاليه");
            categoryName = "شاليه";
        } else if (getIntent().getStringExtra("catid").equals("3")) {
            catNameText.setText("مخيم");
            categoryName = "مخيم";
        } else if (getIntent().getStringExtra("catid").equals("4")) {
            catNameText.setText("ملعب");
            categoryName = "ملعب";
        }

        // The custom action bar title mirrors the listing name.
        actionBarTitle.setText(getIntent().getStringExtra("name"));


    }

    /**
     * Looks up every view and registers click listeners; it must run before init, which writes
     * into the views it assigns.
     */
    public void initUI() {
        sakanTypeText = (TextView) findViewById(R.id.tv_sakan_type);
        kesmText = (TextView) findViewById(R.id.tv_kesm);
        areaText = (TextView) findViewById(R.id.tv_mesaha);
        extraDetailsText = (TextView) findViewById(R.id.tv_extra_details);
        satPriceText = (TextView) findViewById(R.id.tv_price_sat);
        sunPriceText = (TextView) findViewById(R.id.tv_price_sun);
        monPriceText = (TextView) findViewById(R.id.tv_price_mon);
        tuesPriceText = (TextView) findViewById(R.id.tv_price_tues);
        wedPriceText = (TextView) findViewById(R.id.tv_price_wed);
        thurPriceText = (TextView) findViewById(R.id.tv_price_thur);
        friPriceText = (TextView) findViewById(R.id.tv_price_fri);
        fetrPriceText = (TextView) findViewById(R.id.tv_price_fetr);
        adhaPriceText = (TextView) findViewById(R.id.tv_price_adha);
        catNameText = (TextView) findViewById(R.id.tv_cat_name);
        womenText = (TextView) findViewById(R.id.tv_women);
        menText = (TextView) findViewById(R.id.tv_men);
        nameText = (TextView) findViewById(R.id.tv_name);
        cityDistrictText = (TextView) findViewById(R.id.tv_city_district);
        rateText = (TextView) findViewById(R.id.tv_rate);
        ratingBar = (RatingBar) findViewById(R.id.rb_rate);
        // Mirrored like the pager so the stars fill from the right.
        ratingBar.setRotationY(180);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        actionBarTitle = (TextView) findViewById(R.id.action_bar_title);


        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The back icon in the custom action bar behaves like the system back button.
                onBackPressed();
            }
        });
        // Shares a plain-text message built from the name, city and district, plus a store link
        // formed from this app's package name.
        shareIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "أنصحك بإلقاء نظرة علي " + getIntent().getStringExtra("name")
                                + "\n" + getIntent().getStringExtra("city") + " - " + getIntent().getStringExtra("district")
                                + "\n" + "تطبيق بيت النخيل"
                                + "\n" + "تحميل التطبيق"
                                + "\n"
                                + "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                sendIntent.setType("text/plain");
                // createChooser always shows the app picker, even when the user has set a default
                // app for sending text.
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            }
        });


        bookmarkIcon = (ImageView) findViewById(R.id.iv_bookmark);
        bookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user may bookmark; otherwise a dialog offers sign-in, sign-up
                // or close.
                if (checkLogin()) {
                    HashMap<String, String> map = new HashMap<>();
                    // The user id comes from the "user" preferences, the same value checkLogin
                    // tests, so it is non-empty on this branch.
                    map.put("userid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
                    map.put("restid", getIntent().getStringExtra("id"));
                    map.put("deviceName", "Android");
                    try {
                        // Posts the user id, listing id and a fixed "Android" device name; the
                        // activity is passed so the handler can report back to it.
                        new BookmarkAddHandler()
                                .StartRequestPost("http://www.app-backend.example/API-APP/saveFavorite.php", map, activity);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Positive opens SignInActivity, neutral opens SignUpActivity, negative only
                    // dismisses; the same three-button prompt appears for booking and rating.
                    new AlertDialog.Builder(activity)
                            .setTitle("إضافة إلى المفضلة")
                            .setMessage("حتى تستطيع الإضافة للمفضلة يجب أن تقوم بتسجيل الدخول أولا")
                            .setIcon(null)
                            .setPositiveButton("تسجيل الدخول", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(RestDetailsActivity.this, SignInActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                            ).setNeutralButton("تسجيل حساب", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(RestDetailsActivity.this, SignUpActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                            ).setNegativeButton("إغلاق",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            }
        });


        bookText = (TextView) findViewById(R.id.tv_book);

        bookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Booking requires login; the booking screen receives the listing id, category and
                // every per-day price extra.
                if (checkLogin()) {
                    // Unlike init, which shows price_main for Sunday, Tuesday and Wednesday, this
                    // forwards the separate prices_sun, prices_tues and prices_wed extras.
                    Intent i = new Intent(RestDetailsActivity.this, BookingActivity.class);
                    i.putExtra("id", getIntent().getStringExtra("id"));
                    i.putExtra("catid", getIntent().getStringExtra("catid"));
                    i.putExtra("price_main", getIntent().getStringExtra("price_main"));
                    i.putExtra("prices_sat", getIntent().getStringExtra("prices_sat"));
                    i.putExtra("prices_sun", getIntent().getStringExtra("prices_sun"));
                    i.putExtra("prices_mon", getIntent().getStringExtra("prices_mon"));
                    i.putExtra("prices_tues", getIntent().getStringExtra("prices_tues"));
                    i.putExtra("prices_wed", getIntent().getStringExtra("prices_wed"));
                    i.putExtra("prices_thur", getIntent().getStringExtra("prices_thur"));
                    i.putExtra("prices_fri", getIntent().getStringExtra("prices_fri"));
                    i.putExtra("prices_fetr", getIntent().getStringExtra("prices_fetr"));
                    i.putExtra("prices_adha", getIntent().getStringExtra("prices_adha"));
                    startActivity(i);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("الحجز")
                            .setMessage("حتى تتمكن من الحجز يجب أن تقوم بتسجيل الدخول أولا")
                            .setIcon(null)
                            .setPositiveButton("تسجيل الدخول", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(RestDetailsActivity.this, SignInActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                            ).setNeutralButton("تسجيل حساب", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(RestDetailsActivity.this, SignUpActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                            ).setNegativeButton("إغلاق",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            }
        });

        rateButton = (Button) findViewById(R.id.bt_rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-in user gets the rating dialog; anyone else gets the sign-in prompt.
                if (checkLogin())
                    showRateDialogue();
                else {
                    new AlertDialog.Builder(activity)
                            .setTitle("التقييم")
                            .setMessage("حتى تستطيع التقييم يجب أن تقوم بتسجيل الدخول أولا")
                            .setIcon(null)
                            .setPositiveButton("تسجيل الدخول", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(RestDetailsActivity.this, SignInActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                            ).setNeutralButton("تسجيل حساب", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(RestDetailsActivity.this, SignUpActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                            ).setNegativeButton("إغلاق",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            }
        });

        // Reviews are fetched on every click, so each opening shows freshly requested data.
        commentsButton = (Button) findViewById(R.id.bt_comments);
        commentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Execution and interruption failures from starting the request are printed
                    // and swallowed, and no dialog appears in that case.
                    fireServiceReviews(getIntent().getStringExtra("id"));
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs once the map fragment's GoogleMap is ready; it places a marker only when coordinates
     * were supplied.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        // Only "lat" is checked for presence before both it and "lng" are parsed as doubles.
        if (getIntent().getStringExtra("lat") != null && !getIntent().getStringExtra("lat").equals("")) {
            // The marker has an empty title, and its info window is opened at once.
            mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lng"))))
                    .title(""))
                    .showInfoWindow();

            // Zoom level 12 centres the camera on the listing with its surroundings in view.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
                            Double.parseDouble(getIntent().getStringExtra("lng"))),
                    12));

            // These settings only enable the my-location button and the map toolbar; the map is
            // otherwise left as the fragment created it.
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.getUiSettings().setMapToolbarEnabled(true);

            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {

                }
            });
        }

    }

    /**
     * Builds a titleless rating dialog with a star bar, a title field and a comment field;
     * confirming submits through fireServiceRate.
     */
    public void showRateDialogue() {
        final Dialog dialog = new Dialog(activity);
        String lang = getSharedPreferences("lang", MODE_PRIVATE).getString("lang", "");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_rate);
        dialog.setTitle("");

        final RatingBar bar = (RatingBar) dialog.findViewById(R.id.rb_dailog);
        bar.setRotationY(180);
        // A step of 1 allows only whole stars, so the submitted rating is a value like "3.0".
        bar.setStepSize(1f);


        ImageView cancelDialog = (ImageView) dialog.findViewById(R.id.iv_cancel);
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the cancel icon discards the input without sending anything.
                dialog.dismiss();
            }
        });
        final EditText comment = (EditText) dialog.findViewById(R.id.ed_comment);
        comment.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        final EditText title = (EditText) dialog.findViewById(R.id.ed_title);


        Button confirmDialog = (Button) dialog.findViewById(R.id.bt_confirm);
        confirmDialog.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        confirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is read at confirm time; zero stars is accepted, since nothing here
                // checks the rating value.
                float ratingValue = bar.getRating();

                // If either the title or the comment is empty, the click does nothing and the
                // dialog stays open.
                if (!comment.getText().toString().equals("") && !title.getText().toString().equals("") && !comment.getText().toString().equals(null) && !title.getText().toString().equals(null)) {
                    // A 9-character comment shows an alert and keeps the dialog; 10 or more
                    // characters submits the review.
                    if (comment.length() >= 10) {
                        try {
                            fireServiceRate(ratingValue, comment.getText().toString(), title.getText().toString());
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed after the request is started, including when
                        // starting it threw and the exception was printed.
                        dialog.dismiss();
                    } else {
                        new AlertDialog.Builder(activity)
                                .setTitle("بيت النخيل")
                                .setMessage("يجب إدخال تعليق مكون من 10 أحرف أو أكثر")
                                .setIcon(null)
                                .setNegativeButton("إغلاق", null).show();
                    }
                }
            }
        });
        // The dialog is shown before it is resized, so the new layout size applies to a window
        // that is already attached.
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The width is the full screen width and the height is two thirds, with integer division
        // first: a 1920-pixel screen gives 640*2 = 1280, and a 1000-pixel one gives 333*2 = 666.
        dialog.getWindow().setLayout(width, (height / 3) * 2);
    }

    /**
     * Posts the rating, title, comment, user id and listing id with an empty device name, and
     * passes the activity to RateHandler.
     */
    private void fireServiceRate(float ratingValue, String comment, String title) throws ExecutionException, InterruptedException {
        String userId = getSharedPreferences("user", MODE_PRIVATE).getString("id", "");
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf renders the float as text, for example 4.0f becomes "4.0".
        map.put("rating", String.valueOf(ratingValue));
        map.put("title", String.valueOf(title));
        map.put("comment", String.valueOf(comment));
        map.put("user", userId);
        map.put("rest", String.valueOf(getIntent().getStringExtra("id")));
        map.put("deviceName", "");
        new RateHandler().StartRequestPost("http://www.app-backend.example/API-APP/saveReview.php", map, activity);
    }

    /**
     * Lists reviewsList in a vertical RecyclerView inside a dialog; the title argument is not
     * used.
     */
    public void showDialogReviews(String title) {
        final Dialog dialog = new Dialog(activity);
        String lang = getSharedPreferences("lang", MODE_PRIVATE).getString("lang", "");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_review);
        dialog.setTitle("");

        // reviewsList must be set before this runs, since both the adapter and the empty check
        // below read it; setReviewsList assigns it first and then calls this method.
        ReviewsAdapter reviewsAdapter = new ReviewsAdapter(Ma3allemApp.context, reviewsList, activity);
        RecyclerView rateRecycle = (RecyclerView) dialog.findViewById(R.id.rv_rate);
        rateRecycle.setHasFixedSize(true);
        rateRecycle.setLayoutManager(new LinearLayoutManager(activity));
        rateRecycle.setAdapter(reviewsAdapter);

        CustomTextView noReview = (CustomTextView) dialog.findViewById(R.id.tv_no);
        // The "no reviews" text is shown only for an empty list; INVISIBLE keeps its space in the
        // layout when hidden.
        if (reviewsList.size() == 0)
            noReview.setVisibility(View.VISIBLE);
        else
            noReview.setVisibility(View.INVISIBLE);

        ImageView cancelDialog = (ImageView) dialog.findViewById(R.id.iv_cancel);
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // As with the rating dialog, the dialog is shown first and sized afterwards.
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Full width, and 100 pixels less than the screen height: 1920 gives 1820.
        dialog.getWindow().setLayout(width, height - 100);
    }

    /**
     * Sends a GET request with the listing id as the "rest" query parameter, and passes the
     * activity to ReviewsHandler.
     */
    private void fireServiceReviews(String idItem) throws ExecutionException, InterruptedException {
        new ReviewsHandler().StartRequestGet("http://www.app-backend.example/API-APP/getReviews.php?rest=" + idItem, activity);
    }

    /**
     * Stores the received list and immediately opens the reviews dialog, so every call opens a new
     * dialog.
     */
    public void setReviewsList(List<Review> reviewsList) {
        this.reviewsList = reviewsList;
        showDialogReviews("");
    }

    /**
     * Reports a login when the "user" preferences hold a non-empty "id"; a missing key falls back
     * to "" and returns false.
     */
    public boolean checkLogin() {
        String userId = getSharedPreferences("user", MODE_PRIVATE).getString("id", "");
        if (userId.equals("") || userId.equals(null))
            return false;
        else
            return true;
    }

    /**
     * Shows a themed, non-cancelable alert titled with the given message, whose only button closes
     * it.
     */
    public void showAlertLogin(String message) {
        AlertDialog.Builder builder;

        // The ContextThemeWrapper applies the AlertDialogCustom style to this dialog only, leaving
        // the activity theme unchanged.
        builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle(message);

        builder.setMessage("يرجى تسجيل الدخول أولا")
                .setCancelable(false)
                .setPositiveButton("إغلاق", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
