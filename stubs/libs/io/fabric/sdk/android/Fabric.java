// Stand-in for Fabric's SDK (not served by any registry here): there is no reporting service to start the kits with.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
