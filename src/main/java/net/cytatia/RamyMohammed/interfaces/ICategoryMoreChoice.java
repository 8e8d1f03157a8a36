/*
 * Retrofit endpoint that posts a language and a parent category id as a form body to
 * /subCategories and receives the result as Categories.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Categories;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ICategoryMoreChoice {

    @FormUrlEncoded
    @POST("/subCategories")
    void getCategory(@Field("lang") String lang,@Field("catId") String catId,Callback<Categories> response);


}
