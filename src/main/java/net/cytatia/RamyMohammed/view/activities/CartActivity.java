/*
 * Runs the cart screen and the booking flow that places an order from it. onCreate looks up the
 * views, shows the cart count and discount stored in shared preferences, asks for one location
 * fix, and starts loading periods, districts and hours from the server into lists that back the
 * booking dialog's spinners. setTotalPrice and setPrices turn a cart total into the after-discount
 * figure, and the follow-up button opens the booking dialog with that figure. The dialog gathers
 * date, hour, wrap option, region, address and note, recomputes the net price, and posts the
 * order. On success it resets the stored cart count, discount and score to "0".
 */
package net.cytatia.RamyMohammed.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IOrder;
import net.cytatia.RamyMohammed.interfaces.IOrderFilter;
import net.cytatia.RamyMohammed.model.District;
import net.cytatia.RamyMohammed.model.Hour;
import net.cytatia.RamyMohammed.model.OrderFiltersMain;
import net.cytatia.RamyMohammed.model.Priod;
import net.cytatia.RamyMohammed.presenter.CartPresenter;
import net.cytatia.RamyMohammed.view.dialogs.RegionsDialogue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * This class represents the shopping cart page screen.
 */
public class CartActivity extends AppCompatActivity {
    TextView cartCount;
    TextView totalAfterDiscount;
    TextView discountView;
    Button followUpButton;
    RecyclerView cartItems;
    /**
     * Self reference so the anonymous listeners and callbacks can pass this activity as a Context.
     */
    CartActivity activity;
    TextView shippingExpenses;
    TextView shippingExpensesTitle;
    public TextView tv_net;
    TextView netTitle;
    TextView shippingCart;
    TextView toolbarTitle;
    /**
     * Set to the most recent CartActivity in onCreate; showBookingDialogue uses it as the dialog's
     * context and for the screen size.
     */
    static CartActivity instance;
    /**
     * Static, so it is created only by the first CartActivity and reused by later ones; onResume
     * hands it the current view each time.
     */
    private static CartPresenter presenter;
    public RegionsDialogue.ClickListener myListener_regions;
    /**
     * Filled only by the single location update from setLatLng, so they hold no value until that
     * update arrives; the order sends them through String.valueOf.
     */
    Double latitude;
    Double longitude;
    // Empty until a date or hour is picked, so a confirm with empty spinners is refused as missing data.
    String selectedDate = "";
    String selectedHour = "";
    /**
     * Set by the wrap spinner's listener and sent with the order as the chosen wrap label.
     */
    String selectedWrap;
    /**
     * loadOrderFiltersDate fills these lists from the server. The name lists are the same objects
     * the spinner adapters wrap, so a dialog opened after loading sees the entries. districts is
     * handed to RegionsDialogue.
     */
    List<Priod> priods = new ArrayList<>();
    List<District> districts = new ArrayList<>();
    List<Hour> hours = new ArrayList<>();
    List<String> dateNames = new ArrayList<>();
    List<String> districtNames = new ArrayList<>();
    /**
     * Rebuilt on every call to showBookingDialogue.
     */
    List<String> wrapOptions;
    List<String> hourNames = new ArrayList<>();

    /**
     * Returns the last CartActivity created, or null before any onCreate has run.
     */
    public static Activity getInstance() {
        return instance;
    }

    /**
     * Order matters here. activity must be set before setLatLng, which uses it for the permission
     * check. initUI must run before initFonts and handleUI, which use the views it looks up.
     * loadOrderFiltersDate only starts an async request, so its lists may still be empty when the
     * screen first shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_carts);

        setupToolBar();

        instance = this;
        activity = this;

        // Only the first activity creates the presenter; later activities keep the one already
        // made.
        if (presenter == null)
            presenter = new CartPresenter(activity);

        setLatLng();

        initUI();
        initFonts();
        handleUI();
        loadOrderFiltersDate();
    }

    /**
     * Wraps the base context through ContextWrapper.wrap before any resources are read.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    /**
     * Hides the default home and up buttons and uses the layout's own back image, which calls
     * onBackPressed.
     */
    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * This method use to initialise ui.
     */
    public void initUI() {
        followUpButton = (Button) findViewById(R.id.bt_follow_up);
        cartItems = (RecyclerView) findViewById(R.id.rv_cart_items);

        shippingExpenses = (TextView) findViewById(R.id.tv_shipping_expenses);
        shippingExpensesTitle = (TextView) findViewById(R.id.tv_shipping_expenses_title);

        tv_net = (TextView) findViewById(R.id.tv_net);
        netTitle = (TextView) findViewById(R.id.tv_net_title);
        shippingCart = (TextView) findViewById(R.id.tv_shipping_cart);
        cartCount = (TextView) findViewById(R.id.tv_cart_count);

        discountView = (TextView) findViewById(R.id.tv_game);
        totalAfterDiscount = (TextView) findViewById(R.id.tv_after_game);

        // The discount comes from the user preferences and shows as empty text when none is
        // stored; setPrices later subtracts the value stored under the same key.
        SharedPreferences prefs = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        discountView.setText(prefs.getString(SharedUser.sharedDiscount, ""));
    }

