package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.SubCategories;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ISubCategory {

    /**
     * The id fills the last segment of the subcategory URL.
     */
    @GET("/subcategories_mobile/{id}")
    void getSubCategory(@Path("id") String id, Callback<SubCategories> response);

}
