/*
 * Runs the home screen. onCreate builds a toolbar, a START-side menu drawer, an END-side search
 * drawer and a ViewPager of category pages that shares one HomeRestsPresenter with its adapter.
 * Login state is read from the SharedUser preferences file, where a non-empty stored ID means
 * signed in. checkLogin, initRightHeader and handleUserDrawer all read that ID to gate screens and
 * to relabel or hide drawer entries. The cart count is read from the CartSharedPreference file and
 * decides whether the hand view shows. onResume re-reads both files and reloads the banner through
 * Retrofit, and each makeGet method checks connectivity before asking the presenter to fetch.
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
import android.support.design.widget.TabLayout;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.adapters.TabsPagerAdapter;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IOffer;
import net.cytatia.RamyMohammed.model.Score;
import net.cytatia.RamyMohammed.presenter.HomeRestsPresenter;
import net.cytatia.RamyMohammed.view.dialogs.CalenderDialogue;
import net.cytatia.RamyMohammed.view.dialogs.PartsDialogue;
import net.cytatia.RamyMohammed.view.dialogs.RegionsDialogue;
import net.cytatia.RamyMohammed.view.dialogs.RentDialogue;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/***
 *
 * handle Home
 */
public class HomeActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, ActionBar.TabListener
{

    //widgets
    ImageView searchIcon;
    ImageView menuIcon;
    HomeActivity activityContext;
    /**
     * Filled in initUI from the stored cart count, which is kept as a string. getCountTextView
     * hands this view out so code outside the activity can change the number shown.
     */
    TextView cartCountView;
    RelativeLayout cartLayout;

    /**
     * Target of updateBannerFromServer. Picasso loads either the image address the server returns
     * or the bundled banner_home into it.
     */
    ImageView bannerImage;

    /**
     * The START drawer's menu and header. initFontsDrawer styles its items, handleUserDrawer hides
     * some of them, and initRightHeader wires its sign-in labels.
     */
    private NavigationView navigationView;
    /**
     * The END search panel. Only its header view is used, and initSearchHeader wires everything in
     * it.
     */
    private NavigationView navigationView_search;


    public PartsDialogue.ClickListener myListener_parts;
    /**
     * Replaced with a new listener that does nothing each time the city field in the search header
     * gains focus.
     */
    public RegionsDialogue.ClickListener myListener_regions;
    public CalenderDialogue.ClickListener myListener;
    public RentDialogue.ClickListener myListener_rent;


    //variables
    private ActionBar actionBar;
    // Tab titles
    private String[] tabs={"الأقرب","الأحدث","العروض","طيور","مصنعات"};
    private ViewPager viewPager;


    /**
     * Created once in onCreate and passed to TabsPagerAdapter, so the pages and this activity
     * share one instance. onResume and onPause forward the lifecycle to it, and every makeGet
     * method delegates its fetch to it.
     */
    HomeRestsPresenter presenter;

    // resources values
    String catIdOne = "1";

    String catIdTwo = "2";

    String catIdThree = "3";

    String catIdFour = "4";

    String catIdFive = "5";


    // selected search category
    String selectedCategoryId ;

    /**
     * Flipped only by toggleDrawer. Opening or closing the drawer any other way (the menu icon, a
     * swipe, or closeDrawer calls) leaves this value unchanged.
     */
    boolean  drawerOpen = false;

    boolean isPrice = false;

    /**
     * setupDrawer fills both drawer and drawer_search from R.id.drawer_layout, so they refer to
     * the same layout. That layout holds the START menu panel and the END search panel.
     */
    private DrawerLayout drawer;
    private DrawerLayout drawer_search;

    /**
     * The pager that receives the category adapter and the TabLayout binding in onCreate.
     */
    ViewPager pager;
    private Toolbar toolbar;

    TabsPagerAdapter tabsAdapter;

    /**
     * initFonts sets the bold typeface on this view, so initUI has to assign it before initFonts
     * runs.
     */
    private TextView toolbarTitle;


