package com.jalrerix.shohihmuslimindonesia;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

public class aboutActivity extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
