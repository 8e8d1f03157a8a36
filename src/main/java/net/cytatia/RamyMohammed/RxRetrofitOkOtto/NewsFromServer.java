/*
 * Keeps one lazily built client on the application's RestAdapter and forwards news lookups, keyed
 * by id, to INews.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.INews;
import net.cytatia.RamyMohammed.model.News;

import retrofit.Callback;
import retrofit.RestAdapter;

/**
 * Client for GET /news_mobiles/{id} on the adapter of Ma3allemApp.
 */
public class NewsFromServer implements INews {
    private static  RestAdapter mRestAdapter;
    private static  NewsFromServer instance;

    private NewsFromServer() {

        mRestAdapter = Ma3allemApp.getRestAdapter();
    }

    public static NewsFromServer getInstance() {
        // Built on the first call and reused after that.
        if (instance == null) {
            instance = new NewsFromServer();
        }
        return instance;
    }

    @Override
    public void getNews(String id, Callback<News> callback) {
        // A new INews proxy is made on each call; the request runs asynchronously and answers
        // through callback.
        mRestAdapter.create(INews.class).getNews(id, callback);
    }
}
