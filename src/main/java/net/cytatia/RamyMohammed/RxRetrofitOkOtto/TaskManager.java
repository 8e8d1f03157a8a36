/*
 * Answers task requests from the Otto bus by asking the TasksFromServer singleton for the task
 * list. It then posts either a SendTasksEvent or the application's error object on the same bus.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetTasksEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendTasksEvent;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Tasks;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaskManager {

    private Bus mbus;
    private Context mContext;

    private TasksFromServer mClient;

    public TaskManager(Context context,Bus bus) {
        this.mContext = context;
        this.mbus = bus;
        mClient  = TasksFromServer.getInstance();
    }

    /**
     * Each GetTasksEvent starts one asynchronous request. The event's fields are not read, because
     * getTasks takes only the callback.
     */
    @Subscribe
    public void onGetTasksEvent(GetTasksEvent event) {

        Callback<Tasks> callback = new Callback<Tasks>() {
            @Override
            public void success(Tasks tasks, Response response) {
                // Tasks is passed through unchanged, so a null body yields an event whose getTasks
                // returns null.
                mbus.post(new SendTasksEvent(tasks));
            }

            // A failure shows the server's message and posts it as an Error_Ver.
            @Override
            public void failure(RetrofitError retrofitError) {
                Ma3allemApp.getInstance().showError(retrofitError);
                mbus.post(Ma3allemApp.getInstance().getError(retrofitError));
            }
        };
        mClient.getTasks(callback);
    }
}
