package com.jalrerix.shohihmuslimindonesia;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host-side mend: Robolectric lists every file below a folder with its sub-path, where Android
 * lists the folder's own entries. Each entry is cut at its first "/".
 */
@Implements(value = AssetManager.class, minSdk = 35)
public class ShadowDaftarAset extends ShadowArscAssetManager14 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> nama = new LinkedHashSet<String>();
		for (String n : ShadowArscAssetManager14.nativeList(ptr, path)) nama.add(n.split("/")[0]);
		return nama.toArray(new String[nama.size()]);
	}
}
