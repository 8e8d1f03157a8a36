/*
 * Application subclass that, on start, saves its application context in a static field and wires
 * thirteen request managers to one shared Otto bus. Each manager is built with this application
 * and the bus, then registered, and the application registers itself last. The class also serves
 * as a helper hub: custom toasts, a network check, a progress dialog, three Retrofit adapters,
 * extracting a "message" field from error bodies, and rebuilding the saved user from the "user"
 * preferences. Most helpers read the static context, so they need onCreate to have run first.
 */
package net.cytatia.RamyMohammed.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.otto.Bus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.CartsManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.CategoriesManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.CategoriesMoreChoiceManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.FavoriteManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.LogInManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.MyOrderManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.NewsManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.ProductsManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.RestsManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.SearchManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.SubCategoriesManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.TaskManager;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.UsersProvidersManager;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.model.Error_Ver;
import net.cytatia.RamyMohammed.model.User;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class Ma3allemApp extends MultiDexApplication {
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();
    /**
     * Set in onCreate and read by getInstance, the font loader, isOnline, showError and
     * getSavedUser; it stays null until the system calls onCreate.
     */
    public static Context context;
    public static Typeface typeFace_29ltbukralight;
    public static int near_visible = 0;
    public static int new_visible = 0;
    public static int offer_visible = 0;
    public static Typeface typeFace_29ltbukrabold;
    public static Typeface typeFace_29ltbukrabolditalic;

    public static Typeface typeFace_29ltbukraregular;




    /**
     * Assigned only inside getInstance; onCreate does not store the system-created object here.
     */
    static Ma3allemApp instance;
    private CategoriesManager mCatsManager;
    private CategoriesMoreChoiceManager mCatsMoreChoiceManager;
    private RestsManager mRestsManager;
    private UsersProvidersManager mUserManager;
    private LogInManager mLoginManager;
    private FavoriteManager mFavManager;
    private SearchManager mSearchManager;
    private MyOrderManager mOrderManager;
    private CartsManager mCartManager;
    private NewsManager mNewsManager;
    private TaskManager mTasksManager;
    private SubCategoriesManager mSubCatsManager;
    private ProductsManager mProductManager;


    /**
     * Taken from OttoBusProvider when the object is constructed, so every manager created below
     * shares this bus.
     */
    private Bus mBus = OttoBusProvider.getInstance();

    /**
     * Returns the single (and only) instance of this Application class.
     *
     * @return Instance
     */
    public static synchronized Ma3allemApp getInstance() {

        // Guards against use before onCreate has stored the context, throwing
        // IllegalArgumentException instead of returning an object.
        if (context == null) {
            throw new IllegalArgumentException("Impossible to get the instance. This class must be initialized before");
        }
        if (instance == null) {
            instance = new Ma3allemApp();
        }

        return instance;
    }

    @Override
    public void onCreate() {

        // The context is stored before super.onCreate and before any manager is built, so code run
        // during manager construction can already read it.
        context = getApplicationContext();

        super.onCreate();

        // Called from onCreate, so the managers and their bus subscriptions exist before any
        // activity starts.
        createRegisterManagers();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The pattern repeats for every manager: construct it with this application and the shared
     * bus, then register it so its subscriber methods start receiving posted events. Calling this
     * again builds new manager objects and overwrites the fields.
     */
    public void createRegisterManagers() {

        mCatsManager = new CategoriesManager(Ma3allemApp.this, mBus);
        mBus.register(mCatsManager);

        mCatsMoreChoiceManager = new CategoriesMoreChoiceManager(Ma3allemApp.this, mBus);
        mBus.register(mCatsMoreChoiceManager);

        mRestsManager = new RestsManager(Ma3allemApp.this, mBus);
        mBus.register(mRestsManager);

        mUserManager = new UsersProvidersManager(Ma3allemApp.this, mBus);
        mBus.register(mUserManager);

        mLoginManager = new LogInManager(Ma3allemApp.this, mBus);
        mBus.register(mLoginManager);

        mFavManager = new FavoriteManager(Ma3allemApp.this, mBus);
        mBus.register(mFavManager);

        mSearchManager=new SearchManager(Ma3allemApp.this,mBus);
        mBus.register(mSearchManager);

        mOrderManager=new MyOrderManager(Ma3allemApp.this,mBus);
        mBus.register(mOrderManager);

        mCartManager=new CartsManager(Ma3allemApp.this,mBus);
        mBus.register(mCartManager);

        mNewsManager=new NewsManager(Ma3allemApp.this,mBus);
        mBus.register(mNewsManager);


        mTasksManager=new TaskManager(Ma3allemApp.this,mBus);
        mBus.register(mTasksManager);


        mSubCatsManager=new SubCategoriesManager(Ma3allemApp.this,mBus);
        mBus.register(mSubCatsManager);

        mProductManager=new ProductsManager(Ma3allemApp.this,mBus);
        mBus.register(mProductManager);

        // The application object joins the bus only after all thirteen managers are registered.
        mBus.register(this);
    }



    /**
     * Loads fonts/Cocon_light.otf from assets on the first call and caches it in the static field,
     * so later calls return the same Typeface without touching assets. Needs the static context to
     * be set.
     */
    public Typeface getTypeFace_29ltbukrabold() {

        if (typeFace_29ltbukrabold == null) {
            typeFace_29ltbukrabold = Typeface.createFromAsset(context.getAssets(), "fonts/Cocon_light.otf");
            return typeFace_29ltbukrabold;
        } else
            return typeFace_29ltbukrabold;
    }


    // show toast
    public void makeToast(String text, Context context) {
        // Only when the given context is an Activity is a view looked up in its decor view by
        // R.id.toast_layout_root and passed as the inflate root. Any other context, including the
        // application context that showError passes, inflates with no parent.
        View customLayout = LayoutInflater.from(Ma3allemApp.context).inflate(R.layout.toast, context instanceof Activity ? (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(R.id.toast_layout_root) : null);
        TextView tv = (TextView) customLayout.findViewById(R.id.text);
        tv.setText(text);
        Toast t = new Toast(context);
        // Shown at the bottom of the screen, centered horizontally, with zero x and y offsets.
        t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        t.setDuration(Toast.LENGTH_LONG);
        t.setView(customLayout);
        t.show();

    }

    public void makeToastShort(String text, Context context) {
        // Unlike makeToast, this casts context to Activity without checking, so any other Context
        // makes the call throw ClassCastException.
        View customLayout = LayoutInflater.from(Ma3allemApp.context).inflate(R.layout.toast, (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(R.id.toast_layout_root));
        TextView tv = (TextView) customLayout.findViewById(R.id.text);
        tv.setText(text);
        Toast t = new Toast(context);
        t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(customLayout);
        t.show();

    }

    // makeToastError
    public void makeToastError(String text, Context context) {
        // Same flow as makeToast but with the toast_error layout. Here too the context must be an
        // Activity, or the cast throws.
        View customLayout = LayoutInflater.from(Ma3allemApp.context).inflate(R.layout.toast_error, (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(R.id.toast_layout_root));
        TextView tv = (TextView) customLayout.findViewById(R.id.text);
        tv.setText(text);
        Toast t = new Toast(context);
        t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        t.setDuration(Toast.LENGTH_LONG);
        t.setView(customLayout);
        t.show();

    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case falls through
        // to false.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so a true result does not mean
        // requests will succeed yet.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }



    /**
     * Holds the dialog from the latest showDialogue call. Each show replaces it with a new Dialog,
     * and hideDialogue acts only on that latest one.
     */
    private Dialog spinner;


    private void initDialog(Activity activity) {
        spinner = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, which is why this step
        // comes first.
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.dialogue_progress);
        spinner.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Full screen width and a third of the height, computed with integer division. For
        // example, a height of 1920 gives 1920 / 6 = 320, then 320 * 2 = 640; a height of 1000
        // gives 166 * 2 = 332.
        spinner.getWindow().setLayout(width, height / 6 * 2);

    }


    public void showDialogue(Activity activity) {
        initDialog(activity);
        spinner.show();
    }

    public void hideDialogue() {
        // If showDialogue has never run, spinner is null and this throws NullPointerException.
        // hide() keeps the dialog object rather than dismissing it.
        spinner.hide();
    }




    /**
     * Every call builds a new OkHttpClient and RestAdapter, so no connection pool is shared
     * between calls. This adapter logs full requests and responses and uses a fixed endpoint.
     */
    public static RestAdapter getRestAdapter() {


        // The protocols are listed in order of preference. OkHttp rejects a protocol list that
        // lacks HTTP_1_1, so that entry must stay.
        List<Protocol> protocolList = new ArrayList<Protocol>(3);
        protocolList.add(Protocol.SPDY_3);
        protocolList.add(Protocol.HTTP_2);
        protocolList.add(Protocol.HTTP_1_1);

        OkHttpClient client = new OkHttpClient();
        client.setProtocols(protocolList);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {

                    }
                })
                .setClient(new OkClient(client))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint("http://api.appserver.example").build();

        return restAdapter;
    }




    /**
     * The endpoint is read from urls.URL_BASE at call time, so reassigning that static changes
     * only adapters built afterwards. No log level is set, so Retrofit's default applies.
     */
    public static RestAdapter getSubCategoriesAdapter() {


        List<Protocol> protocolList = new ArrayList<Protocol>(3);
        protocolList.add(Protocol.SPDY_3);
        protocolList.add(Protocol.HTTP_2);
        protocolList.add(Protocol.HTTP_1_1);

        OkHttpClient client = new OkHttpClient();
        client.setProtocols(protocolList);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {

                    }
                })
                .setClient(new OkClient(client))
                .setEndpoint(urls.URL_BASE).build();

        return restAdapter;
    }

    /**
     * Uses its own literal endpoint; it does not read urls.URL_BASE_CART.
     */
    public static RestAdapter getRestCartAdapter() {


        List<Protocol> protocolList = new ArrayList<Protocol>(3);
        protocolList.add(Protocol.SPDY_3);
        protocolList.add(Protocol.HTTP_2);
        protocolList.add(Protocol.HTTP_1_1);

        OkHttpClient client = new OkHttpClient();
        client.setProtocols(protocolList);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {

                    }
                })
                .setClient(new OkClient(client))
                .setEndpoint("http://shop.appserver.example").build();

        return restAdapter;
    }




    /**
     * Reads the whole error body, parses it as a JSON object and toasts its "message" string. For
     * a body such as {"message":"Invalid code"}, the toast reads "Invalid code".
     */
    public void showError(RetrofitError error) {

        StringBuilder result = new StringBuilder();
        // A network error (no connection, timeout) has no response and no message to show.
        if (error.getResponse() == null) return;
        try {
            // If opening the body throws, the exception is printed and result stays empty. The
            // empty string then fails in nextValue with a JSONException, which is caught below, so
            // no toast appears.
            BufferedReader reader = new BufferedReader(new InputStreamReader(error.getResponse().getBody().in()));

            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators. That is harmless for JSON, because line
                    // breaks between tokens are only whitespace.
                    result.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String response = result.toString();

        JSONTokener jsonTokener = new JSONTokener(response);
        try {
            JSONObject object = (JSONObject) jsonTokener.nextValue();
            // A missing "message" key makes get throw JSONException. It is caught and printed, and
            // no toast is shown.
            String msg = (String) object.get("message");
            // Passes the static application context, which is not an Activity, so makeToast
            // inflates with no parent view.
            makeToast(msg, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Same body reading and parsing as showError, but the message goes into an Error_Ver instead
     * of a toast. The method never returns null: on any failure it returns the Error_Ver without a
     * message set.
     */
    public Error_Ver getError(RetrofitError error) {
        Error_Ver errors=new Error_Ver();
        StringBuilder result = new StringBuilder();
        // A RetrofitError with no response, such as a network failure, returns the empty Error_Ver
        // at once, before any body read.
        if (error.getResponse() == null) return errors;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(error.getResponse().getBody().in()));

            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String response = result.toString();


        JSONTokener jsonTokener = new JSONTokener(response);
        try {
            JSONObject object = (JSONObject) jsonTokener.nextValue();
            // A missing key or malformed body throws JSONException here, skipping setMessage, so
            // the caller gets the object with no message.
            String msg = (String) object.get("message");
            errors.setMessage(msg);
            return errors;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errors;

    }

    /**
     * Builds a User from seven keys in the "user" preferences file. Any key that was never saved
     * comes back as an empty string, so no field is set to null from here.
     */
    public User getSavedUser(){
        User user=new User();
        user.setAddress(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedADDRESS, ""));
        user.setEmail(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedEMAIL, ""));
        user.setGender(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedGENDER, ""));
        user.setId(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, ""));
        user.setName(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""));
        user.setPhone(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedPHONE, ""));
        user.setToken(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedUserToken, ""));

        return user;
    }

    public static SharedLanguage getLanguage() {
        // Delegates entirely to SharedLanguage's own static accessor.
        return SharedLanguage.getSharedLanguage();

    }
}
