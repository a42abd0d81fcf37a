/*
 * Shows a splash screen for five seconds, then opens MainActivity and closes itself. Along the way
 * it initialises AppBrain, reads the device id and the Android id, and shows the device id on
 * screen. Until the server has confirmed it once, it also posts the device id and package name to
 * a statistics endpoint in the background. The "awal" flag in default shared preferences records
 * that confirmation, so the post is sent on each start until an answer reports "sukses".
 */
package com.jalrerix.shohihmuslimindonesia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import com.appbrain.AppBrain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class spalshActivity extends Activity {
	String android_id,deviceId, PACKAGE_NAME;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		AppBrain.init(this);
		  TelephonyManager tMgr =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		  // Reading the device id needs the READ_PHONE_STATE permission.
		  deviceId = tMgr.getDeviceId();
		  android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID); 
		    PACKAGE_NAME = getApplicationContext().getPackageName();
		    TextView txt=(TextView)findViewById(R.id.textView1);
		    txt.setText("DevId:"+deviceId);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		boolean isins=sp.getBoolean("awal", false);

		// The background post and the timer below run independently. The splash may close before
		// the post finishes, and onPostExecute still runs on the main thread afterwards.
		if (isins==false) new taskStatis().execute();
		
		Thread logoTimer = new Thread(){
			public void run(){
				try{
					sleep(5000);
					Intent i = new Intent(spalshActivity.this, MainActivity.class);
					startActivity(i);
				}
				catch (InterruptedException e){
					e.printStackTrace();
				}finally{
					// finish sits in finally, so the splash closes even when the sleep is
					// interrupted; in that case MainActivity is not started.
					finish();
				}	
			}
		};
			logoTimer.start();
		}
	
	class taskStatis extends AsyncTask<String, String, String> {
		private ProgressDialog pDialog;
		private volatile boolean running = true;
		ArrayList<HashMap<String, String>> lsData = new ArrayList<HashMap<String, String>>();
		JSONObject json;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			running = false;
		}
        @Override
		protected String doInBackground(String... args) {
			try {
				// json starts as an empty object, so onPostExecute has an object to read if the
				// request throws before replacing it. A missing "hasil" key then raises a
				// JSONException, which is caught.
				json = new JSONObject();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("m", "statistik"));
				params.add(new BasicNameValuePair("hwid", deviceId));
				params.add(new BasicNameValuePair("pack", PACKAGE_NAME));
				JSONParser jParser = new JSONParser();
				json = jParser
						.makeHttpRequest(
								"https://stats.example/statistik.php",
								"POST", params);
				Log.v("HASIL JSON", "->" + json.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is not used; onPostExecute reads the json field instead.
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			try {
				// Only the exact answer "sukses" sets the flag. Any other answer or failure leaves
				// it false, so the post is sent again on the next start.
				if (json.getString("hasil").equals("sukses")){
					SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
					SharedPreferences.Editor editor=setting.edit();
					editor.putBoolean("awal", true);
					editor.commit();
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}   catch (Exception e) {
			}
		}
	}

	

}
