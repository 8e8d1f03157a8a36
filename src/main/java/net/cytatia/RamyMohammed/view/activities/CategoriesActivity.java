/*
 * Runs the app's home screen. It builds a toolbar with two icons that open the two sides of one
 * DrawerLayout, styles and filters the drawer menu, shows a cart counter read from the cart
 * preferences, and loads an AdMob banner, an interstitial and Flurry analytics. Login state lives
 * only in the SharedUser preferences: checkLogin, initRightHeader and the drawer handlers read the
 * stored user ID there, and an empty ID means signed out. onCreate must bind views before the
 * helpers that read them run, and onResume relies on the presenter and banner fields that onCreate
 * set.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IOffer;
import net.cytatia.RamyMohammed.model.Score;
import net.cytatia.RamyMohammed.presenter.CategoriesPresenter;
import net.cytatia.RamyMohammed.view.dialogs.CalenderDialogue;
import net.cytatia.RamyMohammed.view.dialogs.PartsDialogue;
import net.cytatia.RamyMohammed.view.dialogs.RegionsDialogue;
import net.cytatia.RamyMohammed.view.dialogs.RentDialogue;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers itself as the listener for drawer menu picks (onNavigationItemSelected) and for action
 * bar tab picks, so setupDrawer can pass this activity directly.
 */
public class CategoriesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ActionBar.TabListener {


    /**
     * Start-side drawer. Both this and drawer_search are looked up by R.id.drawer_layout, so they
     * refer to the same DrawerLayout.
     */
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private Toolbar toolbar;
    /**
     * Same DrawerLayout instance as drawer; the search icon works its end side, while the menu
     * icon works the start side.
     */
    private DrawerLayout drawer_search;
    private NavigationView navigationView_search;

    ImageView searchIcon;
    ImageView menuIcon;
    /**
     * Set to this in onCreate and used as the Context for the presenter, dialogs and intents
     * inside click handlers. It is null until that assignment, so nothing earlier in onCreate may
     * use it outside a click handler.
     */
    CategoriesActivity activity;

    /**
     * Holds only what toggleDrawer last did. Swiping the drawer or using the toolbar icons does
     * not update it.
     */
    boolean drawerOpen = false;
    private ViewPager viewPager;
    private ActionBar actionBar;
    private String[] tabs = {"الأقرب", "الأحدث", "العروض", "طيور", "مصنعات"};
    String codeOne = "1";
    String codeTwo = "2";
    String codeThree = "3";
    String codeFour = "4";
    String codeFive = "5";
    TextView cartCountView;
    RelativeLayout cartLayout;
    ImageView bannerImage;
    boolean initialized = false;
    Button mainButton;

    private CustomTextView toolbarTitle;

    CategoriesPresenter presenter;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private PublisherAdView mPublisherAdView;

    /**
     * Goes from 0 to 1 on the first back press and then stays at 1, so every later press shows the
     * exit dialog.
     */
    int backPressCount = 0;

    public CalenderDialogue.ClickListener myListener;

    public PartsDialogue.ClickListener myListener_parts;

    public RentDialogue.ClickListener myListener_rent;

    public RegionsDialogue.ClickListener myListener_regions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView. With the overlay feature, the
        // action bar sits over the content instead of pushing it down.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window w = getWindow();
        // The translucent status flag added just above is cleared again here.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar background
        // itself.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        setContentView(R.layout.activity_categories);
        // Runs right after setContentView because getLLHand finds ll_hand in the inflated layout;
        // before that, findViewById would return null.
        updateHand();

        setupToolBar();
        // setupDrawer assigns navigationView. initUI (through initRightHeader), initFontsDrawer
        // and handleUserDrawer all read that field, so this call must come before them.
        setupDrawer();
        initUI();

        initFonts();

        initFontsDrawer();

        activity = this;
        // Created once the views are bound. onResume and onPause call into the presenter, and the
        // lifecycle runs them only after onCreate has finished.
        if (presenter == null) {
            presenter = new CategoriesPresenter(activity);
        }
        // Runs after initFontsDrawer, so the two items it hides have already been restyled once.
        handleUserDrawer();

        loadInterAdmob();

        // Sets mPublisherAdView, which onResume resumes. onResume always follows onCreate, so the
        // field is set by then.
        loadBannerAdmob();

        // Being offline only raises a toast here; the rest of the setup and the ad loads still go
        // ahead.
        if(!(Ma3allemApp.getInstance().isOnline()) ){
            Ma3allemApp.getInstance().makeToast(getString(R.string.internet), activity);
        }

