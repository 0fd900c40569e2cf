/*
 * greetingIds holds the drawable ids n1..nN in grid order and is the one lookup both touch paths
 * use. GreetingClickHandler starts CreateShareGreetings with from "greetings", and
 * onGreetingLongPressed starts FullscreenActivity. Each one puts the id at the touched position
 * under "pos". The adapter reads the same list, so a cell and the id sent for it always agree.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.GreetingsRecyclerTouchListener;
import app.touch.ItemClickListener;
import app.ui.GreetingsActivityAdListener;

import b.d.b.a.a.d;
import b.d.b.a.a.i;

import java.util.ArrayList;

//Class to show greetings. A tap shares the greeting, a long press shows it full screen
public class GreetingsActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ArrayList<Integer> greetingIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greetings_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Drawables n1..nN by name, as ChooseGreetings looks them up, so both show the same set.
        int totalGreetings = Integer.parseInt(getResources().getString(R.string.total_greetings));
        // Starts at 1 because the drawables are numbered from n1. If total_greetings is 0, the
        // loop adds nothing and the grid is empty.
        for (int i = 1; i <= totalGreetings; i++) {
            // getIdentifier returns 0 for a name with no drawable, for example when the count is
            // larger than the drawables present; that cell then shows nothing.
            greetingIds.add(getResources().getIdentifier("n" + i, "drawable", getPackageName()));
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvGreetings);
        // Two columns, so position 1 is the top-right cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new GreetingsAdapter());
        // The handler gets adapter positions, which index greetingIds directly.
        recyclerView.addOnItemTouchListener(new GreetingsRecyclerTouchListener(this, recyclerView, new GreetingClickHandler(this)));

        // CreateShareGreetings' back press shows GreetingsWithSMS's interstitial for "greetings".
        GreetingsWithSMS.interstitialAd = new i(this);
        // The static field was just given a new object, so the greetings screen created last owns
        // the object that share screens use.
        GreetingsWithSMS.interstitialAd.a(getResources().getString(R.string.Interstitial_ID));
        GreetingsWithSMS.interstitialAd.a_5.a(new d.a_2().a().a);
        GreetingsWithSMS.interstitialAd.a(new GreetingsActivityAdListener(this));
    }

    public static void onGreetingLongPressed(GreetingsActivity activity, int position) {
        // The (int) cast unboxes the id so the int overload of putExtra is chosen, matching
        // getIntExtra in FullscreenActivity.
        activity.startActivity(new Intent(activity, FullscreenActivity.class)
                .putExtra("pos", (int) activity.greetingIds.get(position)));
    }

    /**
     * A tap opens CreateShareGreetings on the greeting's drawable id.
     */
    public static class GreetingClickHandler implements ItemClickListener {
        public final GreetingsActivity activity;

        public GreetingClickHandler(GreetingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view, int position) {
            // "from" tells CreateShareGreetings which screen opened it. "pos" is the drawable id,
            // not the grid index.
            activity.startActivity(new Intent(activity, CreateShareGreetings.class)
                    .putExtra("from", "greetings")
                    .putExtra("pos", (int) activity.greetingIds.get(position)));
        }
    }

    /**
     * Looks up the image view once when the holder is made, so binding only sets the drawable.
     */
    public class GreetingsHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public GreetingsHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivList);
        }
    }

    public class GreetingsAdapter extends RecyclerView.Adapter<GreetingsHolder> {

        @Override
        public GreetingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the cell itself. parent is still
            // passed so the cell's layout params apply.
            return new GreetingsHolder(getLayoutInflater().inflate(R.layout.choose_greetings_item, parent, false));
        }

        @Override
        public void onBindViewHolder(GreetingsHolder holder, int position) {
            holder.image.setImageResource(greetingIds.get(position));
        }

        @Override
        public int getItemCount() {
            // The count follows greetingIds, which onCreate fills once.
            return greetingIds.size();
        }
    }
}
