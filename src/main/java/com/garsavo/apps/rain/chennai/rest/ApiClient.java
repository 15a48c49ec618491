/*
 * Builds a new Gson-backed Retrofit client on each call, with the base URL taken from the
 * rainnews.url system property when set.
 */
package com.garsavo.apps.rain.chennai.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("rainnews.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
