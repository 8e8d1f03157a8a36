/*
 * Loads a task's photos over the Otto event bus and shows them in the TaskActivity's RecyclerView.
 * The constructor and onTakeView post a GetTasksEvent and show the app's loading dialogue. The
 * reply comes back as a SendTasksEvent to onSendTaskEvent, which hides the dialogue and hands the
 * photos to updateUi. The reply is delivered only while the presenter is registered, which lasts
 * from onResume until onPause.
 */
package net.cytatia.RamyMohammed.presenter;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetTasksEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendTasksEvent;
import net.cytatia.RamyMohammed.adapters.TaskAdapter;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.TaskPhotos;
import net.cytatia.RamyMohammed.view.activities.TaskActivity;

public class TaskPresenter {

    /**
     * Activity used for view lookups, the dialogue and the adapter's context; onTakeView can
     * replace it.
     */
    private TaskActivity view;
    /**
     * Shared bus instance; the same object is registered in onResume and unregistered in onPause,
     * so those calls must come in pairs.
     */
    private Bus mBus = OttoBusProvider.getInstance();
    private RecyclerView recycler_view;
    private RecyclerView.Adapter adapter;
    private TextView tv_net;
    private Button bt_follow_up;
    private TextView tv_shipping_cart;
    private TextView tv_shipping_expenses;
    private ProgressDialog progressDialog;
    private TextView tv_no;


    /**
     * runOnUiThread runs the block at once when called on the UI thread and queues it otherwise.
     * So the request may go out before or after initUI finds the recycler view.
     */
    public TaskPresenter(final TaskActivity view) {
        this.view = view;
        this.view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetTasksEvent());
                Ma3allemApp.getInstance().showDialogue(TaskPresenter.this.view);
            }
        });
        this.initUI();
    }

    /**
     * Binds to the given activity and finds the recycler view again before requesting. The
     * TaskAdapter uses this method as its reload callback, so a reload repeats the request and
     * shows the dialogue again.
     */
    public void onTakeView(final TaskActivity activity) {
        view = activity;
        this.initUI();

        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetTasksEvent());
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

    /**
     * Only the recycler view is looked up; updateUi depends on this having run against the current
     * activity.
     */
    public void initUI() {
        recycler_view = (RecyclerView) view.findViewById(R.id.rv_photos);
    }

    @Subscribe
    public void onSendTaskEvent(SendTasksEvent event) {
        // Takes the photos out of the event's task payload; the dialogue is closed before the list
        // is built.
        TaskPhotos photos = event.getTasks().getPhotos();
        Ma3allemApp.getInstance().hideDialogue();
        updateUi(photos);
    }

    /**
     * Builds a new adapter for every reply instead of updating the old one. The Runnable lets the
     * adapter trigger a full reload through onTakeView with the current view.
     */
    public void updateUi(TaskPhotos photos) {
        adapter = new TaskAdapter(view, photos, new Runnable() {
            @Override
            public void run() {
                onTakeView(view);
            }
        });
        // Tells RecyclerView that adapter content changes do not change the size of the list
        // itself.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(view));
        recycler_view.setAdapter(adapter);
    }
}
