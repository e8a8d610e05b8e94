// Stand-in for Fabric's SDK (not served by any registry here): a kit the app starts with Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
