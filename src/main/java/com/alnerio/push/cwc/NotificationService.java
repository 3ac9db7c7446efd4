/*
 * Keeps an XMPP session to the push server and shows each notification IQ it receives as a
 * status-bar notification. onCreate fixes the device id, builds the connection from the host and
 * port that ServiceManager saved, registers the IQ parser and runs connect on a worker thread.
 * Failed logins are retried a minute later until onDestroy sets destroyed.
 */
package com.alnerio.push.cwc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alnerio.utils.CalculatUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The push service: keeps a connection to the Androidpn server and shows each
 * push that it sends as a status-bar notification.
 */
public class NotificationService extends Service implements PacketListener {

	private static final String LOGTAG = LogUtil.makeLogTag(NotificationService.class);

	private SharedPreferences sharedPrefs;

	private XMPPConnection connection;

	/**
	 * Android creates services on the main thread, so this handler, and with it reconnect, runs on
	 * the main looper.
	 */
	private final Handler handler = new Handler();

	private boolean destroyed;

	/** Tries connect() again on its own thread, unless the service is gone by then. */
	private final Runnable reconnect = new Runnable() {
		@Override
		public void run() {
			if (!destroyed) {
				// Connecting blocks on the network, which Android forbids on the main thread,
				// hence the new thread.
				new Thread(NotificationService.this::connect).start();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Runs once per instance, because a later startService on a running service does not come
	 * here, so no second connection is made.
	 */
	@Override
	public void onCreate() {
		sharedPrefs = getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		String deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
				.getDeviceId();
		// getDeviceId can give null; then the saved id is reused, or a new UUID on the first run.
		if (deviceId == null) {
			deviceId = sharedPrefs.getString("DEVICE_ID", UUID.randomUUID().toString());
		}
		sharedPrefs.edit().putString("DEVICE_ID", deviceId).commit();
		CalculatUtils.IMEI = deviceId;

		ConnectionConfiguration config = new ConnectionConfiguration(
				sharedPrefs.getString("XMPP_HOST", ""), sharedPrefs.getInt("XMPP_PORT", 5222));
		// With TLS and SASL off, Smack logs in by the older non-SASL jabber:iq:auth exchange.
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setSASLAuthenticationEnabled(false);
		connection = new XMPPConnection(config);
		// Registered before connecting so incoming notification IQs already parse into
		// NotificationIQ, which the listener's PacketTypeFilter selects.
		ProviderManager.getInstance().addIQProvider("notification",
				"androidpn:iq:notification", new IQProvider() {
					@Override
					public IQ parseIQ(XmlPullParser parser) throws Exception {
						NotificationIQ iq = new NotificationIQ();
						// The parser starts on the notification start tag, and each child start
						// tag is read with nextText, which leaves it on that child's end tag,
						// until the notification end tag stops the loop. Children id 7, title Sale
						// and an empty uri give {id=7, title=Sale, uri=}.
						while (parser.next() != XmlPullParser.END_TAG
								|| !"notification".equals(parser.getName())) {
							if (parser.getEventType() == XmlPullParser.START_TAG) {
								iq.fields.put(parser.getName(), parser.nextText());
							}
						}
						return iq;
					}
				});
		new Thread(new Runnable() {
			@Override
			public void run() {
				connect();
			}
		}).start();
	}

	/** Connects, registers an account on the first run, and logs in with it; tries again in a minute if that fails. */
	private void connect() {
		try {
			connection.connect();
			connection.addPacketListener(this, new PacketTypeFilter(NotificationIQ.class));
			String username = sharedPrefs.getString("XMPP_USERNAME", null);
			String password = sharedPrefs.getString("XMPP_PASSWORD", null);
			// Only a run with nothing saved registers. Credentials are saved after createAccount
			// succeeds, so a failed registration is tried again with new ones.
			if (username == null) {
				username = UUID.randomUUID().toString();
				password = UUID.randomUUID().toString();
				connection.getAccountManager().createAccount(username, password);
				sharedPrefs.edit().putString("XMPP_USERNAME", username)
						.putString("XMPP_PASSWORD", password).commit();
			}
			connection.login(username, password, "AndroidpnClient");
		} catch (XMPPException e) {
			Log.e(LOGTAG, "Could not log in to the push server; trying again in a minute", e);
			connection.disconnect();
			// 60000 ms is one minute, and reconnect checks destroyed when it runs, not now.
			handler.postDelayed(reconnect, 60000);
		}
	}

	@Override
	public void onDestroy() {
		// Set first so that a reconnect still queued on handler sees it.
		destroyed = true;
		// Off the main thread: Smack's disconnect can wait for ever on its reader thread.
		new Thread(connection::disconnect).start();
	}

	/** Shows the push as a notification that opens NotificationDetailsActivity, and answers it. */
	@Override
	public void processPacket(Packet packet) {
		Map<String, String> push = ((NotificationIQ) packet).fields;
		Intent intent = new Intent(this, NotificationDetailsActivity.class);
		intent.putExtra("NOTIFICATION_ID", push.get("id"));
		intent.putExtra("NOTIFICATION_API_KEY", push.get("apiKey"));
		intent.putExtra("NOTIFICATION_TITLE", push.get("title"));
		intent.putExtra("NOTIFICATION_MESSAGE", push.get("message"));
		intent.putExtra("NOTIFICATION_URI", push.get("uri"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The random id serves as both notification id and request code, so each push keeps its
		// own notification and PendingIntent. With one code, FLAG_UPDATE_CURRENT would put the
		// newest push's extras into older notifications.
		int notificationId = new Random().nextInt();
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(sharedPrefs.getInt("NOTIFICATION_ICON", 0))
				.setTicker(push.get("title"))
				.setContentTitle(push.get("title"))
				.setContentText(push.get("message"))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, notificationId, intent,
						PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(notificationId, notification);

		// Acknowledges the set IQ with a result of the same packet id, sent back to its sender.
		// getChildElementXML gives null, so the result carries no child element.
		IQ result = new NotificationIQ();
		result.setType(IQ.Type.RESULT);
		result.setPacketID(packet.getPacketID());
		result.setTo(packet.getFrom());
		connection.sendPacket(result);
	}

	/** The push server's notification IQ: id, apiKey, title, message, uri. */
	static class NotificationIQ extends IQ {
		final Map<String, String> fields = new HashMap<String, String>();

		@Override
		public String getChildElementXML() {
			return null;
		}
	}

}
