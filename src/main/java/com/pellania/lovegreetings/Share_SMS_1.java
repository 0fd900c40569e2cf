/*
 * Message list screen. It calls copyDatabaseIfNeeded on the database helper, reads the "quotes"
 * column of every row into smsList, and shows the messages in a list with alternating text colors.
 * Tapping a row opens Share_SMS_2 with that message as the "sms" extra. It also loads a banner and
 * prepares the static interstitialAd, which Share_SMS_2 also reads from its back handler, so the
 * field is shared by the two screens.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.LoveMessagesDatabaseHelper;
import app.ui.MessageHolder;
import app.ui.Sms1NoOpAdListener;
import app.ui.Sms1ShareAdListener;

import b.d.b.a.a.d;
import b.d.b.a.a.e;
import b.d.b.a.a.f;
import b.d.b.a.a.i;

import java.util.ArrayList;
import java.util.List;

public class Share_SMS_1 extends AppCompatActivity {

	public ListView listView;
	public ArrayList<MessageHolder> smsList = new ArrayList<MessageHolder>();
	public ArrayList<Object> items = new ArrayList<Object>();
	
	public LoveMessagesDatabaseHelper smsDatabase;
	
	public SmsListAdapter listAdapter;
	
	/**
	 * Static so Share_SMS_2 can reach it; it is replaced each time this screen is created.
	 */
	public static i interstitialAd;
    public f bannerView;
    
    public LinearLayout adContainer;
	
	@Override
	public void onBackPressed() {
		// super runs first, so the screen is already finishing when interstitialAd is checked;
		// onCreate has always set it by this point.
		super.onBackPressed();
		if (interstitialAd.a())
			interstitialAd.a_5.c();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_sms_1);
		
		// List View
		listView = (ListView) findViewById(R.id.smsList);
		
		// Setting up database
				
		smsDatabase = new LoveMessagesDatabaseHelper(Share_SMS_1.this);
			
		try {

			smsDatabase.copyDatabaseIfNeeded();

		} catch (Exception e) {

			// Any exception from the copy becomes an Error, so the screen stops starting here
			// instead of going on to the query.
			throw new Error("Unable to create database");

		}
		
		smsList.clear();
		
		Cursor mMessagesCursor = smsDatabase.queryLoveMessages();
		// The do-while reads the current row before testing, then continues while moveToNext
		// succeeds, so each row is read once; only the quotes text is kept.
		mMessagesCursor.moveToFirst();

		do {

			MessageHolder newMessage = new MessageHolder();

			newMessage.message = mMessagesCursor.getString(mMessagesCursor
					.getColumnIndex("quotes"));
			mMessagesCursor.getInt(mMessagesCursor.getColumnIndex("ID"));
			mMessagesCursor.getInt(mMessagesCursor.getColumnIndex("favourite"));
			smsList.add(newMessage);
			
		} while (mMessagesCursor.moveToNext());

		// Both the cursor and the helper's database are closed once every message is in smsList;
		// later code only reads that list.
		mMessagesCursor.close();
		smsDatabase.database.close();

		// Setting up database ends here
		
		
		
		refreshList();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes smsList directly, which lines up because refreshList makes one
				// item per message.
				startActivity(new Intent(Share_SMS_1.this,Share_SMS_2.class).putExtra("sms", smsList.get(position).message));
			}	
		});
		
		// Code for Google Ads
		adContainer = (LinearLayout) findViewById(R.id.llAdvertise);
		
		interstitialAd = new i(Share_SMS_1.this);
		interstitialAd.a(getResources().getString(R.string.Interstitial_ID));
		
		// Banner Ad
		
		bannerView = new f(this);
		bannerView.setAdUnitId(getResources().getString(R.string.Banner_ID));
		bannerView.setAdSize(e.m);
		d adRequest = new d.a_2().a();
		bannerView.a(adRequest);
			
		bannerView.setAdListener(new Sms1ShareAdListener(this));
		
		// The interstitial gets its own request, separate from the banner request above.
		d adRequest_interstitial = new d.a_2().a();
        interstitialAd.a_5.a(adRequest_interstitial.a);
		
		interstitialAd.a(new Sms1NoOpAdListener(this));
		
		
	}
	
	public class ViewHolder {
		public TextView smsText;
	}

	public class SmsListAdapter extends ArrayAdapter<Object> {
		public ViewHolder holder;

		public SmsListAdapter(List<Object> values) {
			super(Share_SMS_1.this, android.R.layout.simple_list_item_1, values);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = getLayoutInflater().inflate(R.layout.share_sms_1_list,
					null);
			holder = new ViewHolder();
			holder.smsText = (TextView) view.findViewById(R.id.tvSmsData); // SMS Content
			view.setTag(holder);

			holder.smsText.setText(smsList.get(position).message);
			// Rows alternate by position: 0, 2, 4 use "#00224b" and 1, 3, 5 use "#003a10".
			if(position % 2 == 0)
				holder.smsText.setTextColor(Color.parseColor("#00224b"));
			else
				holder.smsText.setTextColor(Color.parseColor("#003a10"));
		
			return view;
		}
	}

	/**
	 * Gives the adapter one placeholder per message, so its count equals smsList.size(); call it
	 * again after smsList changes.
	 */
	public void refreshList() {
		items.clear();
		for (int i = 0; i < smsList.size(); i++) {
			items.add(new Object());
		}

		listAdapter = new SmsListAdapter(items);
		listView.setAdapter(listAdapter);
	}
}
