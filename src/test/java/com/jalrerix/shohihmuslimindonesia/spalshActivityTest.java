package com.jalrerix.shohihmuslimindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.net.ServerSocket;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import statistik.StatistikServer;

@RunWith(RobolectricTestRunner.class)
public class spalshActivityTest {

	/** Starts the splash with the given device id and waits out its 5-second timer. */
	static spalshActivity jalankan(String deviceId) throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		spalshActivity a = Robolectric.buildActivity(spalshActivity.class).setup().get();
		for (int i = 0; i < 100 && !a.isFinishing(); i++) Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static boolean awal() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("awal", false);
	}

	static void proxy(int port) {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}

	static int portBebas() throws Exception {
		ServerSocket s = new ServerSocket(0);
		s.close();
		return s.getLocalPort();
	}

	@After
	public void tanpaProxy() {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	@Test
	public void splashMenampilkanDevIdLaluMembukaMain() throws Exception {
		spalshActivity a = jalankan("358240051111110");
		assertEquals("DevId:358240051111110", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
		assertFalse(ShadowLog.getLogsForTag("AppBrain").isEmpty());
		assertTrue(a.isFinishing());
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void laporanSampaiSekaliLaluAwalTrue() throws Exception {
		int port = portBebas();
		StatistikServer.main(new String[] { String.valueOf(port) });
		HttpsURLConnection.setDefaultSSLSocketFactory(StatistikServer.ssl.getSocketFactory());
		proxy(port);
		jalankan("358240051111110");
		assertTrue(StatistikServer.laporan.contains("hwid=358240051111110 pack=com.jalrerix.shohihmuslimindonesia"));
		assertTrue(awal());
		jalankan("358240051111110");
		assertEquals(1, StatistikServer.laporan.size());
	}

	@Test
	public void serverTakTerjangkauAwalTetapFalse() throws Exception {
		proxy(portBebas());
		spalshActivity a = jalankan(null);
		assertFalse(awal());
		assertTrue(a.isFinishing());
	}
}
