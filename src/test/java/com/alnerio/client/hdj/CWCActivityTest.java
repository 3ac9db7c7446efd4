/*
 * Checks with Robolectric that opening CWCActivity starts the push service, loads the shop's home
 * page, and hides R.id.layout once the page finishes. It also checks that sms and tel links go to
 * other apps while ordinary links stay in the WebView.
 */
package com.alnerio.client.hdj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnerio.push.cwc.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CWCActivityTest {

    @Test
    public void showsTheShopAndFollowsItsLinks() {
        CWCActivity activity = Robolectric.setupActivity(CWCActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // setupActivity has run the activity to resume, so any startService made on the way is
        // already recorded.
        assertEquals(NotificationService.class.getName(),
                shadow.getNextStartedService().getComponent().getClassName());

        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("http://shop.store.example/home", shadowWebView.getLastLoadedUrl());
        WebViewClient client = shadowWebView.getWebViewClient();
        client.onPageFinished(webView, "http://shop.store.example/home");
        // Idled so any work the callback posted to the main looper has run before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.layout).getVisibility());

        // sms and tel links are handed off as SENDTO and DIAL intents carrying the same URI
        // instead of being loaded.
        client.shouldOverrideUrlLoading(webView, "sms:10086");
        Intent sms = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("sms:10086"), sms.getData());
        client.shouldOverrideUrlLoading(webView, "tel:10086");
        Intent tel = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, tel.getAction());
        assertEquals(Uri.parse("tel:10086"), tel.getData());

        client.shouldOverrideUrlLoading(webView, "http://shop.store.example/item/7");
        // An http link is loaded into the same WebView rather than opened outside.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://shop.store.example/item/7", shadowWebView.getLastLoadedUrl());
    }
}
