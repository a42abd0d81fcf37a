package com.jalrerix.shohihmuslimindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class iklanTest {

	@Test
	public void bannerDanInterstitialPadaBatas() throws Exception {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		MainActivity m = bacaTest.main();
		kitabActivity k = bacaTest.buka(bacaTest.klik(m, 0));
		bacaTest.buka(bacaTest.klik(k, 0));
		assertEquals(3, sp.getInt("putar", 0));
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		bacaTest.buka(bacaTest.klik(m, 1));
		assertEquals(1, sp.getInt("putar", 0));
		int bts = sp.getInt("bts", 0);
		assertTrue(bts >= 2 && bts <= 4);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		LinearLayout lads = (LinearLayout) m.findViewById(R.id.lads);
		View banner = lads.getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertTrue(banner.getHeight() > 0);
		assertTrue(m.findViewById(R.id.listView1).getHeight() > 0);
	}
}
