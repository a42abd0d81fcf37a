/*
 * Shows one chapter: the title is the "bab" extra, and the body is read from the asset
 * data/<kitab>/<bab>.txt and rendered as HTML. onCreate runs the same interstitial counter as
 * MainActivity, reading and writing "putar" and "bts" in the shared default SharedPreferences, so
 * visits to either screen count toward the next interstitial. A banner goes at the bottom, and the
 * menu offers sharing the text, rating in the store and the about screen.
 */
package com.jalrerix.shohihmuslimindonesia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;

@SuppressWarnings("deprecation")
public class detailActivity extends SherlockActivity {
	private TextView txtjudul, temdeskripsi;
	private InterstitialAd intersial;

	/**
	 * Shares the displayed title and body as plain text separated by a blank line, so it relies on
	 * onCreate having filled both TextViews.
	 */
	private void shareIt() {
		// Intent.ACTION_SEND berfungsi untuk mengirim teks
		Intent localIntent = new Intent(Intent.ACTION_SEND);
		localIntent.setType("text/plain");
		localIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						txtjudul.getText() + "\n\n"
								+ temdeskripsi.getText()
								+ " \n- from here http://link.example/shahih");
		startActivity(Intent.createChooser(localIntent, "Share To : "));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);
		String bab = getIntent().getStringExtra("bab");
		// Both names come from the starting intent; for example, kitab "Iman" and bab "1" give the
		// path data/Iman/1.txt.
		String nmfile = "data/" + getIntent().getStringExtra("kitab") + "/"
				+ getIntent().getStringExtra("bab") + ".txt";
		String content = "";
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(detailActivity.this);
		// This is the same check as in MainActivity, and it draws the new threshold with
		// MainActivity.getRan, so both screens keep one counter.
		if (sp.getInt("putar", 0) == sp.getInt("bts", 3)) {
			sp.edit().putInt("putar", 0).putInt("bts", MainActivity.getRan())
					.commit();
			intersial = new InterstitialAd(this);

			// Insert the Ad Unit ID
			intersial.setAdUnitId(MainActivity.int_id);

			intersial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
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
		sp.edit().putInt("putar", sp.getInt("putar", 0) + 1).commit();

		try {
			InputStream is = getAssets().open(nmfile);
			// The value of available() is taken as the whole file size and read in a single call;
			// the bytes are decoded with the platform default charset.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			content = new String(buffer);
		} catch (Exception e) {
			// On any failure content stays "", so the title still shows above a blank body.
			e.printStackTrace();
		}

		txtjudul = (TextView) findViewById(R.id.text1);
		temdeskripsi = (TextView) findViewById(R.id.text2);

		txtjudul.setText(bab);
		// The text file is parsed as HTML, so its tags format the body.
		temdeskripsi.setText(Html.fromHtml(content));
		showBottom();
	}

	private void showBottom() {
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.lads);
		adLayout.removeAllViews();
		AdView adView1 = new AdView(this);
		adView1.setAdSize(AdSize.SMART_BANNER);
		// Reuses MainActivity's banner unit id; the container is cleared first so only one banner
		// is shown.
		adView1.setAdUnitId(MainActivity.ads_id);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// Request for Ads
		adView1.loadAd(adRequestBuilder.build());
		// Add adView to your view hierarchy.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		adLayout.addView(adView1, params1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.detail, menu);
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
		return super.onMenuItemSelected(featureId, item);
	}

	private void rateUs() {
		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(goToMarket);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs the start and stop transitions under the activity's class name.
		Log.i(getLocalClassName(), "On Start");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(getLocalClassName(), "On Stop");

	}
}
