/*
 * Singleton that fetches the task list through a Retrofit proxy of ITasks and hands the reply to
 * the caller's callback.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.config.urls;
import net.cytatia.RamyMohammed.interfaces.ITasks;
import net.cytatia.RamyMohammed.model.Tasks;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class TasksFromServer implements ITasks {

    private static RestAdapter mRestAdapter;
    private static TasksFromServer instance = null;

    private String URL = urls.URL_BASE;

    /**
     * Builds the static adapter with an OkHttp client once, on the first getInstance call.
     */
    private TasksFromServer() {
        mRestAdapter = new RestAdapter.Builder().setEndpoint("https://api.flickr.com")
                .setClient(new OkClient(new OkHttpClient()))
                .build();
    }


    /**
     * The first call constructs the instance, and every later call returns that same object.
     */
    public static TasksFromServer getInstance() {
        if (instance == null) {
            instance = new TasksFromServer();
        }
        return instance;
    }

    @Override
    public void getTasks(Callback<Tasks> cb) {
        // uses the application-wide adapter, not mRestAdapter
        Ma3allemApp.getRestAdapter().create(ITasks.class).getTasks(cb);
    }
}
