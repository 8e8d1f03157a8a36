/*
 * Keeps one lazily built client on the application's RestAdapter, with two order calls: placing an
 * order, and listing a user's orders by token.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IOrder;
import net.cytatia.RamyMohammed.model.MyOrdersMain;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;

/**
 * Client for the user's orders (GET /userOrdersMobile/{user_token}) on the adapter of Ma3allemApp.
 */
public class MyOrderFromServer implements IOrder {
    private static  RestAdapter mRestAdapter;
    private static  MyOrderFromServer instance;

    private MyOrderFromServer() {

        mRestAdapter = Ma3allemApp.getRestAdapter();
    }

    public static MyOrderFromServer getInstance() {
        // Built on first use; the adapter is read then and kept.
        if (instance == null) {
            instance = new MyOrderFromServer();
        }
        return instance;
    }

    /**
     * Passes all thirteen order fields, in the same order, to IOrder.makeOrder; the raw reply
     * arrives as a JSONObject rather than as a model class.
     */
    @Override
    public void makeOrder(String user_id, String user_token, String address, String lat, String lng, String note,
                          String priod, String order_time, String region, String discount, String delivery,
                          String service, String fireBaseToken, Callback<JSONObject> callback) {
        mRestAdapter.create(IOrder.class).makeOrder(user_id, user_token, address, lat, lng, note, priod,
                order_time, region, discount, delivery, service, fireBaseToken, callback);
    }

    @Override
    public void getMyOrders(String user_token, Callback<MyOrdersMain> callback) {
        // Lists orders by token alone, making a new IOrder proxy on each call.
        mRestAdapter.create(IOrder.class).getMyOrders(user_token, callback);
    }
}
