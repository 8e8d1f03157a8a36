/*
 * Retrofit endpoint: GET /apps, parsed into an ActivityModel and passed to the callback.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.ActivityModel;

import retrofit.Callback;
import retrofit.http.GET;

public interface IActivities {

    @GET("/apps")
    void getActivities(Callback<ActivityModel> callback);
}
