/*
 * Lists the chapter files of one book from the app's assets and opens the chosen chapter in
 * detailActivity. A search box filters the list as the user types. onCreate takes the book name
 * from the "kitab" extra, reads the files under data/<book>, strips ".txt" and binds the names to
 * the list view. Item clicks and the search filter both use listKitabShow, so a clicked position
 * always indexes the array currently shown. A counter in default shared preferences decides on
 * which opening an interstitial ad is loaded, and a banner ad is placed at the bottom on every
 * opening.
 */
package com.jalrerix.shohihmuslimindonesia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.actionbarsherlock.widget.SearchView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class kitabActivity extends SherlockActivity {
	
	/**
	 * Backing list for listAdapter; only loadData replaces it.
	 */
	ArrayList<HashMap<String, String>> dt = new ArrayList<HashMap<String, String>>();
	ListView lv;
	EditText txtcari;
	private InterstitialAd intersial;
	String submn;
	/**
	 * listKitab holds the asset file names; listKitabShow holds what the list view currently
	 * shows, at first the same array and later a filtered copy.
	 */
	String[] listKitab,listKitabShow;
	private ActionBar ab;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_main);
		ab=getSupportActionBar();
		ab.setHomeButtonEnabled(true);
		lv=(ListView) findViewById(R.id.listView1);
		submn=getIntent().getStringExtra("kitab");
		try {
			listKitab=getAssets().list("data/"+submn);
			// This assigns the same array, not a copy, so stripping ".txt" below also changes
			// listKitab, and the search filter then matches names without the extension.
			listKitabShow=listKitab;
			for (int i=0;i<listKitabShow.length;i++){
				listKitabShow[i]=listKitabShow[i].replace(".txt","");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The "putar" counter is compared with the limit "bts", which reads as 3 until a limit is
		// first stored. From 0, openings one to three raise putar to 3. The fourth opening finds 3
		// == 3, loads an ad, resets putar to 0 and stores a new limit; the increment below then
		// leaves putar at 1.
		if (sp.getInt("putar", 0) == sp.getInt("bts", 3) ) {
			sp.edit().putInt("putar", 0).putInt("bts", MainActivity.getRan())
					.commit();
			intersial = new InterstitialAd(this);
			intersial.setAdUnitId(MainActivity.int_id); // unit id
			intersial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Shows the interstitial as soon as it has loaded, so the ad appears over this
					// screen without any further call.
					if (intersial.isLoaded()) {
						intersial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
			AdRequest interAd = new AdRequest.Builder().build();
			intersial.loadAd(interAd);
		}
		// Runs on every opening, after any reset, so the counter holds the number of openings
		// since the last ad.
		sp.edit().putInt("putar", sp.getInt("putar", 0) + 1).commit();
		this.setTitle(submn);
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listKitabShow  ));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
	        public void onItemClick(AdapterView<?> parent, final View view,  
	            int position, long id) {
	        	// The chapter name passed as "bab" has no ".txt" suffix. While a filter is active,
	        	// position indexes the filtered array, because the adapter was built from that
	        	// array.
	        	Intent i = new Intent(kitabActivity.this, detailActivity.class);
				i.putExtra("kitab", submn);
				i.putExtra("bab", listKitabShow[position]);
				startActivity(i);
	        }
	    });
		showBottom();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	public void shareIt() {
		Intent localIntent = new Intent(Intent.ACTION_SEND);
		localIntent.setType("text/plain");
		localIntent.putExtra(
				Intent.EXTRA_TEXT,
				"Kitab Shahih Muslim Indonesia - Download disini http://download.example/app");
		// Lets the user pick any app that accepts plain text to send the share message.
		startActivity(Intent.createChooser(localIntent, "Share to : "));
	}

	private void showBottom() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.lads);
		layout.removeAllViews();
		AdView adView1 = new AdView(this);
		adView1.setAdSize(AdSize.SMART_BANNER);
		adView1.setAdUnitId(MainActivity.ads_id);
		AdRequest.Builder ad1 = new AdRequest.Builder();
		adView1.loadAd(ad1.build());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adView1, params);
	}

	/**
	 * Binds the list view to a listAdapter over a fresh, empty list, so the list then shows no
	 * rows.
	 */
	public void loadData() {
		dt = new ArrayList<HashMap<String, String>>();
		if(txtcari.getText().toString().trim().equals("")){
			dt.clear();			
		}
		try {
			lv.setAdapter(new listAdapter(kitabActivity.this,dt));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override   
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		// The search view is built in code with the action bar's themed context and added as a
		// menu item that collapses to its icon when not in use.
		final SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchView.setQueryHint("Search"); 
		MenuItem searchItem = menu.add(0, 0, 1, "Search")  
		        .setIcon(R.drawable.abs__ic_search)  
		        .setActionView(searchView);  
		searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {  
	        @Override  
	        public boolean onQueryTextSubmit(final String cari) {  
	        	
	            // Kalau search ditekan
	            final InputMethodManager imm = (InputMethodManager)kitabActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);  
	            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

	            // Shows the action bar spinner for two seconds only; the submitted text is not
	            // used here. Returning false leaves the default submit handling in place.
	            kitabActivity.this.setSupportProgressBarIndeterminateVisibility(true);  
	            final Handler h = new Handler();  
	            h.postDelayed(new Runnable() {    
	                @Override  
	                public void run() {  
	                	kitabActivity.this.setSupportProgressBarIndeterminateVisibility(false); 
				}  
			}, 2000);
	            
	            
	            return false;  
	        }  
	  
	        @Override  
	        public boolean onQueryTextChange(String newText) {
	        	ArrayList<String> stmp=new ArrayList<String>();
	        	// Keeps names that contain the query, ignoring case. An empty query keeps every
	        	// name, since every string contains the empty string. For example, the query "ab"
	        	// keeps "Bab" but not "Ba".
	        	for(int i=0;i<listKitab.length;i++){
	        		if (listKitab[i].toUpperCase().contains(newText.toUpperCase())){
	        			stmp.add(listKitab[i]);
	        		}
	        	}
	        	// Replacing listKitabShow keeps item clicks in step with the rows just shown.
	        	listKitabShow=stmp.toArray(new String[stmp.size()]);
	        	lv.setAdapter(new ArrayAdapter<String>(kitabActivity.this, android.R.layout.simple_list_item_1, listKitabShow  ));
	            return false;  
	        }  
	    });
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_about:
			startActivity(new Intent(this, aboutActivity.class));
			break;
		case R.id.action_share:
			shareIt();
			break;
		case R.id.action_rate:
			rateUs();
			break;
		}
		// Every item, whether handled above or not, is still passed on to the superclass.
		return super.onMenuItemSelected(featureId, item);
	}
	private void rateUs() {
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("market://details?id=" + getPackageName()));
		startActivity(goToMarket);
	}
}
