/*
 * Copies the push server settings from the androidpn raw resource into client_preferences, where
 * NotificationService reads them in onCreate, so it must be constructed before startService.
 */
package com.alnerio.push.cwc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alnerio.client.hdj.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Starts and stops the push service, with the push server's settings of
 * res/raw/androidpn.properties and the activity that uses it.
 */
public final class ServiceManager {

	private static final String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);

	private Context context;

	private SharedPreferences sharedPrefs;

	public ServiceManager(Context context) {
		this.context = context;
		Properties props = new Properties();
		try (InputStream in = context.getResources().openRawResource(R.raw.androidpn)) {
			props.load(in);
		} catch (IOException e) {
			Log.e(LOGTAG, "Could not read androidpn.properties", e);
		}
		sharedPrefs = context.getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		// If loading fails or xmppPort is absent, getProperty gives null and Integer.parseInt
		// throws NumberFormatException out of the constructor.
		sharedPrefs.edit()
				.putString("API_KEY", props.getProperty("apiKey"))
				.putString("XMPP_HOST", props.getProperty("xmppHost"))
				.putInt("XMPP_PORT", Integer.parseInt(props.getProperty("xmppPort")))
				.putString("CALLBACK_ACTIVITY_PACKAGE_NAME", context.getPackageName())
				.putString("CALLBACK_ACTIVITY_CLASS_NAME", context.getClass().getName())
				.commit();
	}

	/**
	 * NotificationService reads this for each notification's small icon; if it was never set, the
	 * value is 0.
	 */
	public void setNotificationIcon(int iconId) {
		sharedPrefs.edit().putInt("NOTIFICATION_ICON", iconId).commit();
	}

	public void startService() {
		context.startService(new Intent(context, NotificationService.class));
	}

	/**
	 * Stopping runs the service's onDestroy, which disconnects and makes any queued retry do
	 * nothing.
	 */
	public void stopService() {
		context.stopService(new Intent(context, NotificationService.class));
	}

}