        initFlurry();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity goes through the context returned by the app's
        // ContextWrapper.wrap. It is applied before onCreate runs, so layouts and strings already
        // see the wrapped configuration.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    private void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The default title is hidden because initUI sets the screen title on toolbarTitle
        // instead.
        setSupportActionBar(toolbar);

        (getSupportActionBar()).setDisplayShowTitleEnabled(false);
    }

    private void setupDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer,
                null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Syncing after the toggle is registered keeps its indicator matching whether the drawer
        // is currently open.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //right drawer

        drawer_search = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle_search = new ActionBarDrawerToggle(
                this, drawer_search,
                null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_search.setDrawerListener(toggle);
        toggle.syncState();

        searchIcon = (ImageView) findViewById(R.id.iv_search);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Opens or closes the end side based on the drawer's real state, so repeated taps
                // always alternate correctly.
                if (drawer_search.isDrawerOpen(Gravity.END)) {
                    drawer_search.closeDrawer(Gravity.END);

                } else {
                    drawer_search.openDrawer(Gravity.END);
                }

            }
        });


        menuIcon = (ImageView) findViewById(R.id.iv_menu);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {


                // Same pattern as the search icon, but for the start-side menu drawer.
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);

                } else {
                    drawer.openDrawer(Gravity.START);

                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // No item ids are handled here; every item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent goIntent;
        switch (item.getItemId()) {
            case R.id.nav_control_panel: {
                // Control panel and add-new both lead to ControlPanelActivity, but only when
                // checkLogin finds a stored user ID. Otherwise the sign-in-required dialog shows
                // instead.
                if (checkLogin()) {
                    goIntent = new Intent(this, ControlPanelActivity.class);
                    startActivity(goIntent);
                } else {
                    showAlertLogin("لوحة التحكم");
                }

                // toggleDrawer flips drawerOpen. Whatever it does to the drawer, the closeDrawer
                // after the switch leaves the start drawer shut.
                toggleDrawer();
                break;
            }
            case R.id.nav_add_new: {
                if (checkLogin()) {
                    goIntent = new Intent(this, ControlPanelActivity.class);
                    startActivity(goIntent);
                } else {
                    showAlertLogin("إضافة جديد");
                }
                toggleDrawer();
                break;
            }
            // Opens ActivitiesActivity only for a logged-in user; the label passed to the dialog
            // comes from R.string.myorders.
            case R.id.nav_activities: {
                if (checkLogin()) {
                    goIntent = new Intent(this, ActivitiesActivity.class);
                    startActivity(goIntent);
                } else {
                    showAlertLogin(getResources().getString(R.string.myorders));
                }
                toggleDrawer();
                break;
            }
            case R.id.nav_our_apps: {
                goIntent = new Intent(this, OurAppsActivity.class);
                startActivity(goIntent);
                toggleDrawer();
                break;
            }

            case R.id.nav_share: {
                toggleDrawer();
                // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app
                // each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "تطبيق الخطب و الاناشيد" + "\n" + "https://play.google.com/store/apps?id=com.example.app");
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            }

            case R.id.nav_lang: {
                toggleDrawer();
                // Passes the language helper this activity and the R.string.lang value as resolved
                // in the current locale.
                Ma3allemApp.getLanguage().setLang(this, getResources().getString(R.string.lang));
                break;
            }

            case R.id.nav_rate: {
                toggleDrawer();

                // Tries the market: scheme first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException, and the catch opens the store's web page for
                // the same package name.
                final Uri uri = Uri.parse("market://details?id=" + Ma3allemApp.context.getPackageName());
                final Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it as a separate task, so back returns here.
                goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goMarket);
                } catch (final ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + Ma3allemApp.context.getPackageName())));
                }

                break;
            }
            case R.id.nav_contact: {
                toggleDrawer();
                goIntent = new Intent(this, ContactUsActivity.class);
                startActivity(goIntent);
                break;
            }
        }

        // This local variable shadows the field but finds the same view. It closes the start
        // drawer after any item, including ids the switch does not list. Returning true marks the
        // item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    public void initUI() {

        // toolbarTitle is bound here, so initFonts, which sets its typeface, can only run after
        // initUI.
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText((R.string.home));

        bannerImage = (ImageView) findViewById(R.id.iv_banner);

        mainButton = (Button) findViewById(R.id.bt_main);

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goIntent = new Intent(CategoriesActivity.this,
                        AblaFadeelaActivity.class);
                startActivity(goIntent);
            }
        });

        cartCountView = (TextView) findViewById(R.id.tv_cart_count);
        // The cart count is stored as a String, with "0" when nothing has been saved, and is shown
        // exactly as stored.
        SharedPreferences sharedPreferences = getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE);

        String count = sharedPreferences.getString(CartSharedPreference.sharedCount, "0");
        cartCountView.setText(String.valueOf(count));

        cartCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        cartLayout = (RelativeLayout) findViewById(R.id.rl_cart);

        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cart is reachable only with a stored user ID; otherwise the sign-in dialog
                // shows. onCartClicked and onCartTextClicked follow the same rule.
                if (checkLogin()) {
                    Intent goIntent = new Intent(activity, CartActivity.class);
                    startActivity(goIntent);
                } else {
                    showAlertLogin("أوردر");
                }

            }
        });

        // Needs navigationView, which is why onCreate calls setupDrawer before initUI.
        initRightHeader();

    }

    private void initFonts() {
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    public void initFontsDrawer() {
        // Eight items get the same treatment. Each current title becomes a SpannableString with
        // the bold custom typeface and a white color across its full length, and that replaces the
        // title. findItem returns null for an id absent from the menu, and getTitle would then
        // throw.
        Menu m = navigationView.getMenu();
        MenuItem mi;

        mi = m.findItem(R.id.nav_add_new);
        SpannableString mNewTittle = new SpannableString(mi.getTitle());
        // The span flags differ between the typeface span (INCLUSIVE_INCLUSIVE) and the color span
        // (0), but they only matter if text is later inserted at the edges. A fixed title is
        // covered fully either way.
        mNewTittle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTittle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle.length(), 0);
        mi.setTitle(mNewTittle);

        mi = m.findItem(R.id.nav_control_panel);
        SpannableString mNewTittle5 = new SpannableString(mi.getTitle());
        mNewTittle5.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle5.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTittle5.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle5.length(), 0);
        mi.setTitle(mNewTittle5);

        mi = m.findItem(R.id.nav_activities);
        SpannableString mNewTittle2 = new SpannableString(mi.getTitle());
        mNewTittle2.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTittle2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle2.length(), 0);
        mi.setTitle(mNewTittle2);

        mi = m.findItem(R.id.nav_our_apps);
        SpannableString mNewTittle3 = new SpannableString(mi.getTitle());
        mNewTittle3.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle3.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTittle3.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle3.length(), 0);
        mi.setTitle(mNewTittle3);

        mi = m.findItem(R.id.nav_share);
        SpannableString mNewTittle4 = new SpannableString(mi.getTitle());
        mNewTittle4.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTittle4.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle4.length(), 0);
        mi.setTitle(mNewTittle4);


        mi = m.findItem(R.id.nav_rate);
        SpannableString mNewTittle6 = new SpannableString(mi.getTitle());
        mNewTittle6.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle6.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTittle6.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle6.length(), 0);
        mi.setTitle(mNewTittle6);

        mi = m.findItem(R.id.nav_contact);
        SpannableString mNewTittle7 = new SpannableString(mi.getTitle());
        mNewTittle7.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle7.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTittle7.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle7.length(), 0);
        mi.setTitle(mNewTittle7);

        mi = m.findItem(R.id.nav_lang);
        SpannableString mNewTittle8 = new SpannableString(mi.getTitle());
        mNewTittle8.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle8.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTittle8.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle8.length(), 0);
        mi.setTitle(mNewTittle8);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // show the page of the selected tab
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
        // The presenter resumes first. The header is then rebuilt so that a sign-in or sign-out
        // done in another activity shows here when the user returns.
        presenter.onResume();
        initRightHeader();
        // The banner view is resumed each time the screen comes back to the foreground.
        mPublisherAdView.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hands the pause on to the presenter; nothing else is paused here.
        presenter.onPause();
    }

    public void makeGetCategories() {
        // When offline, only a toast appears and the presenter is not called. When online, the
        // presenter does the loading.
        if (!(Ma3allemApp.getInstance().isOnline()) ){
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_categories);
        } else {
            presenter.makeGetCategories();
        }
    }

    public void initRightHeader() {

        // Index 0 is the first header view of the navigation drawer; its three TextViews serve as
        // welcome text and account buttons.
        View headerLayout = navigationView.getHeaderView(0);

        TextView userName = (TextView) headerLayout.findViewById(R.id.tv_author_name_and_welcome);
        TextView signIn = (TextView) headerLayout.findViewById(R.id.tv_signin_and_profile);
        TextView signUP = (TextView) headerLayout.findViewById(R.id.tv_signup_and_signout);

        SharedPreferences sharedPreferences = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);

        String user_id = sharedPreferences.getString(SharedUser.sharedID, "");

        // Any non-empty stored ID counts as logged in. The labels then swap, so signIn offers
        // sign-out and signUP opens the account screen.
        if (!(user_id.equals("")) && !(user_id.equals(null))) {

            signUP.setText(R.string.my_account);
            signIn.setText(R.string.signout);

            // Joins the welcome string with the saved display name. If no name is saved, the
            // default "" leaves only the welcome text.
            userName.setText(getResources().getString(R.string.welocme) + getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedDNAME, "")
            );

        } else {
            // Signed out (maybe on another screen): the header's own labels come back.
            signUP.setText(R.string.sign_up);
            signIn.setText(R.string.sign_in);
            userName.setText(R.string.app_name);
        }


        // Listeners are set again on every call from onResume. setOnClickListener replaces the
        // earlier one, so each tap runs a single handler.
        signIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                String user_id = sharedPreferences.getString(SharedUser.sharedID, "");
                // The ID is read again at tap time instead of relying on the labels set above, so
                // the action matches the preferences as they are at that moment.
                if (!(user_id.equals("")) && !(user_id.equals(null))) {

                    //sign out
                    SharedPreferences sharedPreferencesUser = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesUser.edit();

                    // The ID and the display name are blanked, not removed. checkLogin treats ""
                    // as signed out, so this is enough to log out. commit writes synchronously, so
                    // SignInActivity, started next, already sees the cleared values.
                    editor.putString(SharedUser.sharedID, "");
                    editor.putString(SharedUser.sharedDNAME, "");
                    editor.commit();

                    Toast logOutToast = Toast.makeText(Ma3allemApp.context, "تم الخروج", Toast.LENGTH_SHORT);
                    logOutToast.getView().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                    logOutToast.show();

                    Intent goIntent = new Intent(CategoriesActivity.this, SignInActivity.class);
                    startActivity(goIntent);
                    drawer.closeDrawer(Gravity.START);

                } else {
                    Intent goIntent = new Intent(CategoriesActivity.this, SignInActivity.class);
                    startActivity(goIntent);
                    drawer.closeDrawer(Gravity.START);

                }

            }
        });

        signUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the drawer flag first. The branch then opens ProfileActivity for a
                // logged-in user or SignUpActivity otherwise, and closes the start drawer either
                // way.
                toggleDrawer();

                SharedPreferences sharedPreferencesMy = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                String user_idMy = sharedPreferencesMy.getString(SharedUser.sharedID, "");
                if (!(user_idMy.equals("")) && !(user_idMy.equals(null))) {
                    Intent goIntent = new Intent(CategoriesActivity.this, ProfileActivity.class);
                    startActivity(goIntent);
                    drawer.closeDrawer(Gravity.START);
                } else {
                    Intent goIntent = new Intent(CategoriesActivity.this, SignUpActivity.class);
                    startActivity(goIntent);
                    drawer.closeDrawer(Gravity.START);
                }

            }
        });

    }

    /**
     * Example: with drawerOpen false, the first call opens the drawer and sets the flag true, and
     * the next call closes it and sets it false. Swipes made by the user in between do not change
     * the flag.
     */
    public void toggleDrawer() {
        if (!drawerOpen) {
            drawer.openDrawer(GravityCompat.START);
            drawerOpen = true;
        } else {
            drawer.closeDrawer(GravityCompat.START);
            drawerOpen = false;
        }
    }

    public void handleUserDrawer() {

        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences userIdPref = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        String userID = userIdPref.getString(SharedUser.sharedID, "");

        if (!(userID.equals(null)) && !(userID.equals(""))) {

            // userType is fixed to "buyer", so the condition holds whenever an ID is stored.
            // Logged in or not, the add-new and control-panel items end up hidden after being
            // restyled like initFontsDrawer does.
            String userType = "buyer";
            if (!(userType.equals("seller")) &&
                    (userType.equals("buyer") ||
                            userType.equals("") ||
                            userType.equals(null))) {

                Menu m = navigationView.getMenu();
                MenuItem mi;

                mi = m.findItem(R.id.nav_add_new);
                SpannableString mNewTittle = new SpannableString(mi.getTitle());
                mNewTittle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mNewTittle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle.length(), 0);
                mi.setTitle(mNewTittle);
                mi.setVisible(false);

                mi = m.findItem(R.id.nav_control_panel);
                SpannableString mNewTittle5 = new SpannableString(mi.getTitle());
                mNewTittle5.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle5.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mNewTittle5.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle5.length(), 0);
                mi.setTitle(mNewTittle5);
                mi.setVisible(false);
            }
        } else {

            Menu m = navigationView.getMenu();
            MenuItem mi;

            mi = m.findItem(R.id.nav_add_new);
            SpannableString mNewTittle = new SpannableString(mi.getTitle());
            mNewTittle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mNewTittle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle.length(), 0);
            mi.setTitle(mNewTittle);
            mi.setVisible(false);


            mi = m.findItem(R.id.nav_control_panel);
            SpannableString mNewTittle5 = new SpannableString(mi.getTitle());
            mNewTittle5.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, mNewTittle5.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mNewTittle5.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mNewTittle5.length(), 0);
            mi.setTitle(mNewTittle5);
            mi.setVisible(false);

        }


    }

    public boolean checkLogin() {
        // An ID of "" (the default when none is saved) means not logged in; any other stored value
        // means logged in.
        SharedPreferences sharedPreferences = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        String user_id = sharedPreferences.getString(SharedUser.sharedID, "");
        if ((user_id.equals("")) || (user_id.equals(null))) {
            return false;
        } else {
            return true;
        }
    }

    public void showAlertLogin(String whatOpen) {
        // A null listener on the negative button makes that button just dismiss the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null)
                .show();
    }

    @Override
    public void onBackPressed() {

        // The first press only arms the counter. From the second press on, each press shows a
        // yes/no exit dialog, and choosing no leaves the counter at 1.
        if (backPressCount == 1) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage("هل تريد الخروج؟")
                    .setIcon(null)
                    .setPositiveButton("نعم", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            exitApp();
                        }
                    })
                    .setNegativeButton("لا",
                            null)
                    .show();
        } else if (backPressCount == 0) {
            backPressCount++;
        }

    }

    public void exitApp() {
        // Finishes this activity and sends the user to the home screen with an
        // ACTION_MAIN/CATEGORY_HOME intent. System.exit(0) then ends the whole process, so no
        // other activity of the app and no pending work survives.
        this.finish();
        Intent goBackIntent = new Intent(Intent.ACTION_MAIN);
        goBackIntent.addCategory(Intent.CATEGORY_HOME);
        goBackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goBackIntent);
        finish();
        System.exit(0);
    }

    public TextView getCountTextView() {
        // Returns the same TextView that initUI bound, so any caller that updates it changes the
        // counter shown in the toolbar.
        return cartCountView;
    }

    public void onCartClicked() {

        if (checkLogin()) {
            Intent goIntent = new Intent(activity, CartActivity.class);
            startActivity(goIntent);
        } else {
            showAlertLogin("أوردر");
        }

    }

    public void onCartTextClicked() {

        if (checkLogin()) {
            Intent goIntent = new Intent(activity, CartActivity.class);
            startActivity(goIntent);
        } else {
            showAlertLogin("أوردر");
        }

    }

    /**
     * Looks the view up on every call rather than caching it, and returns null if called before
     * setContentView.
     */
    public LinearLayout getLLHand() {
        return (LinearLayout) findViewById(R.id.ll_hand);
    }

    public void updateHand() {
        SharedPreferences sharedPreferences = getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE);
        String count = sharedPreferences.getString(CartSharedPreference.sharedCount, "0");

        // The comparison is on the stored string. "0" hides the hand layout and any other value,
        // such as "3", shows it. INVISIBLE keeps its space in the layout.
        if (count.equals("0")) {
            getLLHand().setVisibility(View.INVISIBLE);
        } else {
            getLLHand().setVisibility(View.VISIBLE);
        }

    }

    public void updateBannerFromServer() {
        // Builds an IOffer client from the app's shared RestAdapter. The Retrofit callback runs
        // later, when the response or the error arrives.
        RestAdapter restAdapter = Ma3allemApp.getRestAdapter();
        IOffer adServerAPI = restAdapter.create(IOffer.class);
        adServerAPI.getOfferBanner(new Callback<Score>() {
            @Override
            public void success(Score offer, Response response) {
                if (offer.getResult().equals("")) {

                } else {

                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    public void loadNativeAdmob() {

    }

    public void loadInterAdmob() {
        // Each call builds a new interstitial for this activity and starts loading it with a
        // default AdRequest.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        // The listener is attached after loadAd is called. Its callbacks have empty bodies, so
        // load, open and close events change nothing on this screen.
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
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    public void loadStartApp() {


    }

    public void loadBannerAdmob() {
        // The banner view comes from the inflated layout, so this must run after setContentView.
        // The same field is resumed in onResume.
        mPublisherAdView = (PublisherAdView) findViewById(R.id.adView_sub);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        mPublisherAdView.loadAd(adRequest);
    }


    public void initFlurry() {
        // The Flurry session is built with logging turned on, using the same key that the
        // following init call receives.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
    }

}
