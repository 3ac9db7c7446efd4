/*
 * Runs the app's main screen: a full-screen WebView that opens the shop home page and hides the
 * layout found by id `layout` once a page finishes loading. Before the page loads, the push
 * service is stopped, given its notification icon and started again. Links are caught by the
 * WebViewClient: `sms:` and `tel:` links go to other apps, and all other links are reloaded in the
 * same view through `loadurl`. The `handler` field connects the WebViewClient's page-finished
 * callback to hiding the layout.
 */
package com.alnerio.client.hdj;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alnerio.push.cwc.ServiceManager;

public class CWCActivity extends Activity {
	private WebView wv;
	private LinearLayout ll;
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// The service is stopped first and then started again after the icon is set, so the icon
		// is already in place when `startService` runs.
		ServiceManager serviceManager = new ServiceManager(this);
		serviceManager.stopService();

		// Set the icon for the notification bar
		serviceManager.setNotificationIcon(R.drawable.notification);

		serviceManager.startService();
		ll = (LinearLayout) findViewById(R.id.layout);
		// Created in `onCreate` on the main thread, so `handleMessage` runs there and may touch
		// views; it hides the layout for any message, whatever its `what` value.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ll.setVisibility(View.GONE);
				super.handleMessage(msg);
			}
		};
		wv = (WebView) findViewById(R.id.webView);

		  WebSettings ws = wv.getSettings();
		  ws.setUseWideViewPort(true);
		
		  ws.setJavaScriptEnabled(true);
		   
		  wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// Returning true from `shouldOverrideUrlLoading` stops the WebView from navigating by
		// itself, so every link is handled only by the branches below.
		wv.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.startsWith("sms:")){
					Uri uri=Uri.parse(url);
					Intent it=new Intent(Intent.ACTION_SENDTO,uri);
					startActivity(it);
				}else if(url.startsWith("tel:")){

					Uri uri=Uri.parse(url);
					Intent it=new Intent(Intent.ACTION_DIAL,uri);
					startActivity(it);
				}
				else{
					loadurl(view,url);
				}
				
				return true;
			}
			 @Override
	            public void onPageFinished(WebView view, String url) {
	                // Runs for every finished page, not only the first; after the first one the
	                // layout is already GONE.
	                handler.sendEmptyMessage(1);
	                super.onPageFinished(view, url);
	            }
			});
				wv.loadUrl("http://shop.store.example/home");

			}
			
			/**
			 * Posts the load to the view's message queue, so it runs after the current callback
			 * has returned rather than inside it.
			 */
			public void loadurl(final WebView view,final String url){
		         view.post(new Runnable(){
		            public void run() {      
			             view.loadUrl(url);
		            }

		        });
		       
		    }



}
