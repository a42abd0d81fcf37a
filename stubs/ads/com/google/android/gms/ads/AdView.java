// Stand-in for the Google Mobile Ads SDK (not rebuilt): a plain grey banner that keeps its
// size and unit id and loads nothing. It keeps to the banner's height, so the list above it
// keeps its room.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int height = adSize == null ? 0 : adSize.height;
		setMeasuredDimension(MeasureSpec.getSize(widthSpec),
				(int) (height * getResources().getDisplayMetrics().density));
	}
}
