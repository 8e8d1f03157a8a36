/*
 * Retrofit endpoint that searches through GET /getSearchResults.php, sending category, name, city,
 * district, date, parts, rent and page as query parameters, and parses the reply into Searches.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Searches;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ISearch {

    /**
     * Retrofit leaves out any query parameter whose value is null.
     */
    @GET("/getSearchResults.php")
    void getSearches(@Query("catid") String catid, @Query("name") String name,@Query("city") String city,@Query("district") String district,
                @Query("date") String date,@Query("parts") String parts,@Query("rent") String rent,@Query("page") String page, Callback<Searches> response);
}