    public void initFonts() {
        followUpButton.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    /**
     * Shows the stored cart count and opens the booking dialogue on follow up.
     */
    public void handleUI() {
        SharedPreferences prefs = getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        // Shows "0" when no count has been stored yet.
        cartCount.setText(prefs.getString(CartSharedPreference.sharedCount, "0"));

        followUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the after-discount figure that setPrices last wrote, not
                // from the raw total.
                showBookingDialogue(totalAfterDiscount.getText().toString());
            }
        });
    }

    /**
     * Hands the presenter this view on every resume, since the static presenter can outlive the
     * activity that created it.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        presenter.onTakeView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Builds a new dialog on each call. The given total seeds both the before and the net figures
     * until the wrap spinner or the region dialog changes them. The confirm button checks the
     * inputs and sends the order through IOrder.
     */
    public void showBookingDialogue(String total) {
        final Dialog dialog = new Dialog(instance);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialogue_reserve);
        dialog.setTitle("");

        ImageView cancelButton = (ImageView) dialog.findViewById(R.id.iv_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final Spinner date = (Spinner) dialog.findViewById(R.id.sp_date);
        final Spinner time = (Spinner) dialog.findViewById(R.id.sp_period);
        final Spinner wrap = (Spinner) dialog.findViewById(R.id.sp_service);
        final EditText address = (EditText) dialog.findViewById(R.id.ed_address);
        final EditText note = (EditText) dialog.findViewById(R.id.ed_note);
        final EditText region = (EditText) dialog.findViewById(R.id.ed_region);
        final CustomTextView totalBefore = (CustomTextView) dialog.findViewById(R.id.tv_total_before);
        final CustomTextView wrapFee = (CustomTextView) dialog.findViewById(R.id.tv_service);
        final CustomTextView shipping = (CustomTextView) dialog.findViewById(R.id.tv_delivery);
        final CustomTextView net = (CustomTextView) dialog.findViewById(R.id.tv_net);

        // net starts equal to total; it is recomputed when a wrap option is selected or through
        // the region dialog.
        totalBefore.setText(total);
        net.setText(total);

        // The adapter wraps dateNames; if the filters have not loaded yet, the spinner is empty
        // and selectedDate stays "".
        date.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dateNames));
        date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDate = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // There are two wrap options; only the second one adds a fee of 2.
        wrapOptions = new ArrayList<>();
        wrapOptions.add("بدون تغليف");
        wrapOptions.add("تغليف");
        wrap.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, wrapOptions));
        wrap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWrap = parent.getItemAtPosition(position).toString();
                // net is totalBefore + shipping + fee, parsed from the views' text, so all three
                // must hold numbers. For example, a total of 100 with shipping 15 and wrapping
                // gives 117.0; without wrapping it gives 115.0.
                if (selectedWrap.equals("تغليف")) {
                    wrapFee.setText("2");
                    net.setText(String.valueOf(Double.parseDouble(totalBefore.getText().toString())
                            + Double.parseDouble(shipping.getText().toString())
                            + 2));
                } else {
                    wrapFee.setText("0");
                    net.setText(String.valueOf(Double.parseDouble(totalBefore.getText().toString())
                            + Double.parseDouble(shipping.getText().toString())
                            + 0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Gaining focus on the region field opens RegionsDialogue. The dialog gets the region
        // field, the shipping, net and wrap fee views, the total and the district list, so it
        // works on the same views the wrap listener reads. The click listener passed in does
        // nothing.
        region.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    myListener_regions = new RegionsDialogue.ClickListener() {
                        @Override
                        public void onButtonClick() {
                        }
                    };
                    RegionsDialogue regionsDialogue = new RegionsDialogue(activity,
                            myListener_regions, region, true, districts, shipping, net, total, wrapFee);
                    regionsDialogue.show();
                }
            }
        });
        // The adapter wraps hourNames, so it holds whatever hours have loaded by the time the
        // dialog opens.
        time.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hourNames));
        time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedHour = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        Button confirmButton = (Button) dialog.findViewById(R.id.bt_confirm);
        confirmButton.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A date whose label is exactly this text is refused with a toast before any other
                // check runs.
                if (!selectedDate.equals("النهاردة (قريبا)")) {
                    // Address, date, hour and region must be non-empty; the note may be empty.
                    if (!address.getText().toString().equals("") &&
                            !selectedDate.equals("") &&
                            !selectedHour.equals("") &&
                            !region.getText().toString().equals("")) {

                        // A new Retrofit service is created on each click.
                        IOrder order = Ma3allemApp.getRestAdapter().create(IOrder.class);

                        // Sends the user id and token, address, coordinates, note, chosen date and
                        // hour, region, the discount text from discountView, the shipping text,
                        // the wrap label and the Firebase instance token.
                        order.makeOrder(Ma3allemApp.getInstance().getSavedUser().getId(), Ma3allemApp.getInstance().getSavedUser().getToken(),
                                address.getText().toString(), String.valueOf(latitude), String.valueOf(longitude), note.getText().toString(), selectedDate,
                                selectedHour, region.getText().toString(), discountView.getText().toString(), shipping.getText().toString(),
                                selectedWrap, FirebaseInstanceId.getInstance().getToken(), new retrofit.Callback<JSONObject>() {
                                    @Override
                                    public void success(JSONObject jsonObject, Response response) {
                                        // commit writes the reset count synchronously, so
                                        // re-reading it a few lines below returns "0".
                                        SharedPreferences prefs = getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
                                        prefs.edit().putString(CartSharedPreference.sharedCount, "0").commit();
                                        Ma3allemApp.getInstance().makeToast("سوف نتصل بك لتاكيد الطلب",activity);
                                        dialog.dismiss();
                                        // Asks the presenter to refresh its list after the order
                                        // is placed.
                                        presenter.updateRefreshList();

                                        cartCount.setText(getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE)
                                                .getString(CartSharedPreference.sharedCount, "0"));

                                        discountView.setText("0");
                                        totalAfterDiscount.setText("0");

                                        // The discount and score are reset to "0" so the next
                                        // setPrices call subtracts nothing.
                                        SharedPreferences prefs2 = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
                                        prefs2.edit().putString(SharedUser.sharedDiscount, "0")
                                                .putString(SharedUser.sharedScore, "0").commit();


                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // Builds the error text by joining each string in the
                                        // body's "error" array and ending each with a newline. For
                                        // example, {"error":["a","b"]} gives "a\nb\n". A missing
                                        // or non-JSON body leaves the text empty, and the error
                                        // dialog still opens.
                                        String responseBody = "";
                                        // network errors come without a response body
                                        if (error.getResponse() != null && error.getResponse().getBody() != null) {
                                            responseBody = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
                                        }
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(responseBody);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        JSONArray array = null;
                                        try {
                                            if (jsonObject != null) {
                                                array = jsonObject.getJSONArray("error");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String str = "";
                                        for (int i = 0; array != null && i < array.length(); i++) {
                                            try {
                                                str += array.getString(i);
                                                str += "\n";
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        showErrorDialogue(str);
                                        // The booking dialog closes after a failure too, so the
                                        // user has to open it again to retry.
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        Ma3allemApp.getInstance().makeToast("تأكد من بياناتك",activity);
                    }
                } else{
                    Ma3allemApp.getInstance().makeToast("من فضلك اختر بكرة!",activity);
                }
            }
        });

        // The width is set after show and applies to the window now showing: full screen width,
        // height wrapping the content.
        dialog.show();

        Display display = instance.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    /**
     * tv_net shows the raw total, and setPrices derives the after-discount figure from it.
     */
    public void setTotalPrice(String total) {
        tv_net.setText(String.valueOf(total));
        setPrices(String.valueOf(total));
    }

    /**
     * This method use to set the latitude and longitude of the current location.
     */
    public void setLatLng() {

        // Asks for fine location when missing; the update is then requested once the user allows
        // it (onRequestPermissionsResult).
        if (ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            // Without the permission no update is requested now; onRequestPermissionsResult calls
            // this method again once the user grants it.
            return;
        }

        LocationListener locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                // A latitude of exactly 0 is replaced by -1.0 for both values. For example, a fix
                // of (0.0, 31.2) is stored as (-1.0, -1.0).
                if (latitude ==0){
                    latitude = -1.0;
                    longitude = -1.0;
                }
            }

            public void onStatusChanged(String s, int i, Bundle b) {
                Log.d("Status Changed", String.valueOf(i));
            }

            public void onProviderEnabled(String s) {
                Log.d("Provider Enabled", s);
            }

            public void onProviderDisabled(String s) {
                Log.d("Provider Disabled", s);
            }
        };
        // Asks for a fine, low-power fix without altitude, bearing or speed.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);


        LocationManager locationManager = (LocationManager)
                Ma3allemApp.context.getSystemService(Context.LOCATION_SERVICE);
        // A null looper makes the callback run on the calling thread's looper, here the main
        // thread. Only one update is delivered.
        locationManager.requestSingleUpdate(criteria, locationListener, null);
    }

    /**
     * The request code is not checked; a grant on the first result simply runs setLatLng again,
     * which now passes the permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) setLatLng();
    }

    /**
     * Looks the view up each time instead of returning the cartCount field.
     */
    public TextView getCartTextView() {
        return (TextView) findViewById(R.id.tv_cart_count);
    }

    /**
     * This method use to show an alert to tell the user there is validation in the data.
     *
     * @param errors the error message to show to the user.
     */
    public void showErrorDialogue(String errors) {
        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialogue_errors);
        dialog.setTitle("");

        CustomTextView errorsText = (CustomTextView) dialog.findViewById(R.id.tv_errors);
        ImageView cancelIcon = (ImageView) dialog.findViewById(R.id.iv_cancel);

        errorsText.setText(errors);
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirmButton = (Button) dialog.findViewById(R.id.bt_confirm);
        confirmButton.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // The height is two thirds of the screen, using integer division. For example, a height of
        // 1920 gives 640 * 2 = 1280.
        dialog.getWindow().setLayout(width, (height / 3) * 2);
    }


    /**
     * A positive total has the stored discount subtracted. For example, "150" with a discount of
     * "20" shows "130.0". A total of zero or less shows "0" without reading the discount. The
     * default "0" applies only when no discount key exists.
     */
    public void setPrices(String totalPrice){
        if (Double.parseDouble(totalPrice)>0) {
            totalAfterDiscount.setText(String.valueOf(Double.parseDouble(totalPrice)
                    - Double.parseDouble(getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE)
                    .getString(SharedUser.sharedDiscount, "0"))));
        }else {
            totalAfterDiscount.setText("0");
        }
    }

    /**
     * Appends to the lists without clearing them, so each call adds its entries after the ones
     * already there. On failure it only shows a toast, and the spinners stay empty.
     */
    public void loadOrderFiltersDate(){
        IOrderFilter orderFilter = Ma3allemApp.getRestAdapter().create(IOrderFilter.class);
        orderFilter.getOrderFilters(new retrofit.Callback<OrderFiltersMain>() {
            @Override
            public void success(OrderFiltersMain orderFiltersMain, Response response) {
                for (int i = 0; i<orderFiltersMain.getResult().getPriods().size(); i++){
                    priods.add(orderFiltersMain.getResult().getPriods().get(i));
                    dateNames.add(orderFiltersMain.getResult().getPriods().get(i).getName());
                }
                for (int i = 0; i<orderFiltersMain.getResult().getDistricts().size(); i++){
                    districts.add(orderFiltersMain.getResult().getDistricts().get(i));
                    districtNames.add(orderFiltersMain.getResult().getDistricts().get(i).getName());
                }
                for (int i = 0; i<orderFiltersMain.getResult().getHours().size(); i++){
                    hours.add(orderFiltersMain.getResult().getHours().get(i));
                    hourNames.add(orderFiltersMain.getResult().getHours().get(i).getName());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Ma3allemApp.getInstance().makeToast("Error Data",activity);
            }
        });
    }
}
