/*
 * Retrofit endpoint: GET /orderFilters with no parameters, parsed into OrderFiltersMain.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.OrderFiltersMain;

import retrofit.Callback;
import retrofit.http.GET;

public interface IOrderFilter {

    @GET("/orderFilters")
    void getOrderFilters(Callback<OrderFiltersMain> response);
}
