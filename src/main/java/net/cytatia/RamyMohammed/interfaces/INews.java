/*
 * Retrofit endpoint: GET /news_mobiles/{id}, with the id URL-encoded into the path, parsed into
 * News.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.News;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface INews {

    @GET("/news_mobiles/{id}")
    void getNews(@Path("id") String id, Callback<News> response);
}
