/*
 * Gson model for one rain news item. Each field is a String filled from the JSON key named in its
 * SerializedName annotation. NewsListActivity later sorts these items by their date text and
 * copies them into CommonModel rows.
 */
package com.garsavo.apps.rain.chennai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChennaiNews {

    @SerializedName("news_priority")
    @Expose
    private String newsPriority;
    @SerializedName("news_description")
    @Expose
    private String newsDescription;
    @SerializedName("date_to_show ")
    @Expose
    private String dateToShow;

    public String getNewsPriority() {
        return newsPriority;
    }

    public void setNewsPriority(String newsPriority) {
        this.newsPriority = newsPriority;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public String getDateToShow() {
        return dateToShow;
    }

    public void setDateToShow(String dateToShow) {
        this.dateToShow = dateToShow;
    }

}
