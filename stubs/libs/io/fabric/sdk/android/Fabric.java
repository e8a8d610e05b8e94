// Stand-in for Fabric's SDK (not served by any registry here): starting kits keeps them, no reporting service.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    static final List<Kit> kits = new ArrayList<>();

    public static void with(Context context, Kit... started) {
        kits.addAll(Arrays.asList(started));
    }
}
