/*
 * Runs the app's push path end to end under Robolectric against StoreStub, which serves the XMPP
 * and HTTP sides on loopback. The tests cover a push becoming a notification and the account
 * surviving a restart, a retry after the server was down, the details screen with its image and
 * read report, and an unknown push id.
 */
package com.alnerio.push.cwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.client.hdj.CWCActivity;
import com.alnerio.client.hdj.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import store.StoreStub;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StoreStub server;
    private ServiceController<NotificationService> service;

    @Before
    public void startServer() throws Exception {
        // A fresh StoreStub per test binds ports 5222 and 8088, so accounts, logins and reads
        // start empty.
        server = new StoreStub();
    }

    @After
    public void stopServer() throws Exception {
        // Destroying the service sets destroyed, so no queued retry connects after the stub is
        // gone.
        if (service != null) service.destroy();
        server.stop();
    }

    /** Opens the app, runs the push service it starts, and waits for it to log in. */
    private void startApp() {
        CWCActivity activity = Robolectric.setupActivity(CWCActivity.class);
        Intent start = shadowOf(activity).getNextStartedService();
        service = Robolectric.buildService(NotificationService.class, start).create();
        // Under Robolectric the activity's startService only records the intent, so the test
        // builds and creates the service itself and waits for one login at the stub.
        waitFor(() -> server.logins.size() == 1);
    }

    private Notification waitForNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds, idling the main looper each round
     * so posted tasks run. The final assertTrue fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static NotificationDetailsActivity openDetails(Intent intent) {
        NotificationDetailsActivity details =
                Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
        // Waits until the details layout with push_title is in place before assertions read it.
        waitFor(() -> details.findViewById(R.id.push_title) != null);
        return details;
    }

    @Test
    public void pushBecomesNotificationThatOpensDetails() {
        startApp();
        String id = server.push("Sale", "Half price today", "All shoes", null);

        Notification notification = waitForNotification();
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent, the one a
        // tap would start.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(),
                opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("NOTIFICATION_ID"));

        service.destroy();
        // A new instance without an intent must log in with the saved credentials, so there is
        // still one account and the same username twice.
        service = Robolectric.buildService(NotificationService.class).create();
        waitFor(() -> server.logins.size() == 2);
        assertEquals(1, server.accounts.size());
        assertEquals(server.logins.get(0), server.logins.get(1));
    }

    @Test
    public void pushServiceTriesAgainWhenTheServerIsDown() throws Exception {
        // Stopped before the app starts, so the first connect fails and logs the retry message.
        server.stop();
        CWCActivity activity = Robolectric.setupActivity(CWCActivity.class);
        service = Robolectric.buildService(NotificationService.class,
                shadowOf(activity).getNextStartedService()).create();
        waitFor(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.startsWith("Could not log in")));
        server = new StoreStub();
        // idleFor advances the paused main looper's clock by a minute, running the reconnect
        // posted with a 60000 ms delay without real waiting. By then a new stub listens on the
        // same ports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> server.logins.size() == 1);
    }

    @Test
    public void detailsShowThePushAndReportItsRead() throws Exception {
        startApp();
        byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/notification.png"));
        server.push("Sale", "Half price today", "All shoes", image);
        Intent opened = shadowOf(waitForNotification().contentIntent).getSavedIntent();

        NotificationDetailsActivity details = openDetails(opened);
        assertEquals("Sale", ((TextView) details.findViewById(R.id.push_title)).getText().toString());
        assertEquals("All shoes", ((TextView) details.findViewById(R.id.push_desc)).getText().toString());
        ImageView imageView = details.findViewById(R.id.push_img);
        assertEquals(View.VISIBLE, imageView.getVisibility());
        DisplayMetrics screen = new DisplayMetrics();
        details.getWindowManager().getDefaultDisplay().getMetrics(screen);
        // The image is expected scaled to the screen width.
        assertEquals(screen.widthPixels,
                ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());

        waitFor(() -> server.reads.size() == 1);
        Map<?, ?> read = server.reads.get(0);
        // The read report names the push by pushId, gives the saved DEVICE_ID as sequence, and
        // carries a readTime.
        assertEquals(opened.getStringExtra("NOTIFICATION_ID"), read.get("pushId"));
        assertEquals(details.getSharedPreferences("client_preferences", Context.MODE_PRIVATE)
                .getString("DEVICE_ID", null), read.get("sequence"));
        assertNotNull(read.get("readTime"));

        details.findViewById(R.id.push_back_btn).performClick();
        // The back button must start CWCActivity and finish the details screen.
        assertEquals(CWCActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    @Test
    public void unknownPushStillEndsOnTheDetailScreen() {
        // For an id the stub does not know, push/detail answers success false; the screen still
        // opens with an empty title.
        NotificationDetailsActivity details = openDetails(
                new Intent().putExtra("NOTIFICATION_ID", "no-such-push"));
        assertEquals("", ((TextView) details.findViewById(R.id.push_title)).getText().toString());
    }
}
