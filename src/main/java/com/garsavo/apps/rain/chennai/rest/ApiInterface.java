/*
 * Retrofit endpoint that posts to the rain news JSON path and parses the reply into NewsArray.
 */
package com.garsavo.apps.rain.chennai.rest;

import com.garsavo.apps.rain.chennai.NewsArray;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("rainnews/rainnews.json")
    Call<NewsArray> doGetNewsResources();
}
