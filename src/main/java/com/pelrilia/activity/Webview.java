/*
 * Shows a web page whose URL and title come from the launching intent, in a WebView set up here.
 * initViews finds the views and installs the clients, so it runs before loadUrl; the page layout
 * starts hidden and is shown once loading begins. Back walks the web history before closing the
 * screen. When the page goes full-screen the screen rotates and a video container takes the
 * WebView's place. The title bar is hidden in landscape.
 */
package com.pelrilia.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrilia.R;
import com.umeng.analytics.MobclickAgent;

import app.base.BaseActivity;

import java.lang.reflect.Method;

@SuppressLint("ResourceType")
public class Webview extends BaseActivity {

	public LinearLayout webviewlayout;
	public WebView webView;
	/**
	 * Defaults are empty, but getStringExtra returns null when an extra is absent and overwrites
	 * them.
	 */
	public String url = "";
	public String title = "";
	public TextView textviewtitle; 
	public FrameLayout top;
	public FrameLayout videoContainer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// A throwable here leaves any field not yet assigned at its default.
		try {
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
		} catch (Throwable e) {}
		initViews();
		webView.onResume();
		webView.loadUrl(url);
		// Shown only after loading starts; onKeyDown checks this visibility to choose between
		// going back in the page history and closing.
		webviewlayout.setVisibility(View.VISIBLE);
		MobclickAgent.onEvent(this, "Webview");
		
	}
	public void initViews() {
		textviewtitle = (TextView) findViewById(R.id.title);
		textviewtitle.setText(title);
		webviewlayout = (LinearLayout) findViewById(R.id.webviewlayout);
		webviewlayout.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.webView);
		videoContainer=(FrameLayout) findViewById(R.id.flVideoContainer);
		top=(FrameLayout)findViewById(R.id.top);
		webView.setWebViewClient(new WebViewClient() {

			// Any SSL error cancels the load instead of proceeding.
			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String href) {
				return super.shouldOverrideUrlLoading(view, href);
			}
		});
		// Downloads are handed to another app through a browsable VIEW intent; startActivity
		// throws if no app handles it.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // setAllowUniversalAccessFromFileURLs is called by reflection to turn it off; on failure
        // the stack trace is printed and setup goes on.
        if (Build.VERSION.SDK_INT >= 16) {
            Class<?> clazz = webView.getSettings().getClass();
            Method method;
            try {
                method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(),false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new CustomViewChromeClient());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Blocks insecure subresources on secure pages; this setting exists from API 21 on.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		
		
		
	}
	
	public void back(View view){
        finish();
        overridePendingTransition(R.anim.zoominleft, R.anim.zoomoutright);

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape clears forced non-fullscreen, goes full screen and hides the title bar;
		// portrait does the opposite.
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				top.setVisibility(View.GONE);
				break;
			case Configuration.ORIENTATION_PORTRAIT:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				top.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
	/**
	 * Pauses the WebView and hides its layout before closing.
	 */
	public void webviewback(View view) {

		webView.onPause();
		webviewlayout.setVisibility(View.GONE);
		finish();
	}

	/**
	 * Swaps the WebView for the video container while a page shows full-screen content.
	 */
	public class CustomViewChromeClient extends WebChromeClient {
		@Override
		public void onHideCustomView() {
			// toggleOrientation flips the current orientation, so showing and hiding each rotate
			// once and undo each other.
			toggleOrientation();
			webView.setVisibility(View.VISIBLE);
			top.setVisibility(View.VISIBLE);
			videoContainer.setVisibility(View.GONE);
			videoContainer.removeAllViews();
			super.onHideCustomView();
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			toggleOrientation();
			webView.setVisibility(View.GONE);
			top.setVisibility(View.GONE);
			videoContainer.setVisibility(View.VISIBLE);
			// The video view goes into the container; onHideCustomView removes all its children.
			videoContainer.addView(view);
			super.onShowCustomView(view, callback);
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webviewlayout.getVisibility() == View.VISIBLE) {
				// Goes back only when history has an earlier entry, otherwise pauses and closes;
				// when the layout is hidden it closes with the exit animation. Back is always
				// consumed here.
				if ((webView.canGoBack()) && (webView.copyBackForwardList().getCurrentIndex() > 0)) {
					webView.goBack();
				} else {
					webView.onPause();
					webviewlayout.setVisibility(View.GONE);
					finish();
				}
			} else {
				finish();
		        overridePendingTransition(R.anim.zoominleft, R.anim.zoomoutright);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Requests the opposite orientation; any value other than portrait, including undefined,
	 * requests portrait.
	 */
	public final void toggleOrientation(){
	    switch (this.getResources().getConfiguration().orientation) {
	    case Configuration.ORIENTATION_PORTRAIT:
	        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        break;

	    case Configuration.ORIENTATION_LANDSCAPE:
	    default:
	        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        break;
	    }
	}

	
}
