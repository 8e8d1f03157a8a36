/*
 * Drives the home screen's product sections. For each of eleven sections, a makeGetX method posts
 * a request event on the shared Otto bus and shows a spinner dialog. A matching @Subscribe handler
 * takes the reply, hides the spinner and that section's progress bar, and calls updateUI with a
 * section number. updateUI appends the rows to that section's list and binds a new
 * HomeRestsAdapter to the section's RecyclerView, while the clearX methods empty a list and rebind
 * it before a fresh request so rows do not pile up. Per-section counters, raised by requests and
 * partly reset by other sections' replies, decide when updateUI drops the recycler's old child
 * views.
 */
package net.cytatia.RamyMohammed.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.GetXEvents.GetBirdsEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetFarghalyEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetFruitEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetGomlaEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetMeatEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetNawashefEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetPicklesEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetRestOffersEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetVegetablesEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetVegetablesReadyEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetYamishEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendBirdsEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendFarghalyEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendFruitsEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendGomlaEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendMeatEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendNawashefEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendOffersEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendPicklesEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendRestsEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendVegetablesEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendVegetablesReadyEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendYamishEvent;
import net.cytatia.RamyMohammed.adapters.HomeRestsAdapter;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;
import net.cytatia.RamyMohammed.view.activities.HomeActivity;

public class HomeRestsPresenter {
    /**
     * The activity that every findViewById goes through, used both as context and as the third
     * argument of each adapter; onTakeView can replace it.
     */
    private HomeActivity view;
    /**
     * One bus is used both to post every request event and to receive every reply, but replies
     * arrive only while this presenter is registered.
     */
    private Bus mBus = OttoBusProvider.getInstance();
    private boolean loading_offer = true;
    private boolean loading_new = true;
    private boolean loading_near = true;
    /**
     * Rows shown per section. updateUI appends each reply to its list and the clearX methods empty
     * it; every adapter built for a section is handed this same list object.
     */
    List<Rest> fruitsRests =new ArrayList<>();
    List<Rest> offersRests =new ArrayList<>();
    List<Rest> vegetablesRests =new ArrayList<>();
    List<Rest> gomlaRests =new ArrayList<>();
    List<Rest> yamishRests =new ArrayList<>();
    List<Rest> farghalyRests =new ArrayList<>();
    List<Rest> vegetablesReadyRests =new ArrayList<>();
    List<Rest> picklesRests =new ArrayList<>();
    List<Rest> meatRests =new ArrayList<>();
    List<Rest> birdsRests =new ArrayList<>();
    List<Rest> nawashefRests =new ArrayList<>();
    /**
     * Load counters and state counters drive whether updateUI drops old child views before
     * rebinding. Each is compared against 0 and 1 there.
     */
    int fruitsLoadCount=0;
    int offersLoadCount=0;
    int vegetablesLoadCount=0;
    int gomlaState =0;
    int gomlaLoadCount=0;
    /**
     * yamishState through nawashefState are raised by their makeGetX methods and never reset
     * anywhere, unlike the vegetables and fruits counters that other sections' replies set back to
     * 0.
     */
    int yamishState=0;
    int vegetablesReadyState =0;
    int picklesState=0;
    int farghalyState =0;
    int meatState=0;
    int birdsState =0;
    int nawashefState=0;
    ProgressDialog progressDialog;
    /**
     * Shared by all sections: each request and each reply overwrites it with its own section's
     * bar, so it holds whichever was set last.
     */
    private ProgressBar bar;
    LinearLayoutManager layoutManager;
    HomeRestsAdapter restsAdapter;
    /**
     * Each section's recycler is looked up in updateUI on that section's first reply and kept; the
     * request and clear methods only touch it once it is non-null.
     */
    RecyclerView vegetablesRecycler;
    RecyclerView fruitsRecycler;
    RecyclerView offersRecycler;
    RecyclerView gomlaRecycler;
    RecyclerView yamishRecycler;
    RecyclerView farghalyRecycler;
    RecyclerView vegetablesReadyRecycler;
    RecyclerView picklesRecycler;
    RecyclerView meatRecycler;
    RecyclerView birdsRecycler;
    RecyclerView nawashefRecycler;
    CustomTextView tabTextView;
    /**
     * Written later by setLatLng's listener. They stay 0 until a fix arrives, and both become -1
     * when a fix has a latitude of exactly 0.0.
     */
    double latitude,longitude;

