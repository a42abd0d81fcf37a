/*
 * Lists the folder names under the app's "data" assets as a searchable list of books, and opens
 * kitabActivity with the chosen name in the "kitab" extra. onCreate also runs an interstitial-ad
 * counter kept in the default SharedPreferences and shared with detailActivity: "putar" counts
 * activity creations and "bts" is the count at which an interstitial is requested. The action-bar
 * SearchView filters listKitab into listKitabShow, which both the adapter and the click handler
 * read, so click positions match the rows on screen. A banner ad is placed in the lads container
 * on each create.
 */
package com.jalrerix.shohihmuslimindonesia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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
import java.util.Random;

public class MainActivity extends SherlockActivity {
	ListView lv;
	EditText txtcari;
	ArrayList<HashMap<String, String>> dt = new ArrayList<HashMap<String, String>>();
	private ActionBar ab;
	String[] listKitab;
	String[] listKitabShow;
	static String ads_id = "ca-app-pub-0000000000000000/0000000000";
	static String int_id = "ca-app-pub-0000000000000000/1111111111";
	private InterstitialAd intersial;
	
	/**
	 * Returns a threshold of 2, 3 or 4, since nextInt(3) gives 0 to 2 and 2 is added; stored as
	 * "bts", it sets how many creations pass before the next interstitial.
	 */
	public static int getRan() {
		Random ran = new Random();
		return ran.nextInt(3) + 2;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_main);
		ab = getSupportActionBar();
		ab.setHomeButtonEnabled(true);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		// With the defaults, the first three creations store putar as 1, 2 and 3, and the fourth
		// sees 3 == 3. Because detailActivity uses the same keys, opening either screen advances
		// the count.
		if (sp.getInt("putar", 0) == sp.getInt("bts", 3)) {
			// The reset happens before the increment below, so putar ends at 1; with a new bts of
			// 2, the next interstitial comes two creations later.
			sp.edit().putInt("putar",0).putInt("bts", getRan()).commit();
			intersial = new InterstitialAd(this);

			// Insert the Ad Unit ID
			intersial.setAdUnitId(int_id);

			intersial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The ad is shown as soon as it finishes loading, and a failed load is ignored
					// even though the counter has already been reset.
					if (intersial.isLoaded()) {
						intersial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
			
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			intersial.loadAd(adRequest);
		}
		// This runs on every create, including the one that just reset the counter.
		sp.edit().putInt("putar",sp.getInt("putar", 0)+1).commit();
		lv = (ListView) findViewById(R.id.listView1);

		AssetManager assetManager = getAssets();

		try {
			// Each entry under assets/data is one book folder; detailActivity later opens
			// data/<kitab>/<bab>.txt beneath it.
			listKitab = assetManager.list("data");
			// Both fields start as the same array; search replaces listKitabShow with a filtered
			// copy, while listKitab keeps the full list.
			listKitabShow = listKitab;
		} catch (IOException e) {
			e.printStackTrace();
		}

		lv.setAdapter(new ArrayAdapter<String>(MainActivity.this,
				android.R.layout.simple_list_item_1, listKitabShow));

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(MainActivity.this, kitabActivity.class);
				// This indexes listKitabShow, not listKitab, so after a search the position maps
				// to the filtered name.
				i.putExtra("kitab", listKitabShow[position]);
				startActivity(i);
			}

		});
		showBottom();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void rateUs() {
		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(goToMarket);
	}

	public void shareIt() {
	      // Intent.ACTION_SEND berfungsi untuk mengirim teks
	      Intent localIntent = new Intent(Intent.ACTION_SEND);
	      localIntent.setType("text/plain");
	      localIntent
	              .putExtra(
	                      Intent.EXTRA_TEXT,
	                      "Kitab Shahih Muslim Indonesia - Download disini http://link.example/shahih");
	      startActivity(Intent.createChooser(localIntent, "Share to : "));
	}

	private void showBottom() {
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.lads);
		// Clearing the container first keeps repeated calls from stacking banners.
		adLayout.removeAllViews();
		AdView adView1 = new AdView(this);
		adView1.setAdSize(AdSize.SMART_BANNER);
		adView1.setAdUnitId(ads_id);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// Request for Ads
		adView1.loadAd(adRequestBuilder.build());
		// Add adView to your view hierarchy.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		adLayout.addView(adView1, params1);
	}

	public void loadData() {
		dt = new ArrayList<HashMap<String, String>>();
		if (txtcari.getText().toString().trim().equals("")) {
			dt.clear();
		}
		try {
			lv.setAdapter(new listAdapter(this, dt));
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
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.main, menu);

		// The SearchView is built in code and added as a collapsible action item next to the items
		// inflated from R.menu.main.
		final SearchView searchView = new SearchView(
				getSupportActionBar().getThemedContext());
		searchView.setQueryHint("Search");
		menu.add(0, 0, 1, "Search").setIcon(R.drawable.abs__ic_search)
				.setActionView(searchView)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		searchView
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

					@Override
					public boolean onQueryTextSubmit(String query) {
						// Submitting only hides the keyboard and shows the action-bar spinner for
						// 2000 ms; the filtering itself is done in onQueryTextChange.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
						setSupportProgressBarIndeterminateVisibility(true);
						Handler handler = new Handler();
				        handler.postDelayed(new Runnable() {
				        @Override
				        public void run() {
				        	setSupportProgressBarIndeterminateVisibility(false);
				        };
				        }, 2000);
						return false;
					}

					@Override
					public boolean onQueryTextChange(String newText) {
						ArrayList<String> stmp = new ArrayList<String>();
						// This is a case-insensitive substring match, for example "ima" matches
						// "Iman". An empty query matches every name, which restores the full list
						// when the search is cleared.
						for (int i = 0; i < listKitab.length; i++) {
							if (listKitab[i].toUpperCase().contains(
									newText.toUpperCase()))
								stmp.add(listKitab[i]);
						}
						listKitabShow = stmp.toArray(new String[stmp.size()]);
						// A new adapter is set on each keystroke instead of updating the old one.
						lv.setAdapter(new ArrayAdapter<String>(
								MainActivity.this,
								android.R.layout.simple_list_item_1,
								listKitabShow));
						return false;
					}
				});
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_share:
			shareIt();
			break;
		case R.id.action_rate:
			rateUs();
			break;
		case R.id.action_about:
			startActivity(new Intent(this, aboutActivity.class));
			break;
		}
		// The super call runs for every item, including the three handled above.
		return super.onMenuItemSelected(featureId, item);
	}
}
