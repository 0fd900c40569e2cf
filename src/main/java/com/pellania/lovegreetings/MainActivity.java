/*
 * Main menu screen. It fills a menu list whose rows open the greeting screens, and it shows a grid
 * of recommended apps parsed from the JSON stored under the "moreapps" preference. It then runs an
 * update check with a dialog and requests a native ad. onCreate does all of this in order; the
 * static preferences, recommendCard and moreAppsAdapter fields must be assigned before
 * loadMoreApps can do all its work, since that static method reads them. The menu adapter draws
 * each row from titles and iconIds by position, so those two lists must stay the same length.
 * Toolbar menu items go to AppActions or to view intents.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.internal.Preconditions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.helper.AdManager;
import app.helper.AppActions;
import app.helper.DownloadHelper;
import app.helper.ForcedUpdateDeclineListener;
import app.helper.ForcedUpdateShowListener;
import app.helper.MoreApp;
import app.helper.MoreAppsAdapter;
import app.helper.UpdateAcceptListener;
import app.helper.UpdateChecker;
import app.helper.UpdateDeclineListener;
import app.ui.MainActivityAdEventListener;
import app.ui.MainAdListener;
import app.ui.MainAdLoadedListener;
import app.ui.MoreAppsClickListener;

import b.d.b.a.a.o;
import b.d.b.a.a.q.j;
import b.d.b.a.e.a.d1;
import b.d.b.a.e.a.dc2;
import b.d.b.a.e.a.ee2;
import b.d.b.a.e.a.s9;
import b.d.b.a.e.a.w3;
import b.d.b.a.e.a.wb2;
import b.d.b.a.e.a.xa2;

import com.pellania.extra.ExpandableHeightGridView;
import com.pellania.extra.ExpandableHeightListview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
	
	public ArrayList<Integer> iconIds = new ArrayList<Integer>();

	public ArrayList<String> titles = new ArrayList<String>();
	/**
	 * Placeholder objects, one per title; only their count matters, because the adapter reads
	 * titles and iconIds by position.
	 */
	public ArrayList<Object> items = new ArrayList<Object>();	
	public AppActions actions = new AppActions(this);
	/**
	 * Static so the static loadMoreApps can clear and refill it; onCreate passes this same list to
	 * the grid adapter.
	 */
	public static ArrayList<MoreApp> moreApps = new ArrayList<MoreApp>();
	
	
	public ExpandableHeightListview listView;
	public ExpandableHeightGridView gridView;
	
	public MainListAdapter listAdapter;
	
	public static MoreAppsAdapter moreAppsAdapter;
	
	public static CardView recommendCard;
	
	/**
	 * Set in onCreate. loadMoreApps reads it outside its try blocks, so calling that method before
	 * onCreate throws NullPointerException.
	 */
	public static SharedPreferences preferences;
	
	public Toolbar toolbar;
	
	public AdManager nativeAdHelper;
	public CardView adLayout;
	public LinearLayout nativeAdContainer;
	
	public j nativeAd;
	
	
	
	/**
	 * Rebuilds moreApps from the "moreapps" preference, a JSON array of objects that each need
	 * integer id and my_id and string app_name, app_icon and package_name, then sorts them with
	 * MoreApp's natural order. Any parse error ends the first try; entries read before the bad one
	 * stay in the list and the sort is skipped. For example, if the third object lacks
	 * package_name, two unsorted apps remain. The default "" fails at once and leaves the list
	 * empty.
	 */
	public static void loadMoreApps()
	{
		moreApps.clear();
		String apps = preferences.getString("moreapps", "");	
		try
		{
			JSONArray jsonarray = new JSONArray(apps);
			for(int i=0;i<jsonarray.length();i++)
			{
				JSONObject json=jsonarray.getJSONObject(i);
				MoreApp moreApp = new MoreApp();
				json.getInt("id");
				moreApp.myId = json.getInt("my_id"); 
				moreApp.appName = json.getString("app_name"); 
				moreApp.appIcon = json.getString("app_icon"); 
				moreApp.packageName = json.getString("package_name");
				moreApps.add(moreApp);
			}
			Collections.sort(moreApps);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		try
		{
			// This only ever shows the card; hiding it is done in onCreate from the raw string
			// length. The shared empty catch means a null moreAppsAdapter is ignored after the
			// visibility is set, which happens on the first onCreate because the adapter is
			// created after this call.
			if(moreApps.size()>0)
				recommendCard.setVisibility(android.view.View.VISIBLE);
			moreAppsAdapter.notifyDataSetChanged();
		}
		catch (Exception e) {}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
			window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
		
		// List View
		listView = (ExpandableHeightListview) findViewById(R.id.myListView);
		listView.setExpanded(true);

		// Cleared first so a recreated activity does not append a second set of rows; entry order
		// must match iconIds and the position checks in the click listener.
		titles.clear();
		iconIds.clear();

		titles.add("Greetings");
		titles.add("SMS & Wishes");
		titles.add("Share greetings with SMS");
		titles.add("Greetings with your name");

		iconIds.add(R.drawable.icon1);
		iconIds.add(R.drawable.icon2);
		iconIds.add(R.drawable.icon3);
		iconIds.add(R.drawable.icon4);

		// Must run after titles is filled, since refreshList sizes items from titles.size().
		refreshList();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the order of titles above; any other position does nothing.
				if(position==0)
					startActivity(new Intent(MainActivity.this,GreetingsActivity.class));
				else if(position==1)
					startActivity(new Intent(MainActivity.this,Share_SMS_1.class));
				else if(position==2)
					startActivity(new Intent(MainActivity.this,GreetingsWithSMS.class));
				else if(position==3)
					startActivity(new Intent(MainActivity.this,GreetingsWithName.class));
			}	
		});
		
		// Grid View
		gridView = (ExpandableHeightGridView) findViewById(R.id.GridView1);
		gridView.setExpanded(true);
		
		recommendCard = (CardView) findViewById(R.id.recomCardView);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		// An empty JSON array "[]" is two characters long, so it and the default both hide the
		// card; any longer stored string shows it, even if it later fails to parse.
		if(preferences.getString("moreapps", "").length()<=2)
			recommendCard.setVisibility(android.view.View.GONE);
		else
			recommendCard.setVisibility(android.view.View.VISIBLE);
		
		new DownloadHelper(this);
	 	UpdateChecker updateCheck = new UpdateChecker(this);
		// With updateType 0 the dialog cannot be cancelled and is shown on every launch, with no
		// per-day limit.
		if (updateCheck.updateType == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(updateCheck.context);
			builder.setTitle(updateCheck.context.getResources().getString(R.string.app_name));
			builder.setMessage(updateCheck.message).setCancelable(false).setPositiveButton("Update", null)
					.setNegativeButton("No, thanks", new ForcedUpdateDeclineListener(updateCheck));
			AlertDialog dialog = builder.create();
			dialog.setOnShowListener(new ForcedUpdateShowListener(updateCheck));
			dialog.show();
		} else {
			// Prompt again only on a new date
			String lastShown = updateCheck.preferences.getString("date", "");
			// Example: if "date" already equals today() the prompt is skipped even when
			// currentVersion is below latestVersion.
			if (updateCheck.currentVersion < updateCheck.latestVersion && !lastShown.equals(updateCheck.today())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(updateCheck.context);
				builder.setTitle(updateCheck.context.getResources().getString(R.string.app_name));
				builder.setMessage(updateCheck.message).setCancelable(false)
						.setPositiveButton("Update", new UpdateAcceptListener(updateCheck))
						.setNegativeButton("No, thanks", new UpdateDeclineListener(updateCheck));
				builder.create().show();
				// The date is saved as soon as the dialog is shown, whichever button is pressed
				// later; commit writes synchronously.
				SharedPreferences.Editor editor = updateCheck.preferences.edit();
				editor.putString("date", updateCheck.today());
				editor.commit();
			}
		}
		
		
		// Runs before moreAppsAdapter is assigned on the next line, so on first launch its
		// notifyDataSetChanged call fails silently and the new adapter reads the filled list
		// directly.
		loadMoreApps();
		moreAppsAdapter = new MoreAppsAdapter(MainActivity.this,moreApps);
	 	gridView.setAdapter(moreAppsAdapter);
		gridView.setOnItemClickListener(new MoreAppsClickListener(this));
		
		
		
		
		// Google ads code starts
		
		adLayout = (CardView) findViewById(R.id.adCardView);
		nativeAdContainer = (LinearLayout) findViewById(R.id.llAdvertise);
		
		// Without an active connection only the ad card is hidden; the ad setup below still runs.
		if(!isNetworkAvailable(MainActivity.this))
		{
			adLayout.setVisibility(android.view.View.GONE);
		}
		
		ee2.b().a(this, null, new MainActivityAdEventListener(this));
		
		// Start ads muted
		ee2 adsSettings = ee2.b();
		// checkState throws IllegalStateException when a_5 is still null, so the ee2.b().a(...)
		// call above must come first.
		Preconditions.checkState(adsSettings.a_5 != null,
				"MobileAds.initialize() must be called prior to setting app muted state.");
		try {
			adsSettings.a_5.e(true);
		} catch (RemoteException e) {
			b.d.b.a.b.l.d.c("Unable to set app mute state.", e);
		}
		nativeAdHelper = new AdManager();
	     
	     // Native ad code
	     
		String nativeAdUnitId = getResources().getString(R.string.Native_Large_ID);
		Preconditions.checkNotNull(this, "context cannot be null");
		// Each call on this builder can throw RemoteException; each failure is logged and the
		// remaining steps still run.
		dc2 mainActivityAdBuilder = wb2.j.b_4.a(this, nativeAdUnitId, new s9());
		MainAdLoadedListener adLoadedListener = new MainAdLoadedListener(this);
		try {
			mainActivityAdBuilder.a(new w3(adLoadedListener));
		} catch (RemoteException e) {
			b.d.b.a.b.l.d.d("Failed to add google native ad listener", e);
		}
				
		// Video options are built first and then set inside the native options, which are attached
		// to the same builder.
		o.a_2 videoOptionsBuilder = new o.a_2();
		videoOptionsBuilder.a = true;
		o videoOptions = videoOptionsBuilder.a();
	        
		b.d.b.a.a.q.c.a_2 nativeOptionsBuilder = new b.d.b.a.a.q.c.a_2();
		nativeOptionsBuilder.e = videoOptions;
		b.d.b.a.a.q.c nativeAdOptions = nativeOptionsBuilder.a();
		try {
			mainActivityAdBuilder.a(new d1(nativeAdOptions));
		} catch (RemoteException e) {
			b.d.b.a.b.l.d.d("Failed to specify native ad options", e);
		}
		
		MainAdListener adListener = new MainAdListener(this);
		try {
			mainActivityAdBuilder.b(new xa2(adListener));
		} catch (RemoteException e) {
			b.d.b.a.b.l.d.d("Failed to set AdListener.", e);
		}
		
		b.d.b.a.a.c adLoader;
		try {
			adLoader = new b.d.b.a.a.c(this, mainActivityAdBuilder.J0());
		} catch (RemoteException e) {
			b.d.b.a.b.l.d.c("Failed to build AdLoader.", e);
			adLoader = null;
		}
		// If building the loader failed it stays null and no ad request is sent.
		if (adLoader != null)
			adLoader.a(new b.d.b.a.a.d.a_2().a());
		
	     //Native ad code ends here
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handled items return true; any other id goes to the superclass.
	    switch (item.getItemId()) {
	        case R.id.action_feedback:
	            actions.sendFeedback();
	            return true;
	        case R.id.action_moreapps:
	        	actions.showMoreApps();
	        	return true;
	        case R.id.action_share:
	        	actions.shareApp();
	        	return true;
	        case R.id.action_rate:
	        	{
	        		String packageName = actions.context.getPackageName();
	        		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
	        		// Opens this app's store details page by its package name, with setPackage
	        		// limiting the intent to the store app.
	        		rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
	        		rateIntent.setPackage("com.android.vending");
	        		actions.context.startActivity(rateIntent);
	        		return true;
	        	}
	        case R.id.action_pp:
	        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy))));
	        	return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	public boolean isNetworkAvailable(final Context context) {
	    final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
	    // getActiveNetworkInfo returns null when there is no default network, which yields false
	    // before isConnected is reached.
	    return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
	}
	
	/**
	 * References to one menu row's views, stored as the row's tag.
	 */
	public class ViewHolder {
		public TextView title, playing;
		public ImageView icon;
	}

	public class MainListAdapter extends ArrayAdapter<Object> {
		public ViewHolder holder;

		public MainListAdapter(List<Object> values) {
			super(MainActivity.this, android.R.layout.simple_list_item_1, values);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on each call; title and icon come from titles and iconIds at
			// the same position, so both lists need at least as many entries as items.
			View view = getLayoutInflater().inflate(R.layout.activity_main_list,
					null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.tvTitle); // Title
			holder.icon = (ImageView) view.findViewById(R.id.ivIcon); // Icon
			holder.playing = (TextView) view.findViewById(R.id.tvPlaying);
			view.setTag(holder);

			holder.title.setText(titles.get(position));

			holder.icon.setBackgroundResource(iconIds.get(position));
			return view;
		}
	}

	/**
	 * Rebuilds items with one placeholder per title and sets a new adapter, so call it after any
	 * change to titles or iconIds.
	 */
	public void refreshList() {
		items.clear();
		for (int i = 0; i < titles.size(); i++) {
			items.add(new Object());
		}

		listAdapter = new MainListAdapter(items);
		listView.setAdapter(listAdapter);
	}
}
