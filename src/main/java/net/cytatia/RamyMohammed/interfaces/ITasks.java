/*
 * Retrofit endpoint for a Flickr photo search on the text football; every query value is fixed in
 * the annotation, and nojsoncallback=1 asks for bare JSON so the reply can be parsed into Tasks.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Tasks;

import retrofit.Callback;
import retrofit.http.GET;

public interface ITasks {

    @GET("/services/rest/?method=flickr.photos.search&api_key=YOUR_FLICKR_API_KEY&text=football&format=json&nojsoncallback=1")
    void getTasks(Callback<Tasks> response);
}