    /**
     * The order of calls matters. showTransparentStatusBar calls requestWindowFeature, which
     * Android allows only before setContentView. updateHand and every view lookup after it need
     * the inflated layout. initUI reads navigationView, which setupDrawer assigns. initFonts needs
     * toolbarTitle, which initUI assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        showTransparentStatusBar();

        setContentView(R.layout.activity_home);
        // Shows or hides the hand view from the saved cart count straight away; onResume checks it
        // again each time the screen returns.
        updateHand();

        setupToolBar();

        setupDrawer();

        initUI();

        initFonts();

        initFontsDrawer();

        // Assigned after initUI, but the listeners built there read activityContext only when
        // clicked, and by then it is set.
        activityContext = HomeActivity.this;

        // On a freshly created activity the field is always null, so a new presenter is made here.
        if (null == presenter) {
            presenter = new HomeRestsPresenter(activityContext);
        }


        // The adapter receives this activity and the same presenter instance that onResume and
        // onPause drive.
        tabsAdapter = new TabsPagerAdapter(getSupportFragmentManager(), Ma3allemApp.context, activityContext, presenter);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(tabsAdapter);
        ((TabLayout) findViewById(R.id.pager_title_strip)).setupWithViewPager(pager);
        // Opens on the second page, index 1, with a smooth scroll instead of a jump.
        pager.setCurrentItem(1,true);

        // hide drawer items
        handleUserDrawer();



    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is passed through ContextWrapper.wrap before it becomes this activity's
        // base, so resources loaded afterwards go through the wrapped context.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    //just to remove the title
    private void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupDrawer() {


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // No toolbar is passed to the toggle. The drawers are opened from the iv_menu and
        // iv_search images wired below.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState matches the toggle's indicator to whether the drawer is open right now.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView_search = (NavigationView) findViewById(R.id.navigationView_search);


        // Same view ID as drawer, so this is the same DrawerLayout. The search panel is its END
        // side, and the listener set below is the same toggle as before.
        drawer_search = (DrawerLayout) findViewById(R.id.drawer_layout);
        new ActionBarDrawerToggle(this,
                drawer_search, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_search.setDrawerListener(toggle);
        toggle.syncState();


        searchIcon = (ImageView) findViewById(R.id.iv_search);
        // Asks the layout whether the END panel is open and flips it, so this button always
        // matches the panel's real state.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                if (drawer_search.isDrawerOpen(GravityCompat.END))
                {
                    drawer_search.closeDrawer(GravityCompat.END);
                }
                else
                {
                    drawer_search.openDrawer(GravityCompat.END);
                }
            }
        });



        // Flips the START panel using the layout's real state, not the drawerOpen flag that
        // toggleDrawer relies on.
        menuIcon = (ImageView) findViewById(R.id.iv_menu);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerOpen(GravityCompat.START))
                {
                    drawer.closeDrawer(GravityCompat.START);
                }
                else
                {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();

        // Every options item is passed to the superclass unchanged.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every case falls through to the START-drawer close at the bottom. The method returns true,
        // so the item is always treated as handled.
        switch (item.getItemId()) {
            // A signed-in user goes to ControlPanelActivity, the same target as the control panel
            // item; anyone else gets the login dialog. toggleDrawer then flips drawerOpen, and the
            // closeDrawer after the switch still runs. For example, with drawerOpen false, the
            // drawer opens, drawerOpen becomes true, and the drawer closes again at the end.
            case R.id.nav_add_new: {


                if (checkLogin())
                {
                    startActivity(new Intent(HomeActivity.this, ControlPanelActivity.class));
                }
                else
                {
                    showAlertLogin("إضافة جديد");
                }

                toggleDrawer();
                break;
            }
            case R.id.nav_control_panel: {


                if (checkLogin()) {
                    startActivity(new Intent(HomeActivity.this, ControlPanelActivity.class));
                }
                else
                {
                    showAlertLogin("لوحة التحكم");
                }

                toggleDrawer();
                break;
            }
            // ACTION_SEND with text/plain, wrapped in a chooser so the user picks the receiving
            // app each time.
            case R.id.nav_share: {

                toggleDrawer();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "تطبيق الخطب و الاناشيد\nhttps://www.market.example/souq");
                startActivity(Intent.createChooser(shareIntent, "Share via"));

                break;
            }

            // Tries the market: scheme first. If no installed app handles it,
            // ActivityNotFoundException is caught and the same package is opened as a web page
            // instead.
            case R.id.nav_rate: {

                toggleDrawer();

                Uri uri = Uri.parse("market://details?id=" + Ma3allemApp.context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store screen from the back stack once the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task, so Back
                // returns to this screen.
                goToMarket.addFlags
                        (Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + Ma3allemApp.context.getPackageName())));
                }

                break;
            }
            case R.id.nav_contact: {


                toggleDrawer();

                startActivity(new Intent(HomeActivity.this,ContactUsActivity.class));

                break;
            }

            // Passes the lang string resource to the app's language helper. The language chosen
            // depends on that resource's value and on the helper.
            case R.id.nav_lang:
            {

                toggleDrawer();
                // change the lang
                Ma3allemApp.getLanguage().setLang(HomeActivity.this,getResources().getString(R.string.lang));
                break;
            }
        }

        // Whatever item was chosen, the START drawer is closed afterwards.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Must run after setupDrawer, because initRightHeader and initSearchHeader read the header
     * views of navigationView and navigationView_search.
     */
    public void initUI()
    {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        bannerImage = (ImageView) findViewById(R.id.iv_banner);


        cartCountView = (TextView) findViewById(R.id.tv_cart_count);
        SharedPreferences preference = this.getSharedPreferences(CartSharedPreference.shared_pref_NAME,MODE_PRIVATE);

        // The cart count is stored as a string. A missing key reads as "0", so a fresh install
        // shows zero.
        String count = preference.getString(CartSharedPreference.sharedCount, "0");


        cartCountView.setText(String.valueOf(count));
        cartCountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {

            }
        });



        cartLayout = (RelativeLayout) findViewById(R.id.rl_cart);
        // Uses the same login gate as onCartClicked: a signed-in user gets CartActivity, anyone
        // else gets the login dialog.
        cartLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {

                if (checkLogin())
                {
                    startActivity(new Intent(activityContext, CartActivity.class));
                }
                else
                {
                    showAlertLogin("أوردر");

                }



            }
        });




        // Both header setups run here once, and onResume runs initRightHeader again.
        initRightHeader();

        initSearchHeader();
    }

    private void initFonts() {
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    /**
     * Each of the six drawer items gets two spans over its whole title, the bold typeface and
     * white text, and the spanned copy is written back as the title so the styling takes effect.
     * SPAN_INCLUSIVE_INCLUSIVE lets the typeface span cover text later inserted at either end.
     */
    public void initFontsDrawer() {

        Menu drawer_menu = navigationView.getMenu();

        MenuItem add_new = drawer_menu.findItem(R.id.nav_add_new);
        SpannableString addnewString = new SpannableString(add_new.getTitle());
        addnewString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addnewString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addnewString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addnewString.length(), 0);
        add_new.setTitle(addnewString);

        MenuItem control_panel = drawer_menu.findItem(R.id.nav_control_panel);
        SpannableString controlpanelString = new SpannableString(control_panel.getTitle());
        controlpanelString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlpanelString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        controlpanelString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlpanelString.length(), 0);
        control_panel.setTitle(controlpanelString);

        MenuItem share = drawer_menu.findItem(R.id.nav_share);
        SpannableString shareString = new SpannableString(share.getTitle());
        shareString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, shareString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        shareString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, shareString.length(), 0);
        share.setTitle(shareString);

        MenuItem rate = drawer_menu.findItem(R.id.nav_rate);
        SpannableString rateString = new SpannableString(rate.getTitle());
        rateString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, rateString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        rateString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, rateString.length(), 0);
        rate.setTitle(rateString);


        MenuItem contact = drawer_menu.findItem(R.id.nav_contact);
        SpannableString contactString = new SpannableString(contact.getTitle());
        contactString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, contactString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        contactString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, contactString.length(), 0);
        contact.setTitle(contactString);

        MenuItem lang = drawer_menu.findItem(R.id.nav_lang);
        SpannableString langString = new SpannableString(lang.getTitle());
        langString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, langString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        langString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, langString.length(), 0);
        lang.setTitle(langString);
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }


    /**
     * Runs every time the screen comes back, so hand visibility, the banner and the sign-in header
     * reflect changes made on other screens. The presenter is resumed first.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        presenter.onResume();

        updateHand();

        updateBannerFromServer();

        // Sets the header labels again and installs new click listeners, replacing the ones set in
        // onCreate.
        initRightHeader();

    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Pairs with onResume, so the presenter sees every pause.
        presenter.onPause();
    }

    //vegetable
    public void makeGetVegetables()
    {
        // Offline, the user gets only a toast and no request is sent. Online, the presenter makes
        // the fetch. The methods below repeat this check for their own category.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت",activityContext);
            RecyclerView rv_veg =(RecyclerView) findViewById(R.id.rv_veg);

        }
        else
        {
            presenter.makeGetVegetables();


        }
    }

    //fruits
    public void makeGetFruits()
    {
        // Same offline toast check; when online, the presenter's makeGetFruits does the fetch.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت",activityContext);
            RecyclerView rv_fruits =(RecyclerView) findViewById(R.id.rv_fruits);

        }
        else
        {
            presenter.makeGetFruits();

        }
    }

    //offers
    public void makeGetOffers()
    {
        // Same offline toast check; when online, the presenter's makeGetOffers does the fetch.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activityContext);
            RecyclerView rv_offers =(RecyclerView) findViewById(R.id.rv_offers);

        }
        else
        {
            presenter.makeGetOffers();

        }
    }

    //gomla
    public void makeGetGomla()
    {
        // Same offline toast check before presenter.makeGetGomla.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت",activityContext);
            RecyclerView rv_gomla =(RecyclerView) findViewById(R.id.rv_gomla);

        }
        else
        {
            presenter.makeGetGomla();

        }
    }

    //yamish
    public void makeGetYamish()
    {
        // Same offline toast check before presenter.makeGetYamish.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت",activityContext);
            RecyclerView rv_yamish =(RecyclerView) findViewById(R.id.rv_yamish);

        }
        else
        {
            presenter.makeGetYamish();

        }
    }

    //vegetables ready
    public void makeGetVegetablesReady()
    {
        // Same offline toast check before presenter.makeGetVegetablesReady.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت",activityContext);
            RecyclerView rv_vegetables_ready =(RecyclerView) findViewById(R.id.rv_vegetables_ready);

        }
        else
        {
            presenter.makeGetVegetablesReady();

        }
    }

    //pickles
    public void makeGetPickles()
    {
        // Same offline toast check before presenter.makeGetPickles.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activityContext);
            RecyclerView rv_pickles =(RecyclerView) findViewById(R.id.rv_pickles);

        }
        else
        {
            presenter.makeGetPickles();

        }
    }

    //farghaly
    public void makeGetFarghaly()
    {
        // Same offline toast check before presenter.makeGetFarghaly.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت",activityContext);
            RecyclerView rv_farghaly =(RecyclerView) findViewById(R.id.rv_farghaly);

        }
        else
        {
            presenter.makeGetFarghaly();

        }
    }

    //meat
    public void makeGetMeat()
    {
        // Same offline toast check before presenter.makeGetMeat.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت",activityContext);
            RecyclerView rv_meat =(RecyclerView) findViewById(R.id.rv_meat);

        }
        else
        {
            presenter.makeGetMeat();

        }
    }

    //birds
    public void makeGetBirds()
    {
        // Same offline toast check before presenter.makeGetBirds.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activityContext);
            RecyclerView rv_birds =(RecyclerView) findViewById(R.id.rv_birds);

        }
        else
        {
            presenter.makeGetBirds();

        }
    }

    //nawashef
    public void makeGetNawashef()
    {
        // Same offline toast check before presenter.makeGetNawashef.
        if (!Ma3allemApp.getInstance().isOnline())
        {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activityContext);
            RecyclerView rv_nawashef =(RecyclerView) findViewById(R.id.rv_nawashef);

        }
        else
        {
            presenter.makeGetNawashef();

        }
    }

    // init the right drawer view
    public void initRightHeader()
    {

        // Only header index 0 is read. Its three text views change both their label and their
        // click target with the login state.
        View headerView = navigationView.getHeaderView(0);

        TextView tv_author_name = (TextView) headerView.findViewById(R.id.tv_author_name_and_welcome);
        TextView tv_signin = (TextView) headerView.findViewById(R.id.tv_signin_and_profile);
        TextView tv_signup = (TextView) headerView.findViewById(R.id.tv_signup_and_signout);

        SharedPreferences preference = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        // A non-empty stored ID means signed in. A missing key reads as an empty string, so a
        // fresh install counts as signed out.
        String userId = preference.getString(SharedUser.sharedID, "");

        if ((!userId.equals("")) && (!userId.equals(null)))
        {
            tv_signup.setText(R.string.my_account);
            tv_signin.setText(R.string.signout);
            // The greeting is the welcome string followed directly by the stored display name,
            // with nothing added between them.
            tv_author_name.setText(this.getResources().getString(R.string.welocme) + getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""));
        }
        else
        {
            // Signed out (maybe on another screen): the header's own labels come back.
            tv_signup.setText(R.string.sign_up);
            tv_signin.setText(R.string.sign_in);
            tv_author_name.setText(R.string.app_name);
        }


        // Reads the ID again when clicked rather than reusing the value read above, so a sign-in
        // or sign-out made since the header was built is seen.
        tv_signin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPreferences preference = HomeActivity.this.getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                String userId = preference.getString(SharedUser.sharedID, "");

                if ((!userId.equals("")) && (!userId.equals(null)))
                {

                    // Signing out writes empty strings for both the ID and the display name.
                    // commit writes synchronously, so the values are saved before the sign-in
                    // screen starts.
                    SharedPreferences preferences = HomeActivity.this.getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(SharedUser.sharedID, "");
                    editor.putString(SharedUser.sharedDNAME, "");
                    editor.commit();
                    Toast toast = Toast.makeText(Ma3allemApp.context, "تم الخروج",Toast.LENGTH_SHORT);
                    View toastView = toast.getView();
                    // The toast's own view gets the primary dark color as its background before
                    // the toast is shown.
                    toastView.setBackgroundColor(activityContext.getResources().getColor(R.color.colorPrimaryDark));
                    toast.show();

                    startActivity(new Intent(HomeActivity.this,SignInActivity.class));
                    // Both branches open SignInActivity and close the START drawer. drawerOpen is
                    // left as it was.
                    drawer.closeDrawer(GravityCompat.START);

                }
                else
                {
                    startActivity(new Intent(HomeActivity.this,SignInActivity.class));
                    drawer.closeDrawer(GravityCompat.START);

                }
            }
        });

        tv_signup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // toggleDrawer runs before the branch and closeDrawer after it, so the START
                // drawer ends closed whichever way toggleDrawer moved it.
                toggleDrawer();

                SharedPreferences preference = HomeActivity.this.getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
                String userId = preference.getString(SharedUser.sharedID, "");

                if ((!userId.equals("")) && (!userId.equals(null)))
                {
                    // A signed-in user gets the profile screen; a signed-out user gets the sign-up
                    // screen.
                    startActivity(new Intent(HomeActivity.this,ProfileActivity.class));
                    drawer.closeDrawer(GravityCompat.START);

                }
                else
                {
                    startActivity(new Intent(HomeActivity.this,SignUpActivity.class));
                    drawer.closeDrawer(GravityCompat.START);

                }
            }
        });
    }


    // init the search drawer view
    public void initSearchHeader()
    {

        // The five category buttons behave as one single-choice group. Each click stores its ID in
        // selectedCategoryId, fills its own button with Torkoiz and white text, and resets the
        // other four to the button_in_search background with Torkoiz text.
        View headerView = navigationView_search.getHeaderView(0);

        final Button bt_estra7a = (Button) headerView.findViewById(R.id.bt_estra7a);
        final Button bt_shaleeh = (Button) headerView.findViewById(R.id.bt_shaleeh);
        final Button bt_mal3ab = (Button) headerView.findViewById(R.id.bt_mal3ab);
        final Button bt_mo5ayam = (Button) headerView.findViewById(R.id.bt_mo5ayam);
        final Button bt_all = (Button) headerView.findViewById(R.id.bt_all);

        TextView tv_search = (TextView) headerView.findViewById(R.id.tv_search);

        final EditText ed_city = (EditText) headerView.findViewById(R.id.ed_city);
        final EditText ed_region = (EditText) headerView.findViewById(R.id.ed_region);
        final EditText ed_search_name =(EditText) headerView.findViewById(R.id.ed_search_name);

        bt_all.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_estra7a.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_mal3ab.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_mo5ayam.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_shaleeh.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        ed_city.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        ed_region.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());



        ed_city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                // Only gaining focus does anything: it swaps in a new listener that does nothing.
                // Losing focus is ignored.
                if(hasFocus)
                {

                    myListener_regions = new RegionsDialogue.ClickListener(){
                        @Override
                        public void onButtonClick() {
                        }
                    };

                }
            }
        });

        bt_estra7a.setOnClickListener(new View.OnClickListener() {

            // The annotation records that setBackground(Drawable), used for the unselected
            // buttons, exists from API 16 onward.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v)
            {

                // The IDs are strings: estra7a sends "1", shaleeh "2", mo5ayam "3", mal3ab "4",
                // and all sends "all". mal3ab and mo5ayam are not numbered in the order the
                // buttons are declared.
                selectedCategoryId="1";

                bt_estra7a.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                bt_estra7a.setTextColor(getResources().getColor(R.color.kh_white));

                bt_shaleeh.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_shaleeh.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_mal3ab.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_mal3ab.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_mo5ayam.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_mo5ayam.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_all.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_all.setTextColor(getResources().getColor(R.color.Torkoiz));
            }
        });

        bt_shaleeh.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v)
            {
                selectedCategoryId="2";


                bt_shaleeh.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                bt_shaleeh.setTextColor(getResources().getColor(R.color.kh_white));

                bt_estra7a.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_estra7a.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_mal3ab.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_mal3ab.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_mo5ayam.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_mo5ayam.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_all.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_all.setTextColor(getResources().getColor(R.color.Torkoiz));
            }
        });

        bt_mal3ab.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v)
            {
                selectedCategoryId="4";


                bt_mal3ab.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                bt_mal3ab.setTextColor(getResources().getColor(R.color.kh_white));

                bt_estra7a.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_estra7a.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_shaleeh.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_shaleeh.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_mo5ayam.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_mo5ayam.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_all.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_all.setTextColor(getResources().getColor(R.color.Torkoiz));
            }
        });

        bt_mo5ayam.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v)
            {
                selectedCategoryId="3";


                bt_mo5ayam.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                bt_mo5ayam.setTextColor(getResources().getColor(R.color.kh_white));

                bt_estra7a.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_estra7a.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_shaleeh.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_shaleeh.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_mal3ab.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_mal3ab.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_all.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_all.setTextColor(getResources().getColor(R.color.Torkoiz));
            }
        });

        // default category.
        selectedCategoryId="all";

        // Initial state: "all" is selected and highlighted before any tap, so a search made
        // without choosing a category sends catid "all".
        bt_all.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
        bt_all.setTextColor(getResources().getColor(R.color.kh_white));


        bt_all.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v)
            {
                selectedCategoryId="all";


                bt_all.setBackgroundColor(getResources().getColor(R.color.Torkoiz));
                bt_all.setTextColor(getResources().getColor(R.color.kh_white));

                bt_estra7a.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_estra7a.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_shaleeh.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_shaleeh.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_mal3ab.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_mal3ab.setTextColor(getResources().getColor(R.color.Torkoiz));

                bt_mo5ayam.setBackground(getResources().getDrawable(R.drawable.button_in_search));
                bt_mo5ayam.setTextColor(getResources().getColor(R.color.Torkoiz));
            }
        });



        // The name, city and region fields each start the same search on the keyboard's search
        // action. Any other action returns false so the system handles it.
        ed_search_name.setOnEditorActionListener(new TextView.
                OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // The extras are read when the search starts: catid, the three fields exactly
                    // as typed (possibly empty), and Page as the string "1", so results always
                    // open on their first page.
                    Intent i = new Intent(HomeActivity.this ,  SearchResultsActivity.class);
                    i.putExtra("catid",selectedCategoryId );
                    i.putExtra("name", ed_search_name.getText().toString() );
                    i.putExtra("city", ed_city.getText().toString() );
                    i.putExtra("district", ed_region.getText().toString() );
                    i.putExtra("Page", "1");


                    startActivity(i);

                    handled = true;
                }
                return handled;
            }
        });

        // The same search as from the name field, triggered from the city field's keyboard action.
        ed_city.setOnEditorActionListener(new TextView.
                OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent i = new Intent(HomeActivity.this ,  SearchResultsActivity.class);
                    i.putExtra("catid",selectedCategoryId );
                    i.putExtra("name", ed_search_name.getText().toString() );
                    i.putExtra("city", ed_city.getText().toString() );
                    i.putExtra("district", ed_region.getText().toString() );
                    i.putExtra("Page", "1");


                    startActivity(i);

                    handled = true;
                }
                return handled;
            }
        });




        // The same search again, triggered from the region field's keyboard action.
        ed_region.setOnEditorActionListener(new TextView.
                OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    Intent i = new Intent(HomeActivity.this ,  SearchResultsActivity.class);
                    i.putExtra("catid",selectedCategoryId );
                    i.putExtra("name", ed_search_name.getText().toString() );
                    i.putExtra("city", ed_city.getText().toString() );
                    i.putExtra("district", ed_region.getText().toString() );
                    i.putExtra("Page", "1");


                    startActivity(i);


                    handled = true;
                }
                return handled;
            }
        });



        // Tapping the search label starts the same search without needing a keyboard action.
        tv_search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent i = new Intent(HomeActivity.this ,  SearchResultsActivity.class);
                i.putExtra("catid",selectedCategoryId );
                i.putExtra("name", ed_search_name.getText().toString() );
                i.putExtra("city", ed_city.getText().toString() );
                i.putExtra("district", ed_region.getText().toString() );
                i.putExtra("Page", "1");



                startActivity(i);


            }
        });



    }


    // control the drawer
    public void toggleDrawer()
    {
        // The open/closed state comes from drawerOpen, not from asking the layout, and only the
        // START drawer is moved.
        if (!drawerOpen)
        {
            drawer.openDrawer(GravityCompat.START);
            drawerOpen = true;
        }
        else
        {
            drawer.closeDrawer(GravityCompat.START);
            drawerOpen = false;
        }

    }

    /**
     * Both the signed-in path and the signed-out path restyle the add-new and control-panel items
     * like initFontsDrawer and then set them invisible. It runs only from onCreate, so nothing
     * shown here makes them visible again while this activity lives.
     */
    public void handleUserDrawer(){
        SharedPreferences preference = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences prefs = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        String restoredText = prefs.getString(SharedUser.sharedID, "");
        if (!restoredText.equals(null)&&!restoredText.equals("")){

            if ("buyer".equals("seller")){

            }
            else if ("buyer".equals("buyer")||"buyer".equals("")||"buyer".equals(null)){
                Menu drawer_menu = navigationView.getMenu();

                MenuItem add_new = drawer_menu.findItem(R.id.nav_add_new);
                SpannableString addnewString = new SpannableString(add_new.getTitle());
                addnewString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addnewString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                addnewString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addnewString.length(), 0);
                add_new.setTitle(addnewString);
                add_new.setVisible(false);


                MenuItem control_panel = drawer_menu.findItem(R.id.nav_control_panel);
                SpannableString controlpanelString = new SpannableString(control_panel.getTitle());
                controlpanelString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlpanelString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                controlpanelString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlpanelString.length(), 0);
                control_panel.setTitle(controlpanelString);
                control_panel.setVisible(false);
            }
        }else {
            Menu drawer_menu = navigationView.getMenu();

            MenuItem add_new = drawer_menu.findItem(R.id.nav_add_new);
            SpannableString addnewString = new SpannableString(add_new.getTitle());
            addnewString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addnewString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            addnewString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addnewString.length(), 0);
            add_new.setTitle(addnewString);
            add_new.setVisible(false);


            MenuItem control_panel = drawer_menu.findItem(R.id.nav_control_panel);
            SpannableString controlpanelString = new SpannableString(control_panel.getTitle());
            controlpanelString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlpanelString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            controlpanelString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlpanelString.length(), 0);
            control_panel.setTitle(controlpanelString);
            control_panel.setVisible(false);
        }
    }

    /**
     * True exactly when the stored ID is non-empty. A missing key defaults to empty and so reads
     * as signed out. The cart and drawer actions use this to decide between opening a screen and
     * showing the login dialog.
     */
    public boolean checkLogin(){

        SharedPreferences prefs = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        String restoredText = prefs.getString(SharedUser.sharedID, "");
        if (!restoredText.equals("")&&!restoredText.equals(null)){
            return true;
        }else{

            return false;
        }

    }

    public void showAlertLogin(String activity_name)
    {

        // Shows a fixed message titled with the app name and a single negative button with no
        // listener, which only dismisses the dialog. No sign-in screen is opened from here.
        new AlertDialog.Builder(activityContext)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق",null)
                .show();
    }

    // ask for confirmation before leaving the app
    @Override
    public void onBackPressed()
    {
        // Back never finishes the activity directly. Only the positive button reaches exitApp; the
        // negative button just closes the dialog.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(R.string.app_name)
                .setMessage("هل تريد الخروج؟")
                .setIcon(null)
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        exitApp();
                    }
                })
                .setNegativeButton("لا", null);
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    //closse the application
    public void exitApp()
    {
        // Finishes this activity and starts the launcher home intent. System.exit(0) then ends the
        // whole process, so any other activities and pending work of the app stop too.
        this.finish();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }


    public TextView getCountTextView() {
        // Lets callers outside the activity change the cart count text that initUI filled.
        return cartCountView;
    }

    public void onCartClicked() {
        // Same login gate as the cart layout click: CartActivity when signed in, otherwise the
        // login dialog.
        if (checkLogin()) {
            startActivity(new Intent(activityContext, CartActivity.class));
        }
        else
        {
            showAlertLogin("أوردر");
        }
    }

    public void onCartTextClicked() {


        // Identical to onCartClicked, so the cart count text and the cart layout lead to the same
        // result.
        if (checkLogin()) {
            startActivity(new Intent(activityContext, CartActivity.class));
        }
        else
        {
            showAlertLogin("أوردر");
        }

    }

    public LinearLayout getLLHand()
    {
        // Looks the view up on every call instead of caching it.
        return (LinearLayout) findViewById(R.id.ll_hand);
    }

    public void updateHand()
    {
        SharedPreferences preference = this.getSharedPreferences(CartSharedPreference.shared_pref_NAME,MODE_PRIVATE);

        String count = preference.getString(CartSharedPreference.sharedCount, "0");

        // Only the exact string "0" hides the view. Any other stored value, for example "3" or
        // "00", shows it. INVISIBLE keeps the view's layout space, so nothing around it moves.
        if (count.equals("0"))
        {
            getLLHand().setVisibility(View.INVISIBLE);
        }
        else
        {
            getLLHand().setVisibility(View.VISIBLE);

        }
    }

    private void showTransparentStatusBar()
    {

        // requestWindowFeature has to run before setContentView, which is why onCreate calls this
        // method first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = getWindow();
        // The translucent-status flag added above is cleared right away, so the net change is
        // DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets the window paint the status bar background
        // itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void updateBannerFromServer()
    {


        // Builds an IOffer client from the shared RestAdapter on every call.
        RestAdapter adapter = Ma3allemApp.getRestAdapter();
        IOffer service = adapter.create(IOffer.class);
        // The request is asynchronous, so the banner keeps its current image until the reply
        // arrives. A failed request leaves the image as it was.
        service.getOfferBanner(new Callback<Score>()
        {
            @Override
            public void success(Score score, Response response) {

                // A non-empty result is loaded as an image address; an empty one falls back to the
                // bundled banner_home.
                if (!score.getResult().equals(""))
                {
                    // Picasso is given the application context, not this activity.
                    Picasso.with(getApplicationContext()).load(score.getResult()).into(bannerImage);
                }
                else
                {
                    Picasso.with(getApplicationContext()).load(R.drawable.banner_home).into(bannerImage);
                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


}
