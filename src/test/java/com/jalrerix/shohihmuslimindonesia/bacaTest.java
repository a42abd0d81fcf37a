package com.jalrerix.shohihmuslimindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.widget.SearchView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class bacaTest {

	/** Opens the screen that an intent fired by the app asks for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T buka(Intent i) throws Exception {
		Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static List<Object> isi(Activity a) {
		ListAdapter ad = ((ListView) a.findViewById(R.id.listView1)).getAdapter();
		List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < ad.getCount(); i++) l.add(ad.getItem(i));
		return l;
	}

	static Intent klik(Activity a, int pos) {
		shadowOf((ListView) a.findViewById(R.id.listView1)).performItemClick(pos);
		return shadowOf(a).getNextStartedActivity();
	}

	/** The SearchView that onCreateOptionsMenu puts in menu item 0. */
	static SearchView cari(SherlockActivity a) {
		MenuBuilder m = new MenuBuilder(a);
		a.onCreateOptionsMenu(m);
		return (SearchView) m.findItem(0).getActionView();
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void daftarKitab() {
		MainActivity a = main();
		assertEquals(Arrays.asList("Iman", "Shalat"), isi(a));
		Intent i = klik(a, 1);
		assertEquals(kitabActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("Shalat", i.getStringExtra("kitab"));
	}

	@Test
	public void cariKitab() {
		MainActivity a = main();
		SearchView sv = cari(a);
		sv.setQuery("hAl", false);
		assertEquals(Arrays.asList("Shalat"), isi(a));
		assertEquals("Shalat", klik(a, 0).getStringExtra("kitab"));
		sv.setQuery("", false);
		assertEquals(Arrays.asList("Iman", "Shalat"), isi(a));

		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(sv, 0);
		View spinner = a.getWindow().getDecorView().findViewById(
				Resources.getSystem().getIdentifier("progress_circular", "id", "android"));
		sv.setQuery("iman", true);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals(View.VISIBLE, spinner.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(spinner.getVisibility() != View.VISIBLE);
	}

	@Test
	public void daftarBab() throws Exception {
		kitabActivity a = buka(klik(main(), 0));
		assertEquals("Iman", a.getTitle());
		assertEquals(Arrays.asList("Bab 1", "Bab 2"), isi(a));
		cari(a).setQuery("b 2", false);
		assertEquals(Arrays.asList("Bab 2"), isi(a));
		Intent i = klik(a, 0);
		assertEquals(detailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("Iman", i.getStringExtra("kitab"));
		assertEquals("Bab 2", i.getStringExtra("bab"));
	}

	@Test
	public void isiBab() throws Exception {
		detailActivity a = buka(klik(buka(klik(main(), 1)), 0));
		assertEquals("Bab 1", ((TextView) a.findViewById(R.id.text1)).getText().toString());
		String isi = ((TextView) a.findViewById(R.id.text2)).getText().toString();
		assertTrue(isi.startsWith("Bab 1 dari Kitab Shalat"));
		assertFalse(isi.contains("<"));

		Intent hilang = new Intent(a, detailActivity.class).putExtra("kitab", "Iman").putExtra("bab", "Bab 9");
		detailActivity b = buka(hilang);
		assertEquals("", ((TextView) b.findViewById(R.id.text2)).getText().toString());
	}
}
