/*
 * Prints instead of asserting, so it only fails if the launch itself fails.
 */
package com.pellania.lovegreetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and prints the rows its
 * home screen shows. Run with: mvn -B -ntp -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, which makes the next line throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(home.getTitle());
        // Assumes the launcher activity is MainActivity; any other class throws
        // ClassCastException.
        ListAdapter rows = ((MainActivity) home).listView.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            TextView title = rows.getView(i, null, null).findViewById(R.id.tvTitle);
            // Numbering starts at 1, so row 0 prints as "1. " followed by its title.
            System.out.println((i + 1) + ". " + title.getText());
        }
    }
}
