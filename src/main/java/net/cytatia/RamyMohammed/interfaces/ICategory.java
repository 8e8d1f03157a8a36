/*
 * Retrofit endpoint: GET /categories_keshk_mobile/ with no parameters, parsed into Categories.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Categories;

import retrofit.Callback;
import retrofit.http.GET;

public interface ICategory {

    @GET("/categories_keshk_mobile/")
    void getCategory(Callback<Categories> response);

}
