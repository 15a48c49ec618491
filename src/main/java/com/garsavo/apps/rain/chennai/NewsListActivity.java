/*
 * Shows rain news items in a RecyclerView, newest first, below a banner ad. On start it loads the
 * last saved JSON list from shared preferences and displays it. When a network is connected, a
 * background task then fetches the feed; on HTTP 200 the new list replaces news_array, is saved
 * back to preferences and is shown again. news_array is the shared state: retriveOffline and the
 * task fill it, splitMainArray sorts a copy, and setListToAdapter turns that copy into CommonModel
 * rows.
 */
package com.garsavo.apps.rain.chennai;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garsavo.apps.rain.chennai.rest.ApiClient;
import com.garsavo.apps.rain.chennai.rest.ApiInterface;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class NewsListActivity extends AppCompatActivity {

    /**
     * Unsorted items from the cache or from the last successful fetch; null until one of them
     * supplies a list.
     */
    ArrayList<ChennaiNews> news_array;
    ArrayList<ChennaiNews> sorted_news_array;
    ArrayList<ChennaiNews> spilted_array;
    ArrayList<CommonModel> list;
    ApiInterface apiInterface;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    private RecyclerviewAdaptor adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        recyclerView = findViewById(R.id.my_recycler_view);
        MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adViewNewsListPage);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Shows cached items at once, so the screen is not empty while the fetch runs or when
        // there is no network.
        retriveOffline();
        splitMainArray();
        list = new ArrayList<>();
        if(isNetworkAvailable()) {
            // The task makes the HTTP call off the UI thread and shows new items only if the call
            // succeeds; on failure the cached list stays.
            new HttpAsyncTask().execute();
        }
        else {

            retriveOffline();
            splitMainArray();
            // LENGTH_INDEFINITE keeps the message up until it is dismissed or replaced, and the
            // font tag makes the text white.
            Snackbar.make(recyclerView, Html.fromHtml("<font color=\"#ffffff\">Please Connect to the Internet</font>"), Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    /**
     * Sorts a copy of news_array, so news_array keeps its fetched or cached order, and does
     * nothing while news_array is null. Any exception thrown while sorting or binding is printed,
     * and the RecyclerView keeps what it showed before.
     */
    private void splitMainArray() {
        try {
            if(news_array!=null)
            {
                sorted_news_array = new ArrayList<>(news_array);
                // newest first
                Collections.sort(sorted_news_array, new Comparator<ChennaiNews>() {
                    Date val1;
                    Date val2;

                    @Override
                    public int compare(ChennaiNews news1,ChennaiNews news2){
                        try {
                            String date_time_a=news1.getDateToShow();
                            String date_time_b=news2.getDateToShow();
                            // Date text must match yyyy-MM-dd HH:mm:ss, and a new formatter is
                            // built for every comparison.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            val1=dateFormat.parse(date_time_a);
                            val2=dateFormat.parse(date_time_b);
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                        // Comparing val2 to val1 reverses the natural order. For example, 18:00:00
                        // against 09:00:00 on the same day gives a negative result, so the later
                        // item sorts first.
                        return val2.compareTo(val1);
                    }
                });
                spilted_array = new ArrayList<ChennaiNews>(sorted_news_array);
                dismissProgressDialog();
                setListToAdapter();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Copies each sorted item into a CommonModel in the same order. It then installs a new
     * vertical LinearLayoutManager and a new adapter, replacing whatever the RecyclerView showed
     * before. Nothing happens until a sorted list exists.
     */
    public void setListToAdapter(){
          try {
                  if (spilted_array!=null) {
                      list = new ArrayList<>();
                      for (int i = 0; i < spilted_array.size(); i++) {

                          CommonModel commonModel = new CommonModel(spilted_array.get(i).getNewsPriority(), spilted_array.get(i).getNewsDescription(), spilted_array.get(i).getDateToShow());
                          list.add(commonModel);

                      }
                      recyclerView.setHasFixedSize(true);
                      // use a linear layout manager
                      LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                      recyclerView.setLayoutManager(layoutManager);

                      // specify an adapter
                      adapter = new RecyclerviewAdaptor(list, getApplicationContext());
                      recyclerView.setAdapter(adapter);
                  }
          }
          catch(Exception e)
          {
              e.printStackTrace();
          }
    }

    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * returns null when there is no default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Restores news_array from the JSON string saved under jsonList in the private offline_data
     * preferences. The TypeToken keeps the generic ArrayList<ChennaiNews> type, which erasure
     * would otherwise lose, so Gson builds ChennaiNews objects. With nothing saved, news_array
     * keeps its current value; malformed JSON is printed and then ignored.
     */
    public void retriveOffline()
    {
        try
        {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("offline_data", MODE_PRIVATE);
            String jsonArray = prefs.getString("jsonList", null);
            if(jsonArray!=null)
            {
                Gson gson = new Gson();
                news_array = gson.fromJson(jsonArray, new TypeToken<ArrayList<ChennaiNews>>(){}.getType());
            }
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the feed on a worker thread and passes success as a Boolean to onPostExecute, which
     * runs on the UI thread. The String arguments are not read.
     */
    private class HttpAsyncTask extends AsyncTask<String,Void,Boolean> {

        @Override
        protected Boolean doInBackground(String... urls) {
            boolean result = false;
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            apiInterface  = ApiClient.getClient().create(ApiInterface.class);

            Call<NewsArray> model = apiInterface.doGetNewsResources();

            try {
                Response<NewsArray> response = model.execute();

                // Only status 200 counts as success; any other code leaves news_array and the
                // cache unchanged.
                if (response.code()==200)
                {
                    NewsArray newsArray = response.body();
                    // Written on the worker thread and read later by onPostExecute. A null body
                    // throws here; the exception is caught below, and the task returns false.
                    news_array = newsArray.getChennaiNews();
                    return true;
                }
                else {
                    return false;
                }

            }catch (IOException exception)
            {
                exception.printStackTrace();
            } catch (JsonSyntaxException e) {
                return result;
            } catch (Exception e) {
                return result;
            }
            return result;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            try {
                if(result)
                {
                    // Saves the fetched list as JSON under the same name and key that
                    // retriveOffline reads, so the next launch starts from it. commit writes
                    // synchronously, before the list is sorted and shown.
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("offline_data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(news_array);
                    editor.putString("jsonList", json);
                    editor.commit();
                    splitMainArray();
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

}
