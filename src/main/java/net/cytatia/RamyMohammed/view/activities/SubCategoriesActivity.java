/*
 * Builds a screen for one category whose id and title arrive as extras in the launch intent, with
 * a toolbar, an end-edge navigation drawer, a cart badge and ad views. onCreate wires the views in
 * a fixed order and then creates a SubCategoriesPresenter bound to this activity and the category
 * id; the activity forwards onResume and onPause to it and routes makeGetSubCategories to it once
 * a connectivity check passes. Login state is read each time from the SharedUser preferences: a
 * non-empty stored id counts as signed in and gates the cart, control panel and add-new actions.
 * The drawerOpen flag is shared between toggleDrawer and the click handlers that call it.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IOffer;
import net.cytatia.RamyMohammed.model.Score;
import net.cytatia.RamyMohammed.presenter.SubCategoriesPresenter;
import net.cytatia.RamyMohammed.view.dialogs.CalenderDialogue;
import net.cytatia.RamyMohammed.view.dialogs.PartsDialogue;
import net.cytatia.RamyMohammed.view.dialogs.RegionsDialogue;
import net.cytatia.RamyMohammed.view.dialogs.RentDialogue;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Listens both for drawer menu clicks and for action-bar tab events; a selected tab's position is
 * passed straight to viewPager as the page index.
 */
public class SubCategoriesActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        ActionBar.TabListener {

    private PublisherAdView mPublisherAdView;
    private AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private CustomTextView toolbarTitle;
    ImageView backButton;
    RelativeLayout cartLayout;
    TextView cartCountView;
    public CalenderDialogue.ClickListener myListener;
    public RegionsDialogue.ClickListener myListener_regions;
    public RentDialogue.ClickListener myListener_rent;
    public PartsDialogue.ClickListener myListener_parts;
    /**
     * Changed only by toggleDrawer; closeDrawer calls elsewhere and user swipes leave it as it
     * was.
     */
    boolean drawerOpen = false;
    private Toolbar toolbar;
    private NavigationView navigationView, navigationView_search;
    private ActionBar actionBar;
    private ViewPager viewPager;
    private DrawerLayout drawer, drawer_search;
    private String[] tabs = {"الأقرب", "الأحدث", "العروض"
            , "طيور", "مصنعات"};
    boolean stateFlag = false;

