/*
 * Runs a subcategory screen whose list loading is handed to a ProductPresenter built from the
 * launching intent's "sub_cat_id" extra. onCreate runs a fixed order: toolbar, drawers, header
 * views and menu styling, then the presenter, then the interstitial and banner ads. The stored
 * user ID in SharedUser preferences decides whether the menu header offers sign-in or sign-out and
 * whether the cart may be opened. The cart preferences count fills the cart label and shows or
 * hides the hand layout. The search drawer gathers a category, name, city and district into a
 * SearchResultsActivity intent, and the first back press shows an ad instead of leaving.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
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
import net.cytatia.RamyMohammed.presenter.ProductPresenter;
import net.cytatia.RamyMohammed.view.dialogs.CalenderDialogue;
import net.cytatia.RamyMohammed.view.dialogs.PartsDialogue;
import net.cytatia.RamyMohammed.view.dialogs.RegionsDialogue;
import net.cytatia.RamyMohammed.view.dialogs.RentDialogue;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;


/**
 * Product list screen: a toolbar titled from the launching intent, a cart count read from shared
 * preferences, banner and interstitial ads, and the menu and search drawers, whose fields
 * setupDrawer assigns.
 */
public class ProductActivity extends AppCompatActivity implements ActionBar.TabListener {
    /**
     * Set to this in onCreate after the setup helpers return, so code that reads it at click time
     * or from the presenter gets the activity.
     */
    ProductActivity activity;
    private Toolbar toolbar;
    ImageView backImage;
    private CustomTextView toolbarTitle;

    private ViewPager viewPager;
    private ActionBar actionBar;
    private String[] tabs = {"الأقرب", "الأحدث", "العروض", "طيور", "مصنعات"};
    /**
     * Rebuilt and loaded by loadInterAdmob. onBackPressed reads isLoaded() on it, so it must be
     * set before the first back press.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Assigned by loadBannerAdmob during onCreate. onResume calls resume() on it, which relies on
     * onCreate having run first.
     */
    private PublisherAdView mPublisherAdView;

    AdView mAdView;

    ImageView bannerImage;
    /**
     * Filled from the stored cart count in initUI and returned to callers by getCountTextView.
     */
    TextView cartCountView;

    /**
     * Changed only by toggleDrawer. Direct closeDrawer calls elsewhere leave it as it was.
     */
    boolean drawerOpen = false;
    boolean adsDisabled = false;

    /**
     * Counts back presses that were turned into an ad. onBackPressed raises it from 0 to 1 and
     * never past 1.
     */
    int backPressCount = 0;

