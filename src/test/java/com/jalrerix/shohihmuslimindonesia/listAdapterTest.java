package com.jalrerix.shohihmuslimindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class listAdapterTest {

	static HashMap<String, String> baris(String judul, String deskripsi) {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("judul", judul);
		m.put("deskripsi", deskripsi);
		return m;
	}

	@Test
	public void barisGenapDanGanjil() {
		MainActivity a = bacaTest.main();
		ArrayList<HashMap<String, String>> dt = new ArrayList<HashMap<String, String>>();
		dt.add(baris("Kitab iman", "Bab 1"));
		dt.add(baris("Kitab shalat", "Bab 2"));
		listAdapter ad = new listAdapter(a, dt);
		FrameLayout parent = new FrameLayout(a);

		View r0 = ad.getView(0, null, parent);
		TextView desc = (TextView) r0.findViewById(R.id.desc);
		assertEquals("KITAB IMAN", desc.getText().toString());
		assertEquals(Color.WHITE, desc.getCurrentTextColor());
		assertEquals("Bab 1", ((TextView) r0.findViewById(R.id.number)).getText().toString());
		assertTrue(r0.findViewById(R.id.ll1).getBackground() instanceof ColorDrawable);

		View r1 = ad.getView(1, null, parent);
		assertEquals("KITAB SHALAT", ((TextView) r1.findViewById(R.id.desc)).getText().toString());
		assertEquals(R.drawable.bglayout_style2,
				shadowOf(r1.findViewById(R.id.ll1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bglayout_style2, ad.getDrawable(a, "bglayout_style2"));
	}
}
