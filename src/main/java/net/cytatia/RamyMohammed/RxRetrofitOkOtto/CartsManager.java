/*
 * Turns each GetCartEvent from the Otto bus into a cart request for the event's user id, and posts
 * the outcome back on the same bus. On success it posts a SendCartEvent with the carts. On failure
 * it first shows the error, then posts the object from Ma3allemApp.getError. Events arrive only
 * while an instance is registered with the bus.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetCartEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendCartEvent;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Carts;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CartsManager {
    private Context     mContext;
    private Bus mbus;
    private CartsFromServer mCarts;

    public CartsManager(Context mContext, Bus mbus) {
        this.mContext = mContext;
        this.mbus = mbus;
        this.mCarts = CartsFromServer.getInstance();
    }

    @Subscribe
    public void onGetCartEvent(GetCartEvent event) {
        Callback<Carts> callback = new Callback<Carts>() {

            @Override
            public void success(Carts carts, Response response)  {
                mbus.post(new SendCartEvent(carts));

            }

            @Override
            public void failure(RetrofitError retrofitError) {

                Ma3allemApp.getInstance().showError(retrofitError);
                mbus.post(Ma3allemApp.getInstance().getError(retrofitError));

            }


        };

        mCarts.getCarts(
                event.userId,
                callback
        );
    }
}
