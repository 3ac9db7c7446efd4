/*
 * Shows a tapped push notification. The screen starts on a progress layout while a worker thread
 * sends a JSON request with `pushId`, `applyId` and `token` to the push detail endpoint. The
 * thread parses the reply's `object` field into a `NotifitonDetail` with Gson, and if an image
 * name is present it downloads the image and scales it by screen width. It then signals the
 * main-thread handler, which switches to the detail layout. The fields `title`, `desc` and `img`
 * are written by the worker and read by the handler only after the message is sent. Each
 * `onResume` separately reports the notification as read.
 */
package com.alnerio.push.cwc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnerio.client.hdj.R;
import com.alnerio.module.Constants;
import com.alnerio.module.NotifitonDetail;
import com.alnerio.utils.CalculatUtils;
import com.alnerio.utils.DateUtil;
import com.alnerio.utils.HttpUtils;
import com.alnerio.utils.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents an activity that loads the details of a push
 * notification from the server and displays them.
 * 
 */
public class NotificationDetailsActivity extends Activity {

	/**
	 * Built by `LogUtil.makeLogTag` as `"Androidpn_NotificationDetailsActivity"`.
	 */
	private static final String LOGTAG = LogUtil
			.makeLogTag(NotificationDetailsActivity.class);
	private Handler handler;
	private String title;
	private String desc;
	private String notificationId;
	private String imageUrl;
	private Bitmap img;
	private String callbackActivityPackageName;
	private String callbackActivityClassName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_with_text);
		

		SharedPreferences sharedPrefs = getSharedPreferences(
				"client_preferences", Context.MODE_PRIVATE);
		// If the preferences hold no callback names, both fields become empty strings, and these
		// are what the back button passes to `setClassName`.
		callbackActivityPackageName = sharedPrefs.getString(
				"CALLBACK_ACTIVITY_PACKAGE_NAME", "");
		callbackActivityClassName = sharedPrefs.getString(
				"CALLBACK_ACTIVITY_CLASS_NAME", "");
		// Both messages, 1 for success and 2 for a `JSONException`, take this path; after a
		// failure the fields keep whatever values were set before the exception was thrown.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				setContentView(R.layout.push_detail);
				
				TextView tvTitle = (TextView) findViewById(R.id.push_title);
				TextView tvDesc = (TextView) findViewById(R.id.push_desc);
				Button btn=(Button)findViewById(R.id.push_back_btn);
				ImageView imgView=(ImageView)findViewById(R.id.push_img);
				// 设置标题和内容
				tvTitle.setText(title);
				tvDesc.setText(desc);
				
				// When no image was loaded, the view keeps the visibility set in the layout.
				if(img!=null){
					imgView.setVisibility(View.VISIBLE);
					imgView.setImageBitmap(img);
				}
				btn.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						Intent intent = new Intent()
						.setClassName(callbackActivityPackageName,
								callbackActivityClassName);
						// `REORDER_TO_FRONT` brings an existing instance of the callback activity
						// forward instead of stacking a new one, and `finish` removes this screen.
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
						finish();
						
					}
					
				});
				
				super.handleMessage(msg);
			}
		};

		// Get the notification ID from the Intent Extras.
		Intent intent = getIntent();
		notificationId = intent
				.getStringExtra("NOTIFICATION_ID");
		String notificationApiKey = intent
				.getStringExtra("NOTIFICATION_API_KEY");
		String notificationTitle = intent
				.getStringExtra("NOTIFICATION_TITLE");
		String notificationMessage = intent
				.getStringExtra("NOTIFICATION_MESSAGE");
		String notificationUri = intent
				.getStringExtra("NOTIFICATION_URI");
		// These log lines print the extras as read; only `notificationId` is used later.
		Log.d(LOGTAG, "notificationId=" + notificationId);
		Log.d(LOGTAG, "notificationApiKey=" + notificationApiKey);
		Log.d(LOGTAG, "notificationTitle=" + notificationTitle);
		Log.d(LOGTAG, "notificationMessage=" + notificationMessage);
		Log.d(LOGTAG, "notificationUri=" + notificationUri);

		// 加载数据
		loadData();

	}

	/**
	 * The request runs on a new thread because Android does not allow network calls on the main
	 * thread.
	 */
	protected void loadData() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					JSONObject tempJsonObject = new JSONObject();
					tempJsonObject.put("pushId", notificationId);
					tempJsonObject.put("applyId",Constants.APP_ID);
					tempJsonObject.put("token", CalculatUtils.IMEI);
					String response = HttpUtils.getHttpString(
							Constants.PUSH_DETAIL_URL,
							tempJsonObject.toString());
					// 格式化数据
					Gson gson = new Gson();
					JSONObject responseJson = new JSONObject(response);
					// The detail comes back as a JSON string inside `object`; if the key is
					// missing, `getString` throws and message 2 is sent.
					String object = responseJson.getString("object");

					NotifitonDetail pushDetail = gson.fromJson(object,
							NotifitonDetail.class);
					title = pushDetail.getTitle();
					desc = pushDetail.getDescription();
					if (pushDetail.getImage() != null) {
						imageUrl = Constants.PUSH_IMAGE_URL.replace("#",
								pushDetail.getImage());
						img = HttpUtils
								.getHttpImageWhole(imageUrl);
						
						
						
						// 获取x、y像素
						DisplayMetrics dm = new DisplayMetrics();
						// Called from the worker thread, this reads the display width in pixels,
						// which is passed to `thumbnailByWidth`.
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						
						
						img=ImageUtils.thumbnailByWidth(img, dm.widthPixels);
					}

					// Sent only after all fields have been assigned, so the handler sees the
					// finished values.
					handler.sendEmptyMessage(1);
				} catch (JSONException e) {
					handler.sendEmptyMessage(2);
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * Runs on every resume, including the first one right after `onCreate`, so each return to this
	 * screen sends another read report. The report carries the stored `DEVICE_ID` as `sequence`
	 * and the time from `DateUtil.getTime` as `readTime`.
	 */
	@Override
	protected void onResume() {
		SharedPreferences sharedPrefs = getSharedPreferences(
				"client_preferences", Context.MODE_PRIVATE);
		String pushId = notificationId;
		String sequence = sharedPrefs.getString(
				"DEVICE_ID", "");
		String sendTime = DateUtil.getTime();
		try {
			// The JSON is built on the main thread and only the HTTP call is moved to a worker
			// thread; a `JSONException` here means no report is sent.
			JSONObject tempJsonObject = new JSONObject();
			tempJsonObject.put("pushId", pushId);
			tempJsonObject.put("sequence", sequence);
			tempJsonObject.put("readTime", sendTime);
			tempJsonObject.put("applyId", Constants.APP_ID);
			tempJsonObject.put("token", CalculatUtils.IMEI);
			new Thread(new Runnable() {

				@Override
				public void run() {
					HttpUtils.getHttpString(Constants.PUSH_UPDATE_URL,
							tempJsonObject.toString());
				}
			}).start();
		} catch (JSONException e) {
			e.printStackTrace();

		}
		super.onResume();
	}

}
