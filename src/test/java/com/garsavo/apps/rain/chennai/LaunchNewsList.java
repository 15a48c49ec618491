/*
 * Reads the rendered news rows back as text. rows is also used by NewsListActivityTest, which
 * compares its output with expected lines.
 */
package com.garsavo.apps.rain.chennai;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

// Opens NewsListActivity under Robolectric and prints the rows and the message that its screen shows.
@RunWith(RobolectricTestRunner.class)
public class LaunchNewsList {

    @Test
    public void launch() {
        // Running AsyncTask work on the calling thread lets it finish before setupActivity
        // returns, so the list is already filled when it is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        rows(Robolectric.setupActivity(NewsListActivity.class)).forEach(System.out::println);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
        }
    }

    static List<String> rows(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.my_recycler_view);
        List<String> rows = new ArrayList<>();
        // Only rows laid out as children of the list are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Each line joins priority, text and date with " | ", the form that the tests'
            // expected strings use.
            rows.add(text(row, R.id.priority) + " | " + text(row, R.id.long_text) + " | " + text(row, R.id.date_updated));
        }
        return rows;
    }

    private static CharSequence text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
