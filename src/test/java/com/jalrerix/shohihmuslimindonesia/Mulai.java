package com.jalrerix.shohihmuslimindonesia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: launches the launcher activity, lets the splash's
 * timer run, opens the screen that it asked for and prints what each screen shows.
 * Run with: mvn -B test -Dtest=Mulai
 */
@RunWith(RobolectricTestRunner.class)
public class Mulai {
	@Test
	public void mulai() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		Intent peluncur = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		Activity splash = bacaTest.buka(peluncur);
		System.out.println("[splash] " + ((TextView) splash.findViewById(R.id.textView1)).getText());
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		Activity main = bacaTest.buka(shadowOf(splash).getNextStartedActivity());
		System.out.println("[" + main.getLocalClassName() + "] " + bacaTest.isi(main));
	}
}
