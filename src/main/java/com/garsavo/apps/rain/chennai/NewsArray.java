/*
 * Gson wrapper for the feed response: the top-level rain_news array becomes a list of ChennaiNews,
 * which stays null if that key is absent.
 */
package com.garsavo.apps.rain.chennai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsArray {

    @SerializedName("rain_news")
    @Expose
    private ArrayList<ChennaiNews> chennaiNews = null;

    public ArrayList<ChennaiNews> getChennaiNews() {
        return chennaiNews;
    }

    public void setChennaiNews(ArrayList<ChennaiNews> chennaiNews) {
        this.chennaiNews = chennaiNews;
    }

}
