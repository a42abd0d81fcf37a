package com.jalrerix.shohihmuslimindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class menuTest {

	static Intent pilih(Activity a, int id) {
		shadowOf(a).clickMenuItem(id);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void bagikanBab() throws Exception {
		detailActivity a = bacaTest.buka(bacaTest.klik(bacaTest.buka(bacaTest.klik(bacaTest.main(), 0)), 0));
		Intent i = pilih(a, R.id.action_share);
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		Intent kirim = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, kirim.getAction());
		assertEquals("text/plain", kirim.getType());
		String teks = kirim.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(teks, teks.startsWith("Bab 1\n\nBab 1 dari Kitab Iman"));
		assertTrue(teks.contains("http://"));
	}

	@Test
	public void beriNilai() {
		Intent i = pilih(bacaTest.main(), R.id.action_rate);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.jalrerix.shohihmuslimindonesia", i.getDataString());
	}

	@Test
	public void tentang() throws Exception {
		kitabActivity k = bacaTest.buka(bacaTest.klik(bacaTest.main(), 0));
		aboutActivity a = bacaTest.buka(pilih(k, R.id.action_about));
		ViewGroup isi = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(a.getString(R.string.app_name), ((TextView) isi.getChildAt(0)).getText().toString());
		assertEquals(a.getString(R.string.tentang), ((TextView) isi.getChildAt(1)).getText().toString());
	}
}
