package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Categories;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ICategoryMoreChoice {

    /**
     * The field keys decide the meaning: the first argument is sent as lang and the second as
     * catId.
     */
    @FormUrlEncoded
    @POST("/subCategories")
    void getCategory(@Field("lang") String user_id,@Field("catId") String user_token,Callback<Categories> response);


}