    private Throwable error;


    /**
     * One dialog serves all sections: every makeGetX shows it and any reply handler hides it, so
     * the first reply to arrive hides it even while other sections' requests are still pending.
     */
    private Dialog spinner;
    /**
     * The activity's content view must already be set, since views are looked up by id here. After
     * building the dialogs it starts the offers request through onTakeView, before onResume has
     * registered the presenter for replies.
     */
    public HomeRestsPresenter(HomeActivity view) {
        this.view=view;

        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        spinner = new Dialog(view);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay ahead of the next line.
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.dialogue_progress);
        // A transparent window background leaves only the layout's own content visible around the
        // progress bar.
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");

        // set height for the dialog

        // get screen dimensions
        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;
        // The dialog gets the full screen width and about a third of the height. Because the int
        // division runs first, a height of 1920 gives 320 and then 640, while a height of 1000
        // gives 166 and then 332 rather than 333.
        spinner.getWindow().setLayout(width, height / 6 * 2);

        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progress1);
        // MULTIPLY blends the fixed colour with the indeterminate drawable's own pixels to tint
        // the spinning bar.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#a5c3d3"), PorterDuff.Mode.MULTIPLY);

        tabTextView = (CustomTextView) view.findViewById(R.id.tab);

        onTakeView(view);
    }
    /**
     * Rebinds the presenter to the given activity and issues the offers request again; the dialogs
     * keep the activity they were built with in the constructor.
     */
    public void onTakeView(HomeActivity view) {
        this.view=view;

        publish();
    }
    /**
     * Only offers are loaded up front; every other section loads only when its makeGetX method is
     * called.
     */
    private void publish(){
        makeGetOffers();
    }
    /**
     * Shows the stored cart count, or an empty string when none is saved, then registers for reply
     * events. This register must be paired with the unregister in onPause, because Otto rejects
     * unregistering an object that is not registered.
     */
    public void onResume() {
        SharedPreferences shared_pref = view.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        view.getCountTextView().setText(shared_pref.getString(CartSharedPreference.sharedCount, ""));
        mBus.register(this);
    }
    public void onPause() {
        mBus.unregister(this);
    }
    @Subscribe
    public void onSendRestevent(SendRestsEvent event) {
        List<Rest> message = event.getRests();
        for (int i=0; i<message.size(); i++){

        }
        // For this event only the shared spinner is hidden; no section list or recycler changes.
        spinner.hide();
    }

    /**
     * Each section's handler follows the same steps. It looks up that section's progress bar,
     * hides the shared spinner, makes the bar invisible, and passes the rows to updateUI with that
     * section's code. These handlers fire only while the presenter is registered between onResume
     * and onPause.
     */
    @Subscribe
    public void onSendRestevent(SendVegetablesEvent event) {
        // The bar is looked up again rather than taken from the bar field, because another
        // section's request may have overwritten that field since this request was made.
        bar=(ProgressBar) view.findViewById(R.id.progressBar_veg);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(1,message);
    }
    @Subscribe
    public void onSendRestevent(SendFruitsEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_fruits);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(2,message);
    }
    @Subscribe
    public void onSendRestevent(SendOffersEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_offers);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(3,message);
    }
    @Subscribe
    public void onSendRestevent(SendGomlaEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_gomla);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(4,message);
    }
    @Subscribe
    public void onSendRestevent(SendYamishEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_yamish);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(5,message);
    }
    @Subscribe
    public void onSendRestevent(SendPicklesEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_pickles);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(6,message);
    }
    @Subscribe
    public void onSendRestevent(SendFarghalyEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_farghaly);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(7,message);
    }
    @Subscribe
    public void onSendRestevent(SendVegetablesReadyEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_vegetables_ready);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(8,message);
    }
    @Subscribe
    public void onSendRestevent(SendMeatEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_meat);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(9,message);
    }
    @Subscribe
    public void onSendRestevent(SendBirdsEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_birds);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(10,message);
    }
    @Subscribe
    public void onSendRestevent(SendNawashefEvent event) {
        bar=(ProgressBar) view.findViewById(R.id.progressBar_nawashef);
        List<Rest> message = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updateUI(11,message);
    }
    // i selects the section: 1 vegetables, 2 fruits, 3 offers, 4 gomla, 5 yamish, 6 pickles,
    // 7 farghaly, 8 vegetables ready, 9 meat, 10 birds, 11 nawashef
    public void updateUI(int i, List<Rest> message) {
        if(i == 1 ){
            // A vegetables reply resets the offers and fruits counters. The next request for
            // either section then counts from 1 again, so its reply takes the removal branch.
            offersLoadCount =0;
            fruitsLoadCount=0;
            vegetablesRecycler = (RecyclerView) view.findViewById(R.id.rv_veg);
            // Drops the old child views when the vegetables counter has been reset to 0 by another
            // section's reply while rows are still stored.
            if (vegetablesLoadCount==0 && vegetablesRests.size()>0){
                vegetablesRecycler.removeAllViews();
            }
            // With an empty reply, nothing is added and the list keeps whatever clearVegetables
            // left in it.
            for(int j=0;j<message.size();j++){
                vegetablesRests.add(message.get(j));
            }
            // A LinearLayoutManager can be attached to only one RecyclerView at a time. A new one
            // is built for each bind because the field may still be attached to another section's
            // recycler.
            layoutManager = new LinearLayoutManager(view);
            vegetablesRecycler.setVisibility(View.VISIBLE);
            // Example: vegetablesLoadCount is 0 and makeGetVegetables raises it to 1. A reply of 3
            // rows skips the first check, appends the rows, removes the old child views here and
            // binds an adapter over them. A second request with no other section's reply in
            // between raises the count to 2, and neither removal runs.
            if(vegetablesLoadCount==1){
                vegetablesRecycler.removeAllViews();
            }
            // A new adapter is built on each bind over the same list object; the activity goes in
            // both as the context and as the third argument.
            restsAdapter = new HomeRestsAdapter(view,vegetablesRests,view);
            // setHasFixedSize(true) tells the RecyclerView that its own size does not depend on
            // the adapter's contents, so content changes do not force it to re-measure.
            vegetablesRecycler.setHasFixedSize(true);
            vegetablesRecycler.setLayoutManager(layoutManager);
            vegetablesRecycler.setAdapter(restsAdapter);
        }
        else if(i == 2 ){
            // This mirrors the vegetables branch, with the roles of the fruits and vegetables
            // counters swapped.
            offersLoadCount =0;
            vegetablesLoadCount=0;
            fruitsRecycler = (RecyclerView) view.findViewById(R.id.rv_fruits);
            if (fruitsLoadCount==0 && fruitsRests.size()>0){
                fruitsRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                fruitsRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            fruitsRecycler.setVisibility(View.VISIBLE);
            if(fruitsLoadCount==1){
                fruitsRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,fruitsRests,view);
            fruitsRecycler.setHasFixedSize(true);
            fruitsRecycler.setLayoutManager(layoutManager);
            fruitsRecycler.setAdapter(restsAdapter);
        }
        else if(i == 3 ){
            // Offers and every later section show a short toast when the reply has no rows;
            // vegetables and fruits do not. The empty reply is still bound below.
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            vegetablesLoadCount=0;
            fruitsLoadCount =0;
            offersRecycler = (RecyclerView) view.findViewById(R.id.rv_offers);
            if (offersLoadCount==0 && offersRests.size()>0){
                offersRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                offersRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            offersRecycler.setVisibility(View.VISIBLE);
            if(offersLoadCount==1){
                offersRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,offersRests,view);
            offersRecycler.setHasFixedSize(true);
            offersRecycler.setLayoutManager(layoutManager);
            offersRecycler.setAdapter(restsAdapter);
        }
        else if(i == 4) {
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            // Sections 4 to 11 reset only the vegetables and fruits counters. offersLoadCount is
            // reset only by vegetables and fruits replies.
            vegetablesLoadCount = 0;
            fruitsLoadCount = 0;
            gomlaRecycler = (RecyclerView) view.findViewById(R.id.rv_gomla);
            // Unlike sections 1 to 3, this check looks at the incoming rows rather than the stored
            // list, so old child views are dropped whenever the counter is 0 and the reply is
            // non-empty.
            if (gomlaState == 0 && message.size() > 0) {
                gomlaRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                gomlaRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            gomlaRecycler.setVisibility(View.VISIBLE);
            if (gomlaState == 1) {
                gomlaRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view, gomlaRests, view);
            gomlaRecycler.setHasFixedSize(true);
            gomlaRecycler.setLayoutManager(layoutManager);
            gomlaRecycler.setAdapter(restsAdapter);
        }
        else if(i == 5 ){
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            vegetablesLoadCount=0;
            fruitsLoadCount =0;
            yamishRecycler = (RecyclerView) view.findViewById(R.id.rv_yamish);
            // The removal conditions here depend only on yamishState and the reply size, so
            // replies from other sections never change which branch a yamish reply takes.
            if (yamishState==0 && message.size()>0){
                yamishRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                yamishRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            yamishRecycler.setVisibility(View.VISIBLE);
            if(yamishState==1){
                yamishRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,yamishRests,view);
            yamishRecycler.setHasFixedSize(true);
            yamishRecycler.setLayoutManager(layoutManager);
            yamishRecycler.setAdapter(restsAdapter);
        }
        else if(i == 6 ){
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            vegetablesLoadCount=0;
            fruitsLoadCount =0;
            picklesRecycler = (RecyclerView) view.findViewById(R.id.rv_pickles);
            if (picklesState==0 && message.size()>0){
                picklesRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                picklesRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            picklesRecycler.setVisibility(View.VISIBLE);
            if(picklesState==1){
                picklesRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,picklesRests,view);
            picklesRecycler.setHasFixedSize(true);
            picklesRecycler.setLayoutManager(layoutManager);
            picklesRecycler.setAdapter(restsAdapter);
        }
        else if(i == 7 ){
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            vegetablesLoadCount=0;
            fruitsLoadCount =0;
            farghalyRecycler = (RecyclerView) view.findViewById(R.id.rv_farghaly);
            if (farghalyState==0 && message.size()>0){
                farghalyRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                farghalyRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            farghalyRecycler.setVisibility(View.VISIBLE);
            if(farghalyState==1){
                farghalyRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,farghalyRests,view);
            farghalyRecycler.setHasFixedSize(true);
            farghalyRecycler.setLayoutManager(layoutManager);
            farghalyRecycler.setAdapter(restsAdapter);
        }
        else if(i == 8 ){
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            vegetablesLoadCount=0;
            fruitsLoadCount =0;
            vegetablesReadyRecycler = (RecyclerView) view.findViewById(R.id.rv_vegetables_ready);
            if (vegetablesReadyState==0 && message.size()>0){
                vegetablesReadyRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                vegetablesReadyRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            vegetablesReadyRecycler.setVisibility(View.VISIBLE);
            if(vegetablesReadyState==1){
                vegetablesReadyRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,vegetablesReadyRests,view);
            vegetablesReadyRecycler.setHasFixedSize(true);
            vegetablesReadyRecycler.setLayoutManager(layoutManager);
            vegetablesReadyRecycler.setAdapter(restsAdapter);
        }
        else if(i == 9 ){
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            vegetablesLoadCount=0;
            fruitsLoadCount =0;
            meatRecycler = (RecyclerView) view.findViewById(R.id.rv_meat);
            if (meatState==0 && message.size()>0){
                meatRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                meatRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            meatRecycler.setVisibility(View.VISIBLE);
            if(meatState==1){
                meatRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,meatRests,view);
            meatRecycler.setHasFixedSize(true);
            meatRecycler.setLayoutManager(layoutManager);
            meatRecycler.setAdapter(restsAdapter);
        }
        else if(i == 10 ){
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            vegetablesLoadCount=0;
            fruitsLoadCount =0;
            birdsRecycler = (RecyclerView) view.findViewById(R.id.rv_birds);
            if (birdsState==0 && message.size()>0){
                birdsRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                birdsRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            birdsRecycler.setVisibility(View.VISIBLE);
            if(birdsState==1){
                birdsRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,birdsRests,view);
            birdsRecycler.setHasFixedSize(true);
            birdsRecycler.setLayoutManager(layoutManager);
            birdsRecycler.setAdapter(restsAdapter);
        }
        else if(i == 11 ){
            if(message.size()==0){
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا",view);
            }
            vegetablesLoadCount=0;
            fruitsLoadCount =0;
            nawashefRecycler = (RecyclerView) view.findViewById(R.id.rv_nawashef);
            if (nawashefState==0 && message.size()>0){
                nawashefRecycler.removeAllViews();
            }
            for(int j=0;j<message.size();j++){
                nawashefRests.add(message.get(j));
            }
            layoutManager = new LinearLayoutManager(view);
            nawashefRecycler.setVisibility(View.VISIBLE);
            if(nawashefState==1){
                nawashefRecycler.removeAllViews();
            }
            restsAdapter = new HomeRestsAdapter(view,nawashefRests,view);
            nawashefRecycler.setHasFixedSize(true);
            nawashefRecycler.setLayoutManager(layoutManager);
            nawashefRecycler.setAdapter(restsAdapter);
        }
    }
    public void makeGetVegetables()
    {
        // The recycler field is set only in updateUI. Before the first reply there is nothing on
        // screen to clear.
        if(vegetablesRecycler!=null){
            clearVegetables();
        }
        // The count is raised after clearing, and updateUI reads it when the reply arrives; a
        // value of 1 there makes it drop the old child views.
        vegetablesLoadCount++;
        // A location fix is requested in the background; the event posted below takes only a code
        // string and not the coordinates.
        setLatLng();
        bar=(ProgressBar) view.findViewById(R.id.progressBar_veg);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it, so the dialog is always shown from the UI thread, as Android requires.
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The string is the code this request event is built with. It is not updateUI's
                // section number for every section; for example, yamish posts "9" while its reply
                // is handled as section 5.
                mBus.post(new GetVegetablesEvent("1"));
                spinner.show();
            }
        });
    }
    /**
     * Fruits follow the same flow as makeGetVegetables, with fruitsLoadCount, the fruits bar and a
     * location request.
     */
    public void makeGetFruits()
    {
        if(fruitsRecycler!=null){
            clearFruits();
        }
        fruitsLoadCount++;
        setLatLng();
        bar=(ProgressBar) view.findViewById(R.id.progressBar_fruits);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetFruitEvent("2"));
                spinner.show();
            }
        });
    }
    /**
     * The constructor calls this through publish, so the first run finds offersRecycler null,
     * skips clearing and leaves offersLoadCount at 1 for the first reply.
     */
    public void makeGetOffers()
    {
        if(offersRecycler!=null){
            clearOffers();
        }
        offersLoadCount++;
        setLatLng();
        bar=(ProgressBar) view.findViewById(R.id.progressBar_offers);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetRestOffersEvent("3"));
                spinner.show();
            }
        });
    }
    /**
     * Unlike the vegetables, fruits and offers requests, this method and the ones after it do not
     * call setLatLng.
     */
    public void makeGetGomla()
    {
        if(gomlaRecycler!=null){
            clearGomla();
        }
        gomlaLoadCount++;
        bar=(ProgressBar) view.findViewById(R.id.progressBar_gomla);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetGomlaEvent("4"));
                spinner.show();
            }
        });
    }
    public void makeGetYamish()
    {
        if(yamishRecycler!=null){
            clearYamish();
        }
        // yamishState only grows. updateUI's check for the value 1 holds only after the first
        // request.
        yamishState++;
        bar=(ProgressBar) view.findViewById(R.id.progressBar_yamish);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetYamishEvent("9"));
                spinner.show();
            }
        });
    }
    public void makeGetPickles()
    {
        if(picklesRecycler!=null){
            clearPickles();
        }
        // Since the count is never reset, only the reply to the first pickles request sees the
        // value 1 that triggers the removal in updateUI.
        picklesState++;
        bar=(ProgressBar) view.findViewById(R.id.progressBar_pickles);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetPicklesEvent("11"));
                spinner.show();
            }
        });
    }
    public void makeGetFarghaly()
    {
        if(farghalyRecycler!=null){
            clearFarghaly();
        }
        farghalyState++;
        bar=(ProgressBar) view.findViewById(R.id.progressBar_farghaly);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetFarghalyEvent("12"));
                spinner.show();
            }
        });
    }
    public void makeGetVegetablesReady()
    {
        if(vegetablesReadyRecycler!=null){
            clearVegetablesReady();
        }
        vegetablesReadyState++;
        bar=(ProgressBar) view.findViewById(R.id.progressBar_vegetables_ready);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetVegetablesReadyEvent("10"));
                spinner.show();
            }
        });
    }
    /**
     * Meat follows the pickles pattern: the counter rises on every call and the reply is handled
     * as updateUI section 9.
     */
    public void makeGetMeat()
    {
        if(meatRecycler!=null){
            clearMeat();
        }
        meatState++;
        bar=(ProgressBar) view.findViewById(R.id.progressBar_meat);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetMeatEvent("13"));
                spinner.show();
            }
        });
    }
    public void makeGetNawashef()
    {
        if(nawashefRecycler!=null){
            clearNawashef();
        }
        nawashefState++;
        bar=(ProgressBar) view.findViewById(R.id.progressBar_nawashef);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetNawashefEvent("16"));
                spinner.show();
            }
        });
    }
    /**
     * Birds follow the same pattern, and their reply is handled as updateUI section 10.
     */
    public void makeGetBirds()
    {
        if(birdsRecycler!=null){
            clearBirds();
        }
        birdsState++;
        bar=(ProgressBar) view.findViewById(R.id.progressBar_birds);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetBirdsEvent("5"));
                spinner.show();
            }
        });
    }
    /**
     * Requests one location fix and stores it in the latitude and longitude fields. If the
     * permission is missing, it asks for it with request code 1 and requests no update this time;
     * a later call, once the user has allowed it, does.
     */
    public void setLatLng(){
        if (ContextCompat.checkSelfPermission(view, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission to access the location is missing; request it
            ActivityCompat.requestPermissions(view, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            // Returning here skips the listener, so latitude and longitude keep whatever values
            // they held before.
            return;
        }
        // Defining Location Listener
        android.location.LocationListener locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Setting Current Latitude
                latitude = location.getLatitude();
                // Setting Current Longitude
                longitude = location.getLongitude();
                // A latitude of exactly 0.0 turns both values into -1; for example, a fix at
                // latitude 0.0 and longitude 31.2 is stored as -1 and -1.
                if(latitude==0.0){
                    latitude=-1;
                    longitude=-1;
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d("Status Changed", String.valueOf(status));
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d("Provider Enabled", provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d("Provider Disabled", provider);
            }
        };

        // Coarse, low-power criteria: low horizontal accuracy (a high one would make them fine) and
        // high vertical accuracy. LocationManager picks a provider that best matches these.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_LOW);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
        // Getting LocationManager object from System Service LOCATION_SERVICE
        LocationManager mlocManager = (LocationManager)Ma3allemApp.context.getSystemService(Context.LOCATION_SERVICE);
        // Only one fix is requested. A null Looper makes the listener run on the calling thread's
        // Looper, which must exist, and a single update needs no later removeUpdates.
        mlocManager.requestSingleUpdate(criteria,locationListener,null);

    }
    /**
     * Empties the vegetables list, then binds an empty adapter so the screen shows no rows. An
     * empty list skips everything, so the recycler may still be null then. A non-empty list means
     * updateUI has already set the recycler.
     */
    public void clearVegetables(){
        int size = vegetablesRests.size();
        if(size>0){
            // size is read before the loop because the list shrinks as it runs; with 3 rows, index
            // 0 is removed three times.
            for(int i=0;i<size;i++){
                vegetablesRests.remove(0);
            }
            // The old adapter is not notified of the removals, so a new adapter is set to make the
            // recycler lay out the now empty list.
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,vegetablesRests,view);
            vegetablesRecycler.setHasFixedSize(true);
            vegetablesRecycler.setLayoutManager(layoutManager);
            vegetablesRecycler.setAdapter(restsAdapter);
        }
    }
    public void clearFruits(){
        int size = fruitsRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                fruitsRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,fruitsRests,view);
            fruitsRecycler.setHasFixedSize(true);
            fruitsRecycler.setLayoutManager(layoutManager);
            fruitsRecycler.setAdapter(restsAdapter);
        }
    }
    /**
     * The offers list is emptied and rebound the same way; makeGetOffers calls this only once
     * offersRecycler is non-null.
     */
    public void clearOffers(){
        int size = offersRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                offersRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,offersRests,view);
            offersRecycler.setHasFixedSize(true);
            offersRecycler.setLayoutManager(layoutManager);
            offersRecycler.setAdapter(restsAdapter);
        }
    }
    /**
     * The gomla list is emptied and rebound the same way, before makeGetGomla posts its request.
     */
    public void clearGomla(){
        int size = gomlaRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                gomlaRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,gomlaRests,view);
            gomlaRecycler.setHasFixedSize(true);
            gomlaRecycler.setLayoutManager(layoutManager);
            gomlaRecycler.setAdapter(restsAdapter);
        }
    }
    public void clearYamish(){
        int size = yamishRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                yamishRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,yamishRests,view);
            yamishRecycler.setHasFixedSize(true);
            yamishRecycler.setLayoutManager(layoutManager);
            yamishRecycler.setAdapter(restsAdapter);
        }
    }
    /**
     * This clears the vegetables-ready list, whose rows updateUI fills as section 8.
     */
    public void clearVegetablesReady(){
        int size = vegetablesReadyRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                vegetablesReadyRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,vegetablesReadyRests,view);
            vegetablesReadyRecycler.setHasFixedSize(true);
            vegetablesReadyRecycler.setLayoutManager(layoutManager);
            vegetablesReadyRecycler.setAdapter(restsAdapter);
        }
    }
    public void clearPickles(){
        int size = picklesRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                picklesRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,picklesRests,view);
            picklesRecycler.setHasFixedSize(true);
            picklesRecycler.setLayoutManager(layoutManager);
            picklesRecycler.setAdapter(restsAdapter);
        }
    }
    public void clearFarghaly(){
        int size = farghalyRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                farghalyRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,farghalyRests,view);
            farghalyRecycler.setHasFixedSize(true);
            farghalyRecycler.setLayoutManager(layoutManager);
            farghalyRecycler.setAdapter(restsAdapter);
        }
    }
    public void clearMeat(){
        int size = meatRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                meatRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,meatRests,view);
            meatRecycler.setHasFixedSize(true);
            meatRecycler.setLayoutManager(layoutManager);
            meatRecycler.setAdapter(restsAdapter);
        }
    }
    public void clearBirds(){
        int size = birdsRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                birdsRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,birdsRests,view);
            birdsRecycler.setHasFixedSize(true);
            birdsRecycler.setLayoutManager(layoutManager);
            birdsRecycler.setAdapter(restsAdapter);
        }
    }
    /**
     * makeGetNawashef calls this only after checking that nawashefRecycler is non-null; an empty
     * list leaves the current adapter in place.
     */
    public void clearNawashef(){
        int size = nawashefRests.size();
        if(size>0){
            for(int i=0;i<size;i++){
                nawashefRests.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            restsAdapter = new HomeRestsAdapter(view,nawashefRests,view);
            nawashefRecycler.setHasFixedSize(true);
            nawashefRecycler.setLayoutManager(layoutManager);
            nawashefRecycler.setAdapter(restsAdapter);
        }
    }
}
