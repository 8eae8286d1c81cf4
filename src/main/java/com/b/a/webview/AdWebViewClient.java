package com.b.a.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.a.a.a.BridgeWebViewClient;

public class AdWebViewClient extends BridgeWebViewClient {

	PageListener listener;

	public AdWebViewClient(AdWebView webView, PageListener listener) {
		super(webView);
		this.listener = listener;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.d("MobFoxLog", "ready");
		super.onPageFinished(view, url);
		// Runs after the bridge client's own handling. PageLoadListener reports ready at most
		// once.
		listener.onReady();
	}
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)  {
    Log.d("MobFoxLog", "page load started: " + url);
    super.onPageStarted(view, url, favicon);

  }
	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		Log.d("MobFoxLog", String.format("webview error: %s, req: %s", error.toString(), request.getUrl().toString()));
		super.onReceivedError(view, request, error);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The error's string form becomes the exception message, and the call happens before the
		// superclass handles the error.
		listener.onError(new Exception(error.toString()));
		super.onReceivedSslError(view, handler, error);
	}

  @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url.indexOf("data:") == 0 || url.indexOf("yy://") == 0) {
			return super.shouldOverrideUrlLoading(view, url);
		} else {
	    // Any other URL is never loaded in the view, because the method returns true. It reaches
	    // the listener only if the user has touched the view since the last loadAd or renderAd.
	    if(((AdWebView)view).userInteracted) {
        listener.onMessage(url);
	    }
			return true;
		}
	}

}
