/*
 * Lets the user pick one love message from a list and returns its text to the calling activity.
 * onCreate makes sure the bundled database is in place, reads each row of the love messages query
 * into a MessageHolder, then closes the cursor and the database before building the list. The
 * adapter is sized by a placeholder list with one entry per message and reads text by position. A
 * tap puts the chosen message string in the "result" extra with RESULT_OK and finishes.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.LoveMessagesDatabaseHelper;
import app.ui.MessageHolder;

import java.util.ArrayList;
import java.util.List;

//Class to choose Message
public class ChooseSMS extends AppCompatActivity {

    public ListView listView;
    public ArrayList<MessageHolder> messages = new ArrayList<>();
    public ArrayList<Object> placeholders = new ArrayList<>();
    public SmsAdapter adapter;
    public LoveMessagesDatabaseHelper database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_sms_1);

        listView = (ListView) findViewById(R.id.smsList);
        database = new LoveMessagesDatabaseHelper(this);

        // Any exception from preparing the database is rethrown as an Error, so onCreate never
        // goes on to query a database that could not be set up.
        try {
            database.copyDatabaseIfNeeded();
        } catch (Exception e) {
            throw new Error("Unable to create database");
        }

        messages.clear();
        Cursor c = database.queryLoveMessages();
        // The do-while reads the row moveToFirst selected before moveToNext is ever checked, so
        // the query must return at least one row; each pass keeps only the quotes column text.
        c.moveToFirst();

        do {
            MessageHolder m = new MessageHolder();
            m.message = c.getString(c.getColumnIndex("quotes"));
            c.getInt(c.getColumnIndex("ID"));
            c.getInt(c.getColumnIndex("favourite"));
            messages.add(m);
        } while (c.moveToNext());

        c.close();
        // Closed only after the cursor is done, since the cursor reads through this connection;
        // the list shown afterward depends only on the copied strings.
        database.database.close();
        populateAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("result", messages.get(position).message);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public class SmsHolder {
        public TextView text;
    }

    public class SmsAdapter extends ArrayAdapter<Object> {

        public SmsHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // A new row view is inflated on every call, ignoring convertView, and the shared
            // holder field is replaced each time.
            convertView = inflater.inflate(R.layout.share_sms_1_list, null);
            holder = new SmsHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tvSmsData);
            convertView.setTag(holder);
            holder.text.setText(messages.get(position).message);
            // Alternates text colour by row: positions 0, 2 and 4 get #00224b, positions 1, 3 and
            // 5 get #003a10.
            if (position % 2 == 0)
                holder.text.setTextColor(Color.parseColor("#00224b"));
            else
                holder.text.setTextColor(Color.parseColor("#003a10"));
            return convertView;
        }

        public SmsAdapter(List<Object> l) {
            super(ChooseSMS.this, android.R.layout.simple_list_item_1, l);
        }
    }

    public void populateAdapter() {
        // One placeholder per message keeps the adapter's count equal to messages.size(), so every
        // position passed to getView or the click handler is a valid index into messages.
        placeholders.clear();
        for (int i = 0; i < messages.size(); i++) {
            placeholders.add(new Object());
        }

        adapter = new SmsAdapter(placeholders);
        listView.setAdapter(adapter);
    }
}
