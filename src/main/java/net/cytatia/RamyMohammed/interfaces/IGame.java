/*
 * Retrofit endpoints: GET /cart reads a user's cart lines, the same request as ICart.getCarts, and
 * convertScore sends a token and a score in the path, answering with a Score.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Carts;
import net.cytatia.RamyMohammed.model.Score;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface IGame {

    @GET("/cart")
    void getCarts(@Query("user_id") String user_id, Callback<Carts> response);

    @GET("/convertScore/{token}/{score}")
    void convertScore(@Path("token") String token,@Path("score") String score, Callback<Score> response);
}
