/*
 * Forwards Android view-intent deep links to the Flutter side over a method channel. A link
 * arrives either as the launch intent, sent once the Dart code calls getInitIntent, or through
 * onNewIntent while the app runs. Both paths schedule a one-second delayed send that packs the
 * event name, full URL, path and query parameters into a map and invokes linkReceived. onCreate
 * must create the channel before either path can deliver.
 */
package io.zaldatro.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FlutterActivity implements MethodChannel.MethodCallHandler {
  private MethodChannel deepLinkChannel;
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    Fabric.with(this, new Crashlytics());
    GeneratedPluginRegistrant.registerWith(this);

    deepLinkChannel = new MethodChannel(getFlutterView(), "io.zaldatro/deeplink");

    deepLinkChannel.setMethodCallHandler(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {

    super.onNewIntent(intent);

    sendLinkEvent("onNewIntent", intent);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    if (call.method.equals("getInitIntent")) {
      sendLinkEvent("getInitIntent", getIntent());
      // Replies at once with null; the link data itself follows later as a separate linkReceived
      // call.
      result.success(null);
    } else {
      result.notImplemented();
    }
  }

  // Delays delivery so the Dart side has time to start listening on the channel.
  private void sendLinkEvent(final String event, final Intent intent) {
    getFlutterView().postDelayed(new Runnable() {
      @Override
      public void run() {
        sendLinkEvent0(event, intent);
      }
    }, 1000);
  }

  private void sendLinkEvent0(String event, Intent intent) {
    String action = intent.getAction();
    Uri data = intent.getData();
    // Intents that are not ACTION_VIEW or carry no URI are dropped silently, so nothing is sent.
    if (Intent.ACTION_VIEW.equals(action) && data != null) {
      Map<String, Object> passedObjs = new HashMap<String, Object>();
      passedObjs.put("event", event);
      passedObjs.put("url", data.toString());
      passedObjs.put("path", data.getPath());
      passedObjs.put("query", queryToMap(data));

      if (deepLinkChannel != null) {
        deepLinkChannel.invokeMethod("linkReceived", passedObjs);
      }
    }
  }

  private Map<String, String> queryToMap(Uri uri) {
    Map<String, String> map = new HashMap<String, String>();
    // A key repeated in the query keeps only its first value, so ?a=1&a=2 maps a to "1".
    for (String key : uri.getQueryParameterNames()) {
      map.put(key, uri.getQueryParameter(key));
    }
    return map;
  }
}
