package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.cytatia.RamyMohammed.config.urls;
import net.cytatia.RamyMohammed.interfaces.IProduct;
import net.cytatia.RamyMohammed.model.Products;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Path;

/**
 * This class is responsible to get products from the server through Retrofit
 *
 */
public class ProductsFromServer implements IProduct
{

    /**
     * Lazy singleton with no synchronization; concurrent first calls from two threads could build
     * two adapters.
     */
    private static ProductsFromServer instance;
    private static RestAdapter mRestAdapter;
    private String URL = urls.URL_BASE;

    /**
     * Builds the Retrofit adapter used for all requests
     */
    private ProductsFromServer() {
        // The endpoint is fixed here, so the URL field is not used by requests. FULL logging
        // prints whole requests and replies to the log.
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint("http://shop.example")
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
    }
    /**
     * This method is to have one instance from this class.
     */
    public static ProductsFromServer getInstance()
    {
        if (instance == null)
        {
            instance = new ProductsFromServer();

        }
        return instance;
    }

    /**
     * This method is to get one page of products from the server
     */
    @Override
    public void getProduct(@Path("id") String id,@Path("index") int index, Callback<Products> product_callback ) {
        // Retrofit builds a new IProduct proxy on every call; the callback runs when the async
        // request completes.
        mRestAdapter.create(IProduct.class)
                .getProduct(id,index,product_callback);
    }


}
