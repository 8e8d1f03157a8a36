/*
 * Retrofit endpoint: GET /getFavorites.php with the user id sent as the userid query parameter,
 * parsed into Favorites.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Favorites;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IFavorite {

    @GET("/getFavorites.php")
    void getFavorites(@Query("userid") String userId,Callback<Favorites> response);

}
