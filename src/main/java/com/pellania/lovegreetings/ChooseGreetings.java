/*
 * Lets the user pick one greeting picture from a grid and hands its drawable resource id back to
 * the activity that started this one. onCreate reads the count from the total_greetings string,
 * looks up drawables named n1 through nN and stores their ids in greetingIds. populateAdapter
 * gives the grid one placeholder object per id, and getView uses only the position to fetch the
 * matching id. A tap puts that id in the "result" extra, sets RESULT_OK and finishes.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

//Class to show greetings. from here we select greeting image
public class ChooseGreetings extends AppCompatActivity {

    public Toolbar toolbar;
    public GridView gridView;
    public ArrayList<Integer> greetingIds = new ArrayList<>();
    public ArrayList<Object> placeholders = new ArrayList<>();
    public int totalGreetings;
    public GreetingsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_greetings);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Greetings");

        gridView = (GridView) findViewById(R.id.GridView1);
        // The string resource must hold a plain integer, or parseInt throws NumberFormatException
        // and onCreate stops here.
        totalGreetings = Integer.parseInt(getResources().getString(R.string.total_greetings));

        greetingIds.clear();
        // Names start at 1, not 0: with a count of 3 the loop asks for n1, n2 and n3.
        // getIdentifier returns 0 for a name with no drawable, and that 0 is stored like any other
        // id.
        for (int i = 1; i <= totalGreetings; i++) {
            String name = "n" + i;
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            greetingIds.add(id);
        }

        populateAdapter();
        Log.d("Morgan", "Pa");

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d("Morgan", "Pa1");
                Intent intent = new Intent();
                // Works because placeholder i and greetingIds entry i were created in the same
                // order, so the grid position is also the index into greetingIds.
                intent.putExtra("result", greetingIds.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public class GreetingsHolder {
        public ImageView image;
    }

    public class GreetingsAdapter extends ArrayAdapter<Object> {

        public GreetingsHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // A new view is inflated on every call and the passed-in convertView is discarded, so
            // the shared holder field only ever points at the latest row built.
            convertView = inflater.inflate(R.layout.choose_greetings_item, null);
            holder = new GreetingsHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.ivList);
            convertView.setTag(holder);

            // Any exception while setting the image is swallowed and the cell is returned without
            // a picture.
            try {
                holder.image.setImageResource(greetingIds.get(position));
            } catch (Exception e) {

            }
            return convertView;
        }

        public GreetingsAdapter(List<Object> l) {
            super(ChooseGreetings.this, android.R.layout.simple_list_item_1, l);
        }
    }

    public void populateAdapter() {
        // Clearing first keeps the placeholder count equal to greetingIds.size() if this runs more
        // than once.
        placeholders.clear();
        for (int i = 0; i < greetingIds.size(); i++) {
            placeholders.add(new Object());
        }

        adapter = new GreetingsAdapter(placeholders);
        gridView.setAdapter(adapter);
    }
}
