/*
 * Turns a list of string maps into list rows, each showing the "judul" value in upper case with
 * the "deskripsi" value beside it, on alternating backgrounds. The list is held by reference, so
 * the adapter shows whatever the caller's list holds. getCount gives its size, and getView reads
 * one map per position.
 */
package com.jalrerix.shohihmuslimindonesia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import junit.framework.Assert;

public class listAdapter extends BaseAdapter {

	private static LayoutInflater inflater = null;
	private Activity activity;
	private ArrayList<HashMap<String, String>> values;

	public listAdapter(Activity a, ArrayList<HashMap<String, String>> items) {
		activity = a;
		Log.v("Cons", "Masuk konstruktor");
		values = items;
	}
	/**
	 * Looks up a drawable resource id by name in this app's package; getIdentifier returns 0 when
	 * no such drawable exists. The JUnit asserts throw for a null context or name.
	 */
	public int getDrawable (Context context, String name)
    {
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);

        return context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is never reused.
		final View rowView = inflater.inflate(R.layout.layout_listasmaul,
				parent, false);

		
		TextView textDesc = (TextView) rowView.findViewById(R.id.desc);
		TextView textNumber = (TextView) rowView.findViewById(R.id.number);
		// Odd positions (1, 3, 5…) get the second background, and even rows keep the layout's own.
		if(position%2==1) rowView.findViewById(R.id.ll1).setBackgroundResource(R.drawable.bglayout_style2);
	
		textDesc.setTextColor(Color.WHITE);
		textNumber.setTextColor(Color.WHITE);
		textDesc.setText(values.get(position).get("judul").toUpperCase());
		textNumber.setText(values.get(position).get("deskripsi"));

		
		
		return rowView;
	}
	
	

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the map at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
