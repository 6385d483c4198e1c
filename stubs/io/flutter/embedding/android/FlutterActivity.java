// Stand-in for the Flutter engine's activity (the host, not served here): on create it gets an
// engine and lets the subclass configure it, as Flutter's does.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FlutterEngine engine = provideFlutterEngine(this);
    flutterEngine = engine != null ? engine : new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
  }

  public FlutterEngine provideFlutterEngine(Context context) {
    return null;
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }
}
