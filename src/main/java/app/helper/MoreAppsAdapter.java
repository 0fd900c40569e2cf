/*
 * Every getView call inflates a new cell and starts that cell's icon download on AsyncTask's
 * shared executor; the download posts the bitmap back through the cell's ImageView. Because
 * convertView is never reused, a slow download can only fill the cell it started in. The cost is a
 * fresh inflate and a fresh download each time a cell is drawn. ArrayAdapter works directly on the
 * list passed in.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellania.lovegreetings.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Grid cells for the recommended apps: the name, and the icon fetched from its URL off the main
 * thread. It works on the list it is given, so refilling that list and calling
 * notifyDataSetChanged shows the new apps.
 */
public class MoreAppsAdapter extends ArrayAdapter<MoreApp> {

    public MoreAppsAdapter(Context context, ArrayList<MoreApp> apps) {
        super(context, R.layout.more_apps_item, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so no cell is recycled while its icon may still be loading.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.more_apps_item, parent, false);
        MoreApp app = getItem(position);
        ((TextView) view.findViewById(R.id.tvAppName)).setText(app.appName);

        // Declared final so the Runnable below can capture the view and the URL.
        final ImageView icon = (ImageView) view.findViewById(R.id.ivAppIcon);
        final String iconUrl = app.appIcon;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // A bad URL throws MalformedURLException, which is an IOException, so it ends in
                // the catch as well.
                try {
                    InputStream in = new URL(iconUrl).openStream();
                    // decodeStream returns null for data it cannot decode, and
                    // setImageBitmap(null) then leaves the cell without an image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // View.post runs the update on the main thread, where views may be changed.
                    icon.post(new Runnable() {
                        @Override
                        public void run() {
                            icon.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    // No icon offline; the name still shows.
                }
            }
        });
        return view;
    }
}
