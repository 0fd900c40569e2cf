/*
 * Uses the tapped position as an index into MainActivity.moreApps, so that list must hold the apps
 * in the grid's order. The package then opens through the activity's AppActions.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.pellania.lovegreetings.MainActivity;

/**
 * Opens the store page of the recommended app that was tapped.
 */
public class MoreAppsClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.actions.openStorePage(MainActivity.moreApps.get(position).packageName);
    }
}
