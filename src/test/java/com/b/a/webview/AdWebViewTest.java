package com.b.a.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.a.a.a.BridgeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** The ad web view of the vendored banner files */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdWebViewTest.DebuggingWebView.class)
public class AdWebViewTest {

	/** Robolectric's web view, remembering whether web contents debugging was turned on */
	@Implements(WebView.class)
	public static class DebuggingWebView extends ShadowWebView {
		/**
		 * Static because the shadowed method is static; it keeps its value between tests.
		 */
		static boolean debugging;

		@Implementation
		public static void setWebContentsDebuggingEnabled(boolean enabled) {
			debugging = enabled;
		}
	}

	/** A build that is not debuggable leaves web contents debugging off */
	@Test
	public void releaseBuildKeepsDebuggingOff() {
		// Reset first, since an earlier test may have left it set.
		DebuggingWebView.debugging = false;
		new AdWebView(RuntimeEnvironment.getApplication(), null);
		assertFalse(DebuggingWebView.debugging);
	}

	/** A message whose data has an apostrophe reaches the page inside one intact JS string */
	@Test
	public void apostropheStaysInsideTheJsString() {
		AdWebView view = new AdWebView(RuntimeEnvironment.getApplication(), null);
		BridgeMessage message = new BridgeMessage();
		message.setData("it's");
		view.sendToJs(message);
		// The JSON quotes are backslash-escaped and the apostrophe sent as \', so the
		// single-quoted argument is not cut short.
		assertEquals("javascript:WebViewJavascriptBridge._handleMessageFromNative('{\\\"data\\\":\\\"it\\'s\\\"}');",
				shadowOf(view).getLastLoadedUrl());
	}
}
