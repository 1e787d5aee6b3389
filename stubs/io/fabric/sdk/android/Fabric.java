// A plain stand-in for the crash-reporting SDK: it keeps the kits it is given and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private final Crashlytics[] kits;

    private Fabric(Crashlytics[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Crashlytics... kits) {
        return new Fabric(kits);
    }
}