    ProductPresenter productPresenter;
    /**
     * Category sent as the "catid" extra of every search. initSearchHeader starts it at "all", and
     * each category button overwrites it.
     */
    String searchCategoryId;
    String firstOptionId = "1";
    String secondOptionId = "2";
    String thirdOptionId = "3";
    String fourthOptionId = "4";
    String fifthOptionId = "5";

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private DrawerLayout drawer_search;
    private NavigationView navigationView_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The translucent-status flag added just above is cleared here. The net result is an
        // opaque status bar whose background the window draws itself.
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_products);

        // setupDrawer must run before initRightHeader, initSearchHeader and handleUserDrawer,
        // because they read the navigation views it assigns. initUI must run before initFonts,
        // which styles the title view that initUI looks up.
        setupToolBar();
        setupDrawer();

        initUI();
        initFonts();
        initRightHeader();
        initSearchHeader();
        handleUserDrawer();
        activity = this;

        if (productPresenter == null) {
            // The launching intent must carry extras, because getExtras() returns null when there
            // are none. A missing "sub_cat_id" key gives the presenter an empty string. The null
            // check keeps an existing presenter.
            productPresenter = new ProductPresenter(activity, getIntent().getExtras().getString("sub_cat_id", ""));
        }

        // The interstitial is requested here, so it may already be loaded by the first back press.
        // If it is not, onBackPressed falls back to the StartApp ad.
        loadInterAdmob();

        loadBannerAdmob();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every later resource and string lookup in this activity goes through the context
        // returned by ContextWrapper.wrap.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    private void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden, so the toolbar_title view set in initUI is the only title
        // shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fills the drawer field that toggleDrawer and the header click handlers close and open, and
     * the navigation views that the header and menu helpers read. No drawer indicator is passed,
     * so the toggle only tracks open and close state.
     */
    private void setupDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawer_search = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView_search = (NavigationView) findViewById(R.id.navigationView_search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes every menu item to the default handling without acting on any.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the toolbar title, banner image, cart count and back views. It fills the title and
     * count from the intent and preferences, and wires the back icon to the same path as the
     * hardware back key.
     */
    public void initUI() { // set listeners

        toolbarTitle = (CustomTextView) findViewById(R.id.toolbar_title);
        // A missing "sub_cat_title" extra leaves the title empty, but a missing extras bundle
        // throws here.
        toolbarTitle.setText(getIntent().getExtras().getString("sub_cat_title", ""));

        bannerImage = (ImageView) findViewById(R.id.iv_banner);

        cartCountView = (TextView) findViewById(R.id.tv_cart_count);
        SharedPreferences preferences = getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        // The count is stored as a string. With nothing stored, the label shows "0".
        String cartCount = preferences.getString(CartSharedPreference.sharedCount, "0");
        cartCountView.setText(String.valueOf(cartCount));
        cartCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        backImage = (ImageView) findViewById(R.id.iv_back);
        // Routing through onBackPressed means the back icon also goes through the ad-first,
        // exit-second sequence.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    private void initFonts() {
        // Depends on initUI having assigned toolbarTitle, otherwise this call throws.
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The tab position is used directly as the pager page index, so tab 0 maps to page 0.
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is paired with the activity lifecycle: onResume here and onPause in
        // onPause.
        productPresenter.onResume();

        // A fresh banner request is sent on every resume, including the first one after onCreate.
        updateBannerFromServer();

        // Resumes the banner view that loadBannerAdmob assigned during onCreate.
        mPublisherAdView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        productPresenter.onPause();
    }

    public void makeGetProducts() {
        // When offline, a toast is shown and no request is sent. Only the online branch reaches
        // the presenter.
        if (!Ma3allemApp.getInstance().isOnline()) {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            RecyclerView productsList = (RecyclerView) findViewById(R.id.rv_prodcuts);

        } else {
            productPresenter.makeGetProducts();
        }
    }

    public void initRightHeader() {

        View headerView = navigationView.getHeaderView(0);
        TextView authorName = (TextView) headerView.findViewById(R.id.tv_author_name_and_welcome);
        TextView signin = (TextView) headerView.findViewById(R.id.tv_signin_and_profile);
        TextView signup = (TextView) headerView.findViewById(R.id.tv_signup_and_signout);
        // An empty stored ID means signed out. The header keeps its layout defaults in that case.
        String userId = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, "");

        // When signed in, the two header texts are swapped to "my account" and "sign out". The
        // name line becomes the welcome string followed by the stored display name.
        if (!userId.equals("") && !userId.equals(null)) {
            signup.setText(R.string.my_account);
            signin.setText(R.string.signout);
            authorName.setText(getResources().getString(R.string.welocme) + getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""));


        }


        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ID is read again when clicked rather than captured at setup, so a sign-in or
                // sign-out made after this header was built is seen.
                String userId = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, "");

                if (userId.equals("") || userId.equals(null)) {
                    startActivity(new Intent(ProductActivity.this, SignInActivity.class));
                    drawer.closeDrawer(Gravity.START);
                } else {
                    // Sign-out blanks both the ID and the display name. checkLogin and the other
                    // header handlers then treat the user as signed out.
                    SharedPreferences sharedPref = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(SharedUser.sharedID, "");
                    editor.putString(SharedUser.sharedDNAME, "");

                    // commit() writes synchronously, so the cleared ID is on disk before the next
                    // screen starts.
                    editor.commit();


                    Toast toast = Toast.makeText(Ma3allemApp.context, "تم الخروج", Toast.LENGTH_SHORT);
                    View toastView = toast.getView();    // This'll return the default View of the Toast.

                    toastView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));

                    toast.show();

                    // After signing out, the user is sent straight to the sign-in screen and the
                    // menu drawer is closed.
                    startActivity(new Intent(ProductActivity.this, SignInActivity.class));
                    drawer.closeDrawer(Gravity.START);
                }

            }
        });

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggleDrawer flips the START (menu) drawer and its drawerOpen flag, and the
                // branches below close it.
                toggleDrawer();
                String userId = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, "");

                if (userId.equals("") || userId.equals(null)) {
                    startActivity(new Intent(ProductActivity.this, SignUpActivity.class));
                    drawer.closeDrawer(Gravity.START);
                } else {
                    startActivity(new Intent(ProductActivity.this, ProfileActivity.class));
                    drawer.closeDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Wires the search drawer header. Five buttons act as a single-choice group that sets
     * searchCategoryId. The name, city and region fields plus the search label each launch the
     * same results query, built from the current contents of all three fields.
     */
    public void initSearchHeader() {
        View headerView = navigationView_search.getHeaderView(0);
        final Button all = (Button) headerView.findViewById(R.id.bt_all);
        final Button mal3ab = (Button) headerView.findViewById(R.id.bt_mal3ab);
        final Button mo5ayam = (Button) headerView.findViewById(R.id.bt_mo5ayam);
        final Button shaleeh = (Button) headerView.findViewById(R.id.bt_shaleeh);
        final Button estra7a = (Button) headerView.findViewById(R.id.bt_estra7a);

        final TextView search = (TextView) headerView.findViewById(R.id.tv_search);
        final EditText city = (EditText) headerView.findViewById(R.id.ed_city);
        final EditText region = (EditText) headerView.findViewById(R.id.ed_region);
        final EditText searchName = (EditText) headerView.findViewById(R.id.ed_search_name);

        all.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        mal3ab.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        mo5ayam.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        shaleeh.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        estra7a.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        city.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        region.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());


        // When the city field gains focus, myListener_regions is replaced with a new listener
        // whose click handler has no body.
        city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){

                    myListener_regions = new RegionsDialogue.ClickListener() {
                        @Override
                        public void onButtonClick() {

                        }
                    };

                }
            }
        });



        // setBackground needs API 16, hence the JELLY_BEAN requirement on these handlers. Each
        // button highlights itself with a solid color and white text and resets the other four to
        // the outlined style, so only one looks selected.
        estra7a.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Category IDs sent per button: estra7a "1", shaleeh "2", mo5ayam "3", mal3ab "4",
                // and all "all". The field order below differs from this numbering.
                searchCategoryId = "1";

                estra7a.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                estra7a.setTextColor(getResources().getColor(R.color.kh_white));
                shaleeh.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                shaleeh.setTextColor(getResources().getColor(R.color.Torkoiz));
                mal3ab.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                mal3ab.setTextColor(getResources().getColor(R.color.Torkoiz));
                mo5ayam.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                mo5ayam.setTextColor(getResources().getColor(R.color.Torkoiz));
                all.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                all.setTextColor(getResources().getColor(R.color.Torkoiz));
            }
        });
        shaleeh.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                searchCategoryId = "2";

                shaleeh.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                shaleeh.setTextColor(getResources().getColor(R.color.kh_white));
                estra7a.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                estra7a.setTextColor(getResources().getColor(R.color.Torkoiz));
                mal3ab.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                mal3ab.setTextColor(getResources().getColor(R.color.Torkoiz));
                mo5ayam.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                mo5ayam.setTextColor(getResources().getColor(R.color.Torkoiz));
                all.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                all.setTextColor(getResources().getColor(R.color.Torkoiz));

            }
        });
        mal3ab.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                searchCategoryId = "4";

                mal3ab.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                mal3ab.setTextColor(getResources().getColor(R.color.kh_white));
                estra7a.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                estra7a.setTextColor(getResources().getColor(R.color.Torkoiz));
                shaleeh.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                shaleeh.setTextColor(getResources().getColor(R.color.Torkoiz));
                mo5ayam.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                mo5ayam.setTextColor(getResources().getColor(R.color.Torkoiz));
                all.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                all.setTextColor(getResources().getColor(R.color.Torkoiz));

            }
        });


        mo5ayam.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                searchCategoryId = "3";

                mo5ayam.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                mo5ayam.setTextColor(getResources().getColor(R.color.kh_white));
                estra7a.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                estra7a.setTextColor(getResources().getColor(R.color.Torkoiz));
                shaleeh.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                shaleeh.setTextColor(getResources().getColor(R.color.Torkoiz));
                mal3ab.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                mal3ab.setTextColor(getResources().getColor(R.color.Torkoiz));
                all.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                all.setTextColor(getResources().getColor(R.color.Torkoiz));
            }
        });

        // The initial selection is "all", highlighted before any click, so a search with no button
        // pressed sends catid "all".
        searchCategoryId = "all";
        all.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
        all.setTextColor(getResources().getColor(R.color.kh_white));
        all.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                searchCategoryId = "all";
                all.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                all.setTextColor(getResources().getColor(R.color.kh_white));
                estra7a.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                estra7a.setTextColor(getResources().getColor(R.color.Torkoiz));
                shaleeh.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                shaleeh.setTextColor(getResources().getColor(R.color.Torkoiz));
                mal3ab.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                mal3ab.setTextColor(getResources().getColor(R.color.Torkoiz));
                mo5ayam.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                mo5ayam.setTextColor(getResources().getColor(R.color.Torkoiz));

            }
        });


        searchName.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a query. For example, with shaleeh
                // selected, pressing search in this field sends catid "2", the three field texts,
                // and Page "1".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent i = new Intent(ProductActivity.this, SearchResultsActivity.class);
                    i.putExtra("catid", searchCategoryId);
                    i.putExtra("name", searchName.getText().toString());
                    i.putExtra("city", city.getText().toString());
                    i.putExtra("district", region.getText().toString());
                    i.putExtra("Page", "1");
                    startActivity(i);
                    handled = true;
                }
                // Returning false for other actions lets the default editor handling run, such as
                // moving focus on "next".
                return handled;
            }
        });


        // Same query as the name field, so the search key works from whichever of the three fields
        // has focus.
        city.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent i = new Intent(ProductActivity.this, SearchResultsActivity.class);
                    i.putExtra("catid", searchCategoryId);
                    i.putExtra("name", searchName.getText().toString());
                    i.putExtra("city", city.getText().toString());
                    i.putExtra("district", region.getText().toString());
                    i.putExtra("Page", "1");
                    startActivity(i);
                    handled = true;
                }
                return handled;
            }
        });

        region.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent i = new Intent(ProductActivity.this, SearchResultsActivity.class);
                    i.putExtra("catid", searchCategoryId);
                    i.putExtra("name", searchName.getText().toString());
                    i.putExtra("city", city.getText().toString());
                    i.putExtra("district", region.getText().toString());
                    i.putExtra("Page", "1");
                    startActivity(i);
                    handled = true;
                }
                return handled;
            }
        });

        // Tapping the search label sends the same extras as the keyboard action, with no check on
        // the action type.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ProductActivity.this, SearchResultsActivity.class);
                i.putExtra("catid", searchCategoryId);
                i.putExtra("name", searchName.getText().toString());
                i.putExtra("city", city.getText().toString());
                i.putExtra("district", region.getText().toString());
                i.putExtra("Page", "1");
                startActivity(i);
            }
        });
    }


    /**
     * Opens or closes the START (menu) drawer based on drawerOpen, not on the drawer's real state.
     */
    public void toggleDrawer() {
        if (!drawerOpen) {
            drawer.openDrawer(Gravity.START);
            drawerOpen = true;
        } else {
            drawer.closeDrawer(Gravity.START);
            drawerOpen = false;
        }
    }

    /**
     * Styles and hides the "add new" and "control panel" menu items. The type is "buyer" on both
     * sides of the ID check, so the buyer branch is the one that runs.
     */
    public void handleUserDrawer() {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        String userId = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, "");
        String type;

        if (userId.equals(null) || userId.equals("")) {
            type = "buyer";
        } else {
            type = "buyer";
        }

        if (type.equals("seller")) { // SELLER

        } else if (type.equals("buyer") || type.equals("") || type.equals(null)) { // BUYER

            Menu nav_Menu = navigationView.getMenu();
            MenuItem addNew = nav_Menu.findItem(R.id.nav_add_new);

            // The custom typeface and white color spans cover the whole title, from 0 to its
            // length, so every character is restyled.
            SpannableString s = new SpannableString(addNew.getTitle());
            s.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
            addNew.setTitle(s);
            // The item is hidden right after its title is styled, so the styling only shows if a
            // later call makes it visible.
            addNew.setVisible(false);

            MenuItem controlPanel = nav_Menu.findItem(R.id.nav_control_panel);
            SpannableString s2 = new SpannableString(controlPanel.getTitle());
            s2.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, s2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s2.length(), 0);
            controlPanel.setTitle(s2);
            controlPanel.setVisible(false);


        }
    }

    /**
     * Returns true exactly when a non-empty user ID is stored. Sign-out blanks the ID, which makes
     * this false.
     */
    public boolean checkLogin() {
        SharedPreferences preferences = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String userId = preferences.getString(SharedUser.sharedID, "");

        if (!userId.equals("") && !userId.equals(null)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a fixed "sign in first" message with only a close button. A null click listener means
     * the button just dismisses the dialog. The serviceName argument does not change the text.
     */
    public void showAlertLogin(String serviceName) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null)
                .show();
    }

    @Override
    public void onBackPressed() {

        // Two-step exit: the first press shows an ad and stays on the screen, and the second runs
        // the default back handling. For example, press 1 sees count 0, shows the interstitial or
        // StartApp ad, and sets count to 1. Press 2 sees 1 and finishes.
        if (backPressCount == 1) {
            super.onBackPressed();
        }  else if (backPressCount == 0) {
            // isLoaded() is false until the request from loadInterAdmob completes, so an early
            // first press shows the StartApp ad instead.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                loadStartApp();
            }
            backPressCount++;
        }
    }

    /**
     * Finishes this activity and brings up the home screen. It then ends the whole process, so no
     * other activity's lifecycle callbacks run after it.
     */
    public void exitApp() {
        finish();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
        System.exit(0);
    }

    /**
     * Returns the cart count label assigned in initUI, or null if called before initUI.
     */
    public TextView getCountTextView() {
        return cartCountView;
    }

    /**
     * Opens the cart only for a signed-in user, as decided by checkLogin. Otherwise the sign-in
     * alert is shown. onCartTextClicked behaves the same way.
     */
    public void onCartClicked() {
        if (checkLogin()) {
            startActivity(new Intent(activity, CartActivity.class));
        } else {

            showAlertLogin("أوردر");
        }
    }

    public void onCartTextClicked() {
        if (checkLogin()) {
            startActivity(new Intent(activity, CartActivity.class));
        } else {

            showAlertLogin("أوردر");
        }
    }

    /**
     * Looks the view up again on each call instead of caching it.
     */
    public LinearLayout getLLHand() {
        return (LinearLayout) findViewById(R.id.ll_hand);
    }

    /**
     * Shows the hand layout only when the stored cart count is anything other than the exact
     * string "0". INVISIBLE keeps its space in the layout, so nothing shifts when it toggles.
     */
    public void updateHand() {
        SharedPreferences preferences = getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        String cartCount = preferences.getString(CartSharedPreference.sharedCount, "0");

        if (cartCount.equals("0")) {
            getLLHand().setVisibility(View.INVISIBLE);
        } else {
            getLLHand().setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the offer service from the shared rest adapter and sends an asynchronous request.
     * Retrofit calls success or failure later, so this method returns before any reply.
     */
    public void updateBannerFromServer() {
        IOffer iOffer = Ma3allemApp.getRestAdapter().create(IOffer.class);
        iOffer.getOfferBanner(new Callback<Score>() {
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

    /**
     * Loads a standard banner into the adView_products view. The listener is attached after
     * loadAd, and each of its callbacks has an empty body.
     */
    public void loadNativeAdmob() {
        mAdView = (AdView) findViewById(R.id.adView_products);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int error) {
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

    public void loadInterAdmob() {
        // A new InterstitialAd is created on each call, replacing any earlier one along with its
        // loaded state.
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int i) {

            }

            public void onAdOpened() {

            }

            public void onAdLeftApplication() {

            }

            public void onAdClosed() {

            }
        });
    }

    /**
     * Casts the adView_products view to the publisher banner type and starts its load. onResume
     * later resumes this same view.
     */
    public void loadBannerAdmob() {
        mPublisherAdView = (PublisherAdView) findViewById(R.id.adView_products);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        // Start loading the ad.
        mPublisherAdView.loadAd(adRequest);
    }

    /**
     * Fallback ad used by onBackPressed when the interstitial has not finished loading.
     */
    public void loadStartApp() {
        StartAppAd.showAd(ProductActivity.this);
    }

    /**
     * Public dialog click listeners. Only myListener_regions is assigned in this class, by the
     * city field's focus handler.
     */
    public CalenderDialogue.ClickListener myListener;
    public RegionsDialogue.ClickListener myListener_regions;
    public PartsDialogue.ClickListener myListener_parts;
    public RentDialogue.ClickListener myListener_rent;
}
