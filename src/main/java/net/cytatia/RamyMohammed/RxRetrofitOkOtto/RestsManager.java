/*
 * Serves eleven home tabs from one endpoint. Each Get*Event handler sends its id through the
 * shared RestsFromServer client and, on success, posts the whole Rests reply wrapped in the
 * Send*Event that belongs to that tab. Tabs are told apart only by the event class posted back,
 * not by anything in the reply, so each callback must keep its own Send type. Requests run
 * asynchronously and independently, so replies may arrive in any order.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetVegetablesEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetFruitEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetRestOffersEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetGomlaEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetYamishEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetPicklesEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetFarghalyEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetVegetablesReadyEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetMeatEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetBirdsEvent;
import net.cytatia.RamyMohammed.GetXEvents.GetNawashefEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendBirdsEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendFarghalyEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendFruitsEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendGomlaEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendMeatEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendNawashefEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendOffersEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendPicklesEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendVegetablesEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendVegetablesReadyEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendYamishEvent;
import net.cytatia.RamyMohammed.model.Rests;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This Otto subscriber answers each home-tab Get*Event with the matching Send*Event, carrying
 * the list of GET /subcategories/{id}.
 */
public class RestsManager {
    private Context mContext;
    private Bus mbus;
    /**
     * One client instance serves all eleven handlers.
     */
    private RestsFromServer mRests;

    public RestsManager(Context context, Bus mbus) {
        this.mContext = context;
        this.mbus = mbus;
        this.mRests = RestsFromServer.getInstance();
    }

    /**
     * Vegetables tab: a GetVegetablesEvent yields a SendVegetablesEvent. Unlike the other
     * managers, this one passes the Rests object on whole instead of unwrapping a list from it.
     */
    @Subscribe
    public void onGetVegetablesEvent(GetVegetablesEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendVegetablesEvent(rests));
            }

            // A failed request posts nothing, so this tab gets no reply; the same holds for each
            // handler below.
            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Fruit tab: the request type is GetFruitEvent but the reply type is the plural
     * SendFruitsEvent, so a listener must subscribe to that name.
     */
    @Subscribe
    public void onGetFruitEvent(GetFruitEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendFruitsEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Offers tab: GetRestOffersEvent is answered by SendOffersEvent, whose name drops the Rest
     * prefix.
     */
    @Subscribe
    public void onGetRestOffersEvent(GetRestOffersEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendOffersEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Gomla tab: same endpoint and same Rests body, told apart only by the SendGomlaEvent type.
     */
    @Subscribe
    public void onGetGomlaEvent(GetGomlaEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendGomlaEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Yamish tab: the id in the event alone decides which list the server returns; the handler
     * adds nothing to it.
     */
    @Subscribe
    public void onGetYamishEvent(GetYamishEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendYamishEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Pickles tab: a new callback is made for each event, so two quick pickles requests each post
     * their own SendPicklesEvent.
     */
    @Subscribe
    public void onGetPicklesEvent(GetPicklesEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendPicklesEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Farghaly tab: the reply is posted as SendFarghalyEvent with the full Rests object.
     */
    @Subscribe
    public void onGetFarghalyEvent(GetFarghalyEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendFarghalyEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Ready-vegetables tab: a separate event pair from the plain vegetables tab, though both reach
     * the same endpoint; only the id each one carries selects the list.
     */
    @Subscribe
    public void onGetVegetablesReadyEvent(GetVegetablesReadyEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendVegetablesReadyEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Meat tab: if GetMeatEvent and GetBirdsEvent are posted together, two requests run at once
     * and each callback posts its own type, so a birds reply that arrives first still never
     * reaches the meat tab.
     */
    @Subscribe
    public void onGetMeatEvent(GetMeatEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendMeatEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Birds tab: the reply is posted as SendBirdsEvent, independent of the order in which the
     * other tabs answer.
     */
    @Subscribe
    public void onGetBirdsEvent(GetBirdsEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendBirdsEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }

    /**
     * Nawashef tab, the last of the eleven: its id is passed straight through and the reply is
     * posted as SendNawashefEvent.
     */
    @Subscribe
    public void onGetNawashefEvent(GetNawashefEvent event) {
        Callback<Rests> callback = new Callback<Rests>() {
            @Override
            public void success(Rests rests, Response response) {
                mbus.post(new SendNawashefEvent(rests));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mRests.getRests(event.id, callback);
    }
}
