// Stand-in for the AppBrain SDK (not rebuilt): init only logs.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public final class AppBrain {
	public static void init(Context context) {
		Log.i("AppBrain", "init " + context.getPackageName());
	}
}
