/*
 * Hosts an ad page in a WebView and exchanges JSON messages with the page's JavaScript bridge. The
 * constructor sets up the WebView, registers the click, close, finished and error handlers,
 * installs the page and chrome clients, and loads index.html with the bundled scripts. Calls from
 * Java go through sendCall, enqueueCall and queueMessage, which either buffer each message or
 * inject it with sendToJs. Replies come back through fetchQueue and MessageHandler, or through
 * handleResponse, and are matched to stored callbacks by id. The loaded and userInteracted flags
 * are shared with the listeners and clients in this package.
 */
package com.b.a.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.a.a.a.BridgeCallback;
import com.a.a.a.BridgeHandler;
import com.a.a.a.BridgeMessage;
import com.a.a.a.BridgeUtil;
import com.a.a.a.BridgeWebViewClient;
import com.a.a.a.DefaultHandler;
import com.b.a.AssetUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdWebView extends VideoWebView {

  /**
   * Receives every event from this view. destroy sets it to null, and the handlers and posted
   * tasks check it before calling.
   */
  AdListener listener;
  /**
   * Set once, by whichever of PageLoadListener.onReady or LoadCompleteListener.onLoaded runs
   * first. Pause and resume reach the page only after that.
   */
  boolean loaded = false;
  /**
   * Set by a touch and reset by loadAd and renderAd. AdWebViewClient reads it to decide whether a
   * navigation URL is reported.
   */
  boolean userInteracted = false;
  /**
   * Java-side callbacks that wait for a reply, keyed by callback id. Each one is removed after its
   * single reply.
   */
  Map<String, BridgeCallback> callbacks = new HashMap<>();
  /**
   * Handlers for messages from the page, keyed by handler name. Passing a null handler to
   * registerHandler removes the entry.
   */
  Map<String, BridgeHandler> handlers = new HashMap<>();
  BridgeHandler defaultHandler = new DefaultHandler();
  Context context;
  /**
   * While this is non-null, outgoing messages are buffered here instead of injected. After
   * setStartupMessage(null), each message is sent straight away.
   */
  private List<BridgeMessage> startupMessages = new ArrayList<>();
  private long callbackCounter = 0;
  /**
   * Messages are appended in call order, so the buffer keeps the order in which they were sent.
   */
  void queueMessage(BridgeMessage message) {
    if (startupMessages != null) {
      startupMessages.add(message);
    } else {
      sendToJs(message);
    }
  }
  private void enqueueCall(String handlerName, String data, BridgeCallback callback) {
    BridgeMessage message = new BridgeMessage();
    if (!TextUtils.isEmpty(data)) {
      message.setData(data);
    }

    if (callback != null) {
      // The id joins the pre-incremented counter and the thread's CPU time in milliseconds. For
      // example, the third call at 1520 ms gives JAVA_CB_3_1520.
      String callbackId = String.format("JAVA_CB_%s", (callbackCounter += 1) + "_" + SystemClock.currentThreadTimeMillis());
      callbacks.put(callbackId, callback);
      message.setCallbackId(callbackId);
    }

    if (!TextUtils.isEmpty(handlerName)) {
      message.setHandlerName(handlerName);
    }

    queueMessage(message);
  }

  /**
   * Called from the constructor. Settings come first, then the handlers and clients, and the page
   * load comes last, so every handler is registered before the page can send a message.
   */
  private void init() {
    Log.d("MobFoxLog", "mobfox webview init");
    configureWebView();

    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      settings.setAllowFileAccessFromFileURLs(false);
      settings.setAllowUniversalAccessFromFileURLs(false);
    }
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      try {
        // The method is looked up by reflection and turns off the user-gesture requirement for
        // media playback. Any failure goes to the listener as an error.
        Method m = WebSettings.class.getMethod("setMediaPlaybackRequiresUserGesture", boolean.class);
        m.invoke(settings, false);
      } catch (Exception e) {
        listener.onError(this, e);
      }
    }

    registerHandler("click", new ClickHandler(this, this));
    registerHandler("close", new CloseHandler(this, this));
    registerHandler("finished", new FinishedHandler(this, this));
    registerHandler("error", new ErrorHandler(this, this));

    // This replaces the bridge client set in configureWebView. AdWebViewClient extends
    // BridgeWebViewClient and adds the page listener.
    setWebViewClient(new AdWebViewClient(this, new PageLoadListener(this, this)));
    setWebChromeClient(new ConsoleChromeClient(new LoadCompleteListener(this, this)));
    setOnTouchListener(new TouchListener(this));
    loadBaseHtml();

  }
  /**
   * Appends the bridge script to ad.js and writes the combined script to a file. It then loads
   * index.html as UTF-8, using the value that saveToFile returns as the base URL.
   */
  private void loadBaseHtml() {
    String html = AssetUtils.readAsset(context, "index.html");
    String interfaceJs = AssetUtils.readAsset(context, "ad.js");
    String bridgeJs = AssetUtils.readAsset(context, "WebViewJavascriptBridge.js");
    interfaceJs = interfaceJs + "\n" + bridgeJs;
    String mimeType = "text/html";
    String encoding= "UTF-8";
    String baseUrl = AssetUtils.saveToFile(interfaceJs, "ad.js");
    loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
    Log.d("MobFoxLog", "SDK load");
  }
  /**
   * listener and context are assigned before init because init uses both: context for the debug
   * flag and the assets, listener for setup errors.
   */
  public AdWebView(Context context, AdListener listener) {
    super(context);
    this.listener = listener;
    this.context = context;
    init();
  }

  private void configureWebView() {
    setVerticalScrollBarEnabled(false);
    setHorizontalScrollBarEnabled(false);
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);

    // Web contents debugging is turned on only in a debuggable build
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
    BridgeWebViewClient client = this.injectBridge();
    this.setWebViewClient(client);
  }

  /**
   * A subclass can override this to give configureWebView a different bridge client.
   */
  protected BridgeWebViewClient injectBridge() {
    return new BridgeWebViewClient(this);
  }


  public void sendToJs(BridgeMessage message) {
    // escape backslashes and both kinds of quotes so the JSON survives inside the JS string literal
    String messageString  = message.toJson();
    messageString  = messageString.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
    // The lookbehind needs a non-backslash character before the quote. A quote at index 0, or one
    // already escaped by the previous step, is left as it is. For example, {"a":1} becomes
    // {\"a\":1}.
    messageString  = messageString.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
    // Single quotes are escaped because the command below wraps the message in single quotes.
    messageString  = messageString.replaceAll("'", "\\\\'");

    String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageString);

    // The command is injected only when this runs on the main thread. From any other thread
    // nothing is sent.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      loadUrl(javascriptCommand);
    }
  }

  /**
   * Each call registers loadAdResponse again, replacing the previous handler, and sends loadAd
   * with no Java callback.
   */
  public void loadAd(String data) {
    userInteracted = false;
    registerHandler("loadAdResponse", new LoadAdResponseHandler(this, this));
    sendCall("loadAd", data, null);
  }

  public void registerHandler(String handlerName, BridgeHandler handler) {
    if (handler != null) {
      handlers.put(handlerName, handler);
    } else {
      handlers.remove(handlerName);
    }
  }

  /**
   * The callback is stored under the id that BridgeUtil takes from the URL, so a later reply
   * carrying that id reaches it.
   */
  public void loadUrlWithCallback(String url, BridgeCallback callback) {
    loadUrl(url);
    callbacks.put(BridgeUtil.getCallbackIdFromUrl(url), callback);
  }
  public void sendCall(String handlerName, String data, BridgeCallback callback) {
    enqueueCall(handlerName, data, callback);
  }
  public void renderAd(JSONObject data) {
    userInteracted = false;
    sendCall("renderAd", data.toString(), new RenderCallback(this));
  }
  /**
   * Asks the page for its queued messages, and the reply is passed to MessageHandler. Off the main
   * thread this does nothing.
   */
  public void fetchQueue() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread() ) {
      loadUrlWithCallback("javascript:WebViewJavascriptBridge._fetchQueue();", new MessageHandler(this));
    }
  }

   @Override
  public void destroy() {
    // The listener is cleared first, so later handler calls and posted tasks skip it. The five
    // named handlers are then removed before the WebView itself is destroyed.
    if (listener != null) {
      this.listener = null;
    }

    registerHandler("click", null);
    registerHandler("close", null);
    registerHandler("finished", null);
    registerHandler("error", null);
    registerHandler("loadAdResponse", null);

    super.destroy();
  }
  /**
   * Each callback runs once and is then removed. A response whose id has no stored callback is
   * ignored.
   */
  public void handleResponse(String responseString) {
    String id = BridgeUtil.getCallbackIdFromResponse(responseString);
    final BridgeCallback cb = callbacks.get(id);

    String responseData = BridgeUtil.getDataFromResponse(responseString);
    if (cb != null) {
     cb.onCallback(responseData);
      callbacks.remove(id);
    }
  }
  public AdListener getListener() {
    return listener;
  }

  public List<BridgeMessage> getStartupMessage() {
    return startupMessages;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Nothing is sent to the page before it has loaded.
    if (this.loaded) {
      this.sendCall("pause", "", null);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.loaded) {
      this.sendCall("resume", "", null);
    }
  }

  public void setDefaultHandler(BridgeHandler handler) {
    this.defaultHandler = handler;
  }
  /**
   * The interval goes to the page as a decimal string. For example, 30 becomes "30".
   */
  public void setRefresh(int seconds) {
    this.sendCall("refresh", String.valueOf(seconds), null);
  }

  /**
   * Passing null ends buffering for later messages. Messages already in the old list are not sent
   * from here.
   */
  public void setStartupMessage(List<BridgeMessage> startupMessages) {
    this.startupMessages = startupMessages;
  }

  public void setUserInteraction(boolean userInteraction) {
    this.userInteracted = userInteraction;
  }
}
