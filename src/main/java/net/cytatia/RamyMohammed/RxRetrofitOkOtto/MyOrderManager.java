/*
 * Turns a GetOrderEvent into an order-list request through the shared MyOrderFromServer client,
 * and posts the result list, unwrapped from MyOrdersMain, as a SendOrderEvent.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetOrderEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendOrderEvent;
import net.cytatia.RamyMohammed.model.MyOrdersMain;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This Otto subscriber answers GetOrderEvent with SendOrderEvent, carrying the list of GET
 * /userOrdersMobile/{user_token}.
 */
public class MyOrderManager {
    private Context mContext;
    private Bus mbus;
    private MyOrderFromServer mClient;

    public MyOrderManager(Context context, Bus mbus) {
        this.mContext = context;
        this.mbus = mbus;
        this.mClient = MyOrderFromServer.getInstance();
    }

    /**
     * Otto calls this for each GetOrderEvent once the manager is registered; the event's token is
     * the only key sent.
     */
    @Subscribe
    public void onGetOrderEvent(GetOrderEvent event) {
        Callback<MyOrdersMain> callback = new Callback<MyOrdersMain>() {
            @Override
            public void success(MyOrdersMain myOrdersMain, Response response) {
                // getResult unwraps the list, and the MyOrdersMain wrapper itself is not passed
                // on.
                mbus.post(new SendOrderEvent(myOrdersMain.getResult()));
            }

            // On failure nothing is posted, so no SendOrderEvent follows that request.
            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mClient.getMyOrders(event.token, callback);
    }
}
