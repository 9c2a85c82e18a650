// Stand-in for Fabric, the crash-reporting service's set-up that no registry here serves and that
// is not rebuilt: with() starts nothing, so MainActivity.onCreate runs on.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics kit) {
    }
}
