package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetProductEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendProductEvent;
import net.cytatia.RamyMohammed.model.Products;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * inside this class we receive the products from retrofit and pass them on using the bus
 *
 */
public class ProductsManager {

    private ProductsFromServer mProducts;
    private Context mContext;
    private Bus mbus;

    /**
     * Creates the manager that answers product requests on the given bus
     */
    public ProductsManager(Context mContext,Bus mbus)
    {
        this.mContext=mContext;
        this.mbus=mbus;

        // Shares the single ProductsFromServer instance, and with it the one RestAdapter.
        mProducts=ProductsFromServer.getInstance();
    }

    /**
     * This method is to request the products from the server and post the result on the bus
     */
    @Subscribe
    public void onGetProductEvent(GetProductEvent event)
    {

        Callback<Products> product_callback = new Callback<Products>() {
            @Override
            public void success(Products products, Response response) {
                // Posting from the Retrofit callback thread depends on the bus accepting posts
                // from any thread.
                mbus.post(new SendProductEvent(products));
            }
            @Override
            public void failure(RetrofitError error) {

            }
        };


        mProducts.getProduct(event.id,event.page_counter,product_callback);
    }

}
