/*
 * Presenter for the cart screen. It caches the screen's views and posts a GetCartEvent for the
 * saved user's id while the shared app dialogue is shown. When a SendCartEvent arrives it resets
 * the totals, shows either the items or the empty-state text, and binds a CartAdapter. An
 * Error_Ver event only hides the dialogue. Events reach the presenter only between onResume and
 * onPause.
 */
package net.cytatia.RamyMohammed.presenter;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.GetXEvents.GetCartEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendCartEvent;
import net.cytatia.RamyMohammed.adapters.CartAdapter;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Cart;
import net.cytatia.RamyMohammed.model.Carts;
import net.cytatia.RamyMohammed.model.CartsError;
import net.cytatia.RamyMohammed.model.Error_Ver;
import net.cytatia.RamyMohammed.view.activities.CartActivity;

public class CartPresenter {
    private Bus mBus = OttoBusProvider.getInstance();

    /**
     * Starts as an empty Carts and is replaced by each list passed to updateUi. Nothing in this
     * class reads it back.
     */
    private Carts carts_temp = new Carts();
    /**
     * Holds the last error taken from the intent. updateRefreshList passes it on, and it keeps its
     * initial empty value until an intent carries an error.
     */
    private CartsError carts_error_temp=new CartsError();
    private CartActivity view;

    private Button bt_follow_up;
    private TextView tv_shipping_expenses,tv_shipping_cart,tv_net;
    private RecyclerView.Adapter adapter;
    private RecyclerView recycler_view;
    private TextView tv_no;
    private ProgressDialog progressDialog;
    /**
     * The constructor binds views at once, so the activity must already have its content view set.
     * Otherwise every findViewById here returns null.
     */
    public CartPresenter(CartActivity view) {
        this.view = view;
      initUI();


    }
    public void initUI(){
        bt_follow_up=(Button)view.findViewById(R.id.bt_follow_up);
        recycler_view=(RecyclerView)view.findViewById(R.id.rv_cart_items);
        tv_shipping_expenses =(TextView)view.findViewById(R.id.tv_shipping_expenses);
        tv_net=(TextView)view.findViewById(R.id.tv_net);
        tv_shipping_cart =(TextView)view.findViewById(R.id.tv_shipping_cart);
        tv_no=(TextView)view.findViewById(R.id.tv_no);

    }
    /**
     * Rebinds views, re-requests the cart and shows the shared dialogue. CartAdapter's callback
     * calls this too, so that callback triggers a full reload. getSavedUser() must not return null.
     */
    public void onTakeView(final CartActivity activity) {
        this.view = activity;
        initUI();
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetCartEvent(Ma3allemApp.getInstance().getSavedUser().getId()));
                Ma3allemApp.getInstance().showDialogue(activity);
            }
        });
    }
    public void onResume() {
        mBus.register(this);
    }

    public void onPause() {
        mBus.unregister(this);
    }

    @Subscribe
    public void onSendCartsEvent(SendCartEvent event) {
        // The dialogue is hidden and the old adapter and totals are cleared before branching. Even
        // an empty or null reply therefore leaves no stale items or amounts on screen.
        Carts carts = event.getCarts();
        Ma3allemApp.getInstance().hideDialogue();
        recycler_view.setAdapter(null);
        tv_shipping_expenses.setText("0.00");
        tv_net.setText("0.00");

        // The checks short-circuit in order, so getResult() is never called on a null carts.
        if(carts==null
                ||carts.getResult()==null
                ||carts.getResult().size()==0){
            // Unlike the orders screen, GONE is used here, so the hidden list gives up its layout
            // space.
            recycler_view.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
            // The follow-up button is disabled for an empty cart and enabled again only when items
            // arrive.
            bt_follow_up.setEnabled(false);
        }
        else{

            recycler_view.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            bt_follow_up.setEnabled(true);
            updateUi(carts);
        }
    }

    @Subscribe
    public void onSendVerificationEvent(Error_Ver error_ver){
        Ma3allemApp.getInstance().hideDialogue();
    }

    public void updateUi(Carts carts){
        carts_temp =carts;
        CartsError cartsError=null;
        // The error extra comes from the Intent that launched the activity, so every reload shows
        // the same error until the activity gets a new intent.
        if(view.getIntent().hasExtra("error")){
            cartsError= (CartsError) view.getIntent().getSerializableExtra("error");
            carts_error_temp=cartsError;
        }
        // A fixed label replaces the 0.00 that onSendCartsEvent just wrote into the shipping
        // field.
        tv_shipping_expenses.setText("مجانا");
        adapter = new CartAdapter(view, carts.getResult(),cartsError, new Runnable() {
            @Override
            public void run() {
                onTakeView(view);
            }
        });
        // Only this method sets a layout manager. updateRefreshList relies on the one set here.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(view);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
    }
    /**
     * Swaps in an adapter over an empty list, with the last saved error and a callback that does
     * nothing. It changes neither the empty-state text nor the button state.
     */
    public void updateRefreshList(){
        ArrayList<Cart> carts=new ArrayList<>();

        adapter = new CartAdapter(view, carts, carts_error_temp,new Runnable() {
            @Override
            public void run() {
            }
        });
        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(adapter);
    }

}
