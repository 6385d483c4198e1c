/*
 * Singleton callback handed to MobileCore.start; once the core has started, it configures the SDK
 * with an app id.
 */
package com.lorrivia.mobile.juicepass;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;

final class LaunchCallback implements AdobeCallback<Object> {
    public static final LaunchCallback INSTANCE = new LaunchCallback();

    LaunchCallback() {
    }

    @Override
    public final void call(Object obj) {
        MobileCore.configureWithAppId("YOUR_ADOBE_LAUNCH_APP_ID");
    }
}
