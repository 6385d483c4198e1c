// Stand-in for the Flutter engine's application class (the host, not served here).
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
