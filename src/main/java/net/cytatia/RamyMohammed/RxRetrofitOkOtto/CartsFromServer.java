/*
 * Forwards cart requests to a Retrofit service built from ICart, using the RestAdapter supplied by
 * Ma3allemApp.getRestCartAdapter. getInstance creates the single instance on first use, and only
 * the constructor fills the static adapter, so the adapter is set only after getInstance has run.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.ICart;
import net.cytatia.RamyMohammed.model.Carts;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;

public class CartsFromServer implements ICart{
    private static  RestAdapter mRestAdapter;
    private static  CartsFromServer instance;

    private CartsFromServer() {

        mRestAdapter = Ma3allemApp.getRestCartAdapter();
    }

    public static CartsFromServer getInstance() {
        if (instance == null) {
            instance = new CartsFromServer();
        }
        return instance;
    }

    @Override
    public void getCarts(String user_id, Callback<Carts> callback)     {
        // A new ICart proxy is made on each call. Retrofit runs the request asynchronously and
        // reports to callback instead of returning a value.
        mRestAdapter.create(ICart.class).getCarts(
                user_id,
                callback
        );
    }
    @Override
    public void post(
            String token,
            Integer productId,
            Integer amount,
            String date,
            String time,
            String address,
            String gender,
            String notes,
            Callback<JSONObject> callback)
    {
        mRestAdapter.create(ICart.class).post(
                token, productId, amount, date, time, address, gender, notes,
                callback);
    }

    @Override
    public void delete(String id, Callback<JSONObject> callback) {

    }

    @Override
    public void update(String id, String quantity, Callback<JSONObject> callback) {

    }
}
