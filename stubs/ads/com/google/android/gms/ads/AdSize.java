// Stand-in for the Google Mobile Ads SDK (not rebuilt): a banner size in dp.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