    SubCategoriesActivity selfActivity;
    SubCategoriesPresenter presenter;
    /**
     * Counts back presses for onBackPressed: 0 means none yet, 1 lets the next press reach the
     * default back handling.
     */
    int backPressCount = 0;
    String valueOne = "1";
    String valueTwo = "2";
    String valueThree = "3";
    String valueFour = "4";
    String valueFive = "5";
    ImageView bannerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this runs ahead of
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = getWindow();
        // The translucent-status flag added just above is cleared here, so the window ends up with
        // only system-bar background drawing added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_sub_categories);
        // The order matters: initFonts needs toolbarTitle from initUI, while initFontsDrawer and
        // handleUserDrawer need navigationView from setupDrawer.
        updateHand();
        setupToolBar();
        setupDrawer();
        initUI();
        initFonts();
        initFontsDrawer();
        selfActivity = this;
        // selfActivity is assigned first so the presenter receives a non-null activity;
        // getExtras() must not be null, and a missing cat_id becomes an empty string.
        if (presenter == null) {
            presenter = new SubCategoriesPresenter(selfActivity,
                    getIntent().getExtras().getString("cat_id", ""));

        }
        handleUserDrawer();
        loadInterAdmob();
        // This assigns mPublisherAdView, which onResume calls resume on, so it must finish in
        // onCreate.
        loadBannerAdmob();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context here means every later resource and string lookup in the
        // activity goes through the wrapped context.
        super.attachBaseContext(ContextWrapper.wrap(base));
    }

    private void setupToolBar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the custom toolbarTitle view shows the category
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    private void setupDrawer() {

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is given no toolbar, so it only listens for drawer events and does not add a
        // hamburger button.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Looks up the same drawer_layout id as drawer above, so both fields point at the same
        // DrawerLayout instance.
        drawer_search = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle_search = new ActionBarDrawerToggle(
                this, drawer_search, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_search.setDrawerListener(toggle);
        toggle.syncState();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every branch also falls through to the END-edge close at the bottom of the method,
        // whatever toggleDrawer did to drawerOpen.
        switch (id) {
            case R.id.nav_control_panel:

                // Signed-in users go to the control panel; anyone else gets the sign-in-required
                // dialog.
                if (checkLogin()) {
                    startActivity(new Intent(SubCategoriesActivity.this,
                            ControlPanelActivity.class));
                } else {
                    showAlertLogin("لوحة التحكم");
                }
                toggleDrawer();
                break;

            case R.id.nav_lang:
                toggleDrawer();
                // Passes the current locale's lang string resource, so the value handed to setLang
                // depends on the active language.
                Ma3allemApp.getLanguage().setLang(this,
                        getResources().getString(R.string.lang));

                break;
            case R.id.nav_share:
                toggleDrawer();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                share.putExtra(Intent.EXTRA_TEXT, "تطبيق معلم" + "\n" + "https://www.store-app.example/souq");

                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case R.id.nav_rate:
                toggleDrawer();
                // The market: scheme opens the store app; the flags launch it as a separate
                // document with no history entry, so backing out returns here.
                Uri uri = Uri.parse("market://details?id=" + Ma3allemApp.context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No store app installed: fall back to the web page
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + Ma3allemApp.context.getPackageName())));
                }
                break;
            case R.id.nav_add_new:
                // Add-new leads to the same control panel screen as the control panel item, under
                // the same login check.
                if (checkLogin()) {
                    startActivity(new Intent(SubCategoriesActivity.this,
                            ControlPanelActivity.class));
                } else {
                    showAlertLogin("إضافة جديد");
                }
                toggleDrawer();
                break;
            case R.id.nav_contact:
                toggleDrawer();
                startActivity(new Intent(SubCategoriesActivity.this,
                        ContactUsActivity.class));
                break;
        }

        // This local shadows the drawer field but finds the same layout; closing here does not
        // update drawerOpen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.END);
        return true;
    }


    public void initUI() {
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbar_title);
        // Requires non-null intent extras; a missing cat_title leaves the title empty.
        toolbarTitle.setText(getIntent().getExtras().getString("cat_title", ""));
        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        cartCountView = (TextView) findViewById(R.id.tv_cart_count);
        // The cart count is stored as a string in the cart preferences; "0" is shown when nothing
        // has been saved yet.
        cartCountView.setText(String.valueOf(getSharedPreferences(CartSharedPreference.shared_pref_NAME
                , MODE_PRIVATE).getString(CartSharedPreference.sharedCount, "0")));
        // A listener, even an empty one, makes the count view clickable, so taps on it are taken
        // by the view and do not reach cartLayout's handler.
        cartCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cartLayout = (RelativeLayout) findViewById(R.id.rl_cart);
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    startActivity(new Intent(selfActivity, CartActivity.class));
                } else {
                    showAlertLogin("أوردر");
                }
            }
        });

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back arrow goes through onBackPressed, so it follows the same
                // two-press rule as the hardware key.
                onBackPressed();
            }
        });

    }

    private void initFonts() {
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    /**
     * Needs navigationView from setupDrawer. For each of the six drawer items it wraps the current
     * title in a SpannableString with a bold custom typeface span and a white colour span over the
     * whole length, then sets it back as the title.
     */
    public void initFontsDrawer() {

        Menu m = navigationView.getMenu();
        MenuItem mi = m.findItem(R.id.nav_add_new);

        SpannableString s = new SpannableString(mi.getTitle());
        s.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                .getTypeFace_29ltbukrabold()), 0, s.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        mi.setTitle(s);

        MenuItem mi2 = m.findItem(R.id.nav_control_panel);

        SpannableString s2 = new SpannableString(mi2.getTitle());
        s2.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                .getTypeFace_29ltbukrabold()), 0, s2.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s2.length(), 0);
        mi2.setTitle(s2);

        MenuItem mi3 = m.findItem(R.id.nav_share);

        SpannableString s3 = new SpannableString(mi3.getTitle());
        s3.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                .getTypeFace_29ltbukrabold()), 0, s3.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s3.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s3.length(), 0);
        mi3.setTitle(s3);

        MenuItem mi4 = m.findItem(R.id.nav_rate);

        SpannableString s4 = new SpannableString(mi4.getTitle());
        s4.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                .getTypeFace_29ltbukrabold()), 0, s4.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s4.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s4.length(), 0);
        mi4.setTitle(s4);

        MenuItem mi5 = m.findItem(R.id.nav_contact);

        SpannableString s5 = new SpannableString(mi5.getTitle());
        s5.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                .getTypeFace_29ltbukrabold()), 0, s5.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s5.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s5.length(), 0);
        mi5.setTitle(s5);

        MenuItem mi6 = m.findItem(R.id.nav_lang);

        SpannableString s6 = new SpannableString(mi6.getTitle());
        s6.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                .getTypeFace_29ltbukrabold()), 0, s6.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s6.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s6.length(), 0);
        mi6.setTitle(s6);


    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super.onResume so the presenter resumes after the activity itself.
        presenter.onResume();
        updateHand();
        // Asks the server for the banner again on every resume, not only on first creation.
        updateBannerFromServer();
        mPublisherAdView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    public void makeGetSubCategories() {
        // When offline, a toast is shown and the method returns before the presenter is called, so
        // no request is made.
        if (!Ma3allemApp.getInstance().isOnline()) {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", selfActivity);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_categories);
            return;
        }
        presenter.makeGetSubCategories();
    }

    /**
     * Uses header view 0. With a stored non-empty id, the two header labels switch to "my account"
     * and "sign out" and a welcome line with the stored name is added; otherwise the layout's own
     * texts remain.
     */
    public void initRightHeader() {
        View headerView = navigationView.getHeaderView(0);
        final TextView signInView = (TextView) headerView.findViewById(R.id.tv_signin_and_profile);
        final TextView signUpView = (TextView) headerView.findViewById(R.id.tv_signup_and_signout);
        final TextView authorNameView = (TextView) headerView.findViewById(R.id.tv_author_name_and_welcome);

        String id = getSharedPreferences(SharedUser.shared_pref_NAME
                , MODE_PRIVATE).getString(SharedUser.sharedID, "");
        if (!id.equals("") && !id.equals(null)) {
            signUpView.setText(R.string.my_account);
            signInView.setText(R.string.signout);
            authorNameView.setText(getResources().getString(R.string.welocme)
                    + getSharedPreferences(SharedUser.shared_pref_NAME
                    , MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""));

        }

        signInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read again at click time because login state may have changed since
                // the header was built.
                String id = getSharedPreferences(SharedUser.shared_pref_NAME
                        , MODE_PRIVATE).getString(SharedUser.sharedID, "");
                if (!id.equals("") && !id.equals(null)) {
                    // Signing out blanks both the id and the display name; commit writes
                    // synchronously, before SignInActivity starts.
                    SharedPreferences.Editor editor = getSharedPreferences(SharedUser.shared_pref_NAME
                            , Context.MODE_PRIVATE).edit();
                    editor.putString(SharedUser.sharedID, "");
                    editor.putString(SharedUser.sharedDNAME, "");
                    editor.commit();
                    Toast toast = Toast.makeText(Ma3allemApp.context, "تم الخروج", Toast.LENGTH_SHORT);
                    View toastView = toast.getView();
                    toastView.setBackgroundColor(SubCategoriesActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                    toast.show();

                    startActivity(new Intent(SubCategoriesActivity.this,
                            SignInActivity.class));
                    // The drawer sits at the END edge.
                    drawer.closeDrawer(GravityCompat.END);
                } else {
                    startActivity(new Intent(SubCategoriesActivity.this,
                            SignInActivity.class));
                    drawer.closeDrawer(GravityCompat.END);
                }
            }
        });


        // In both branches it opens a screen and closes the END drawer; the signed-in check picks
        // ProfileActivity, otherwise SignUpActivity.
        signUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggleDrawer flips drawerOpen, and the END close that follows does not touch
                // that flag.
                toggleDrawer();
                String id = getSharedPreferences(SharedUser.shared_pref_NAME
                        , MODE_PRIVATE).getString(SharedUser.sharedID, "");
                if (!id.equals("") && !id.equals(null)) {
                    startActivity(new Intent(SubCategoriesActivity.this,
                            ProfileActivity.class));
                    drawer.closeDrawer(GravityCompat.END);
                } else {
                    startActivity(new Intent(SubCategoriesActivity.this,
                            SignUpActivity.class));
                    drawer.closeDrawer(GravityCompat.END);
                }
            }
        });


    }


    /**
     * Decides by the drawerOpen flag rather than by asking the DrawerLayout. If the drawer was
     * opened by a swipe, the flag is still false and the next call opens it again.
     */
    public void toggleDrawer() {
        if (!drawerOpen) {
            drawer.openDrawer(GravityCompat.END);
            drawerOpen = true;
        } else {
            drawer.closeDrawer(GravityCompat.END);
            drawerOpen = false;
        }

    }

    /**
     * Both outer paths hide nav_add_new and nav_control_panel. With a stored id,
     * "buyer".equals("seller") is false and "buyer".equals("buyer") is true, so the second inner
     * branch runs. Without an id the else block does the same styling and hiding.
     */
    public void handleUserDrawer() {
        String id = getSharedPreferences(SharedUser.shared_pref_NAME
                , MODE_PRIVATE).getString(SharedUser.sharedID, "");
        if (!id.equals(null) && !id.equals("")) {

            if ("buyer".equals("seller")) {

            } else if (("buyer".equals("buyer") || "buyer".equals("")
                            || "buyer".equals(null))) {

                Menu m = navigationView.getMenu();
                MenuItem mi = m.findItem(R.id.nav_add_new);

                SpannableString s = new SpannableString(mi.getTitle());
                s.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, s.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
                mi.setTitle(s);
                mi.setVisible(false);

                MenuItem mi2 = m.findItem(R.id.nav_control_panel);

                SpannableString s2 = new SpannableString(mi2.getTitle());
                s2.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, s2.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s2.length(), 0);
                mi2.setTitle(s2);
                mi2.setVisible(false);

            }
        }else {
            Menu m = navigationView.getMenu();
            MenuItem mi = m.findItem(R.id.nav_add_new);

            SpannableString s = new SpannableString(mi.getTitle());
            s.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                    .getTypeFace_29ltbukrabold()), 0, s.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
            mi.setTitle(s);
            mi.setVisible(false);

            MenuItem mi2 = m.findItem(R.id.nav_control_panel);

            SpannableString s2 = new SpannableString(mi2.getTitle());
            s2.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                    .getTypeFace_29ltbukrabold()), 0, s2.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s2.length(), 0);
            mi2.setTitle(s2);
            mi2.setVisible(false);

        }


    }

    /**
     * Signed in means the SharedUser preferences hold a non-empty id; a missing key reads as ""
     * and so counts as signed out.
     */
    public boolean checkLogin() {
        String userId = getSharedPreferences(SharedUser.shared_pref_NAME
                , MODE_PRIVATE).getString(SharedUser.sharedID, "");
        if (userId.equals("") || userId.equals(null))
            return false;
        else return true;
    }

    public void showAlertLogin(String label) {
        // Shows a fixed sign-in-required message; the close button has a null listener, so tapping
        // it only dismisses the dialog.
        new AlertDialog.Builder(selfActivity)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null)
                .show();
    }

    /**
     * Example: the first press moves the count from 0 to 1 and does nothing else; with the count
     * at 1, the next press runs the default back handling and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (backPressCount == 1)
            super.onBackPressed();
        else if (backPressCount == 0) {
            backPressCount += 1;
        }
    }

    /**
     * Sends the user to the home screen and then ends the process with System.exit(0), so nothing
     * queued after this call runs.
     */
    public void exitApp() {
        finish();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
        System.exit(0);
    }


    /**
     * Exposes the cart badge so an object holding this activity can update the count it shows.
     */
    public TextView getCountTextView() {
        return cartCountView;
    }

    /**
     * Uses the same login gate as the cartLayout click handler in initUI.
     */
    public void onCartClicked() {
        if (checkLogin()) {
            startActivity(new Intent(selfActivity, CartActivity.class));
        } else {
            showAlertLogin("أوردر");
        }
    }

    public void onCartTextClicked() {
        if (checkLogin()) {
            startActivity(new Intent(selfActivity, CartActivity.class));
        } else {
            showAlertLogin("أوردر");
        }
    }


    /**
     * Looks the layout up on every call instead of caching it.
     */
    public LinearLayout getLLHand() {
        return (LinearLayout) findViewById(R.id.ll_hand);
    }


    public void updateHand() {
    }


    public void updateBannerFromServer() {
        // Builds an IOffer client from the app's shared RestAdapter. Retrofit delivers the
        // callback asynchronously, so this returns before the response arrives.
        Ma3allemApp.getRestAdapter().create(IOffer.class).getOfferBanner(new Callback<Score>() {
            @Override
            public void success(Score s, Response response) {

                if (!s.getResult().equals("")) {
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }

        });

    }


    public void loadInterAdmob() {
        // Create an ad.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

    }

    public void loadBannerAdmob() {
        // The layout must contain adView_sub; a default request is sent straight away.
        mPublisherAdView = (PublisherAdView) findViewById(R.id.adView_sub);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
    }

    public void loadStartApp() {
        // Shows a StartApp ad for this activity; nothing in onCreate or onResume calls it.
        StartAppAd.showAd(this);
    }


}
