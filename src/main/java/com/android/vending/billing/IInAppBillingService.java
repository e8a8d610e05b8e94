/*
 * Declares the store's in-app billing binder contract and both of its sides. Every call starts
 * with an API version and a package name, followed by its own arguments. Stub is the service side:
 * onTransact checks the interface token, reads those two leading values, reads the remaining
 * arguments, runs the matching method and writes the answer. Proxy is the client side: call writes
 * the same layout, sends the transaction and returns the reply, which readInt or
 * readBundleAndRecycle unpacks and recycles. Both sides must agree on the transaction codes, the
 * argument order and the Bundle framing, which is a 0/1 presence flag followed by the Bundle.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * The store's in-app billing service, version 3 (and the version 5 call that replaces
 * subscriptions), in the shape the aidl tool generates. Every answer Bundle holds RESPONSE_CODE.
 */
public interface IInAppBillingService extends IInterface {

    /**
     * The answer comes back as a bare int read from the reply, not inside a Bundle.
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** skusBundle holds ITEM_ID_LIST; the answer holds DETAILS_LIST (one JSON per sku). */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    /** The answer holds BUY_INTENT, a PendingIntent for the store's buy screen. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /**
     * The answer holds INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST
     * and, when more follow, INAPP_CONTINUATION_TOKEN.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /**
     * Like isBillingSupported, this call answers with a plain int; purchaseToken is its only
     * argument after the two leading values.
     */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /**
     * oldSkus travels as a string list and is read back with createStringArrayList; the answer is
     * framed like the other Bundle answers.
     */
    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) throws RemoteException;

    /**
     * Base class for the service implementation: a subclass supplies the six methods, and
     * onTransact turns each incoming Parcel into one of those calls.
     */
    abstract class Stub extends Binder implements IInAppBillingService {
        /**
         * The interface token that the client writes and that enforceInterface and
         * queryLocalInterface match on; a peer using a different string is rejected.
         */
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
        /**
         * The codes are consecutive, from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 5;
         * the range check in onTransact relies on this, so any new call must extend the range.
         */
        static final int TRANSACTION_isBillingSupported = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSkuDetails = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getBuyIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getPurchases = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_consumePurchase = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getBuyIntentToReplaceSkus = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface return it directly in the
            // same process instead of wrapping it.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service itself when it lives in this process, otherwise a Proxy that sends each call
         * as a Parcel transaction.
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy around nothing.
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) return (IInAppBillingService) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The standard interface query is answered with the descriptor so a caller can see
            // which interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the six billing calls are left to Binder's own handling.
            if (code < TRANSACTION_isBillingSupported || code > TRANSACTION_getBuyIntentToReplaceSkus) {
                return super.onTransact(code, data, reply, flags);
            }
            // The token written by Proxy.call must match DESCRIPTOR, or the transaction is refused
            // before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // Every call begins with these two values, so they are read once here, before the
            // switch, in the order Proxy.call writes them.
            int apiVersion = data.readInt();
            String packageName = data.readString();
            switch (code) {
                case TRANSACTION_isBillingSupported: {
                    // Java evaluates arguments from left to right, so the inline readString runs
                    // last, after the values already read above.
                    int result = isBillingSupported(apiVersion, packageName, data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getSkuDetails: {
                    // type is read into a local first because the Proxy writes it before the
                    // Bundle's presence flag.
                    String type = data.readString();
                    writeBundle(reply, getSkuDetails(apiVersion, packageName, type, readBundle(data)));
                    return true;
                }
                case TRANSACTION_getBuyIntent: {
                    String sku = data.readString();
                    String type = data.readString();
                    // Reads sku, then type, then developerPayload, matching the order
                    // Proxy.getBuyIntent writes them.
                    writeBundle(reply, getBuyIntent(apiVersion, packageName, sku, type, data.readString()));
                    return true;
                }
                case TRANSACTION_getPurchases: {
                    String type = data.readString();
                    writeBundle(reply, getPurchases(apiVersion, packageName, type, data.readString()));
                    return true;
                }
                case TRANSACTION_consumePurchase: {
                    int result = consumePurchase(apiVersion, packageName, data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Only getBuyIntentToReplaceSkus can reach this branch: the range check admits six
                // codes and the cases above handle the other five.
                default: {
                    // Pairs with writeStringList in the Proxy; a null list sent by the client
                    // arrives as null.
                    List<String> oldSkus = data.createStringArrayList();
                    String newSku = data.readString();
                    String type = data.readString();
                    writeBundle(reply, getBuyIntentToReplaceSkus(apiVersion, packageName, oldSkus, newSku, type, data.readString()));
                    return true;
                }
            }
        }

        private static Bundle readBundle(Parcel p) {
            // A nonzero flag means Bundle contents follow; 0 means the sender passed null.
            return p.readInt() != 0 ? Bundle.CREATOR.createFromParcel(p) : null;
        }

        private static void writeBundle(Parcel reply, Bundle b) {
            // The no-exception marker must come first so that the Proxy's readException succeeds
            // before it reads the flag.
            reply.writeNoException();
            if (b == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                // The flag marks the Bundle as a return value being written into a reply.
                b.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
        }

        private static class Proxy implements IInAppBillingService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Writes the interface token and the two leading arguments every call has, then the
             * rest through args.
             */
            private Parcel call(int code, int apiVersion, String packageName, ParcelWriter args) throws RemoteException {
                // Both Parcels come from the pool. data is always recycled in finally, while reply
                // passes to the caller, who must recycle it; it is recycled here only when the
                // call fails.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    args.write(data);
                    // Flags 0 make this a two-way call that waits for the service to fill reply.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception that the service wrote in place of the no-exception
                    // marker.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // On failure the caller never receives reply, so it must be returned to the
                    // pool here.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Reads the single int answer and recycles the reply in every case, so the Parcel
             * cannot be used after this returns.
             */
            private static int readInt(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Same pattern as readInt for Bundle answers: the presence flag is read, then the
             * Bundle or null, then the reply is recycled.
             */
            private static Bundle readBundleAndRecycle(Parcel reply) {
                try {
                    return readBundle(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                return readInt(call(TRANSACTION_isBillingSupported, apiVersion, packageName, d -> d.writeString(type)));
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
                // skusBundle uses the framing readBundle expects: 0 for null, or 1 followed by the
                // Bundle's contents.
                return readBundleAndRecycle(call(TRANSACTION_getSkuDetails, apiVersion, packageName, d -> {
                    d.writeString(type);
                    if (skusBundle == null) {
                        d.writeInt(0);
                    } else {
                        d.writeInt(1);
                        skusBundle.writeToParcel(d, 0);
                    }
                }));
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
                return readBundleAndRecycle(call(TRANSACTION_getBuyIntent, apiVersion, packageName, d -> {
                    d.writeString(sku);
                    d.writeString(type);
                    d.writeString(developerPayload);
                }));
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
                // A null continuationToken is written as a null string; the Stub reads it back
                // with readString.
                return readBundleAndRecycle(call(TRANSACTION_getPurchases, apiVersion, packageName, d -> {
                    d.writeString(type);
                    d.writeString(continuationToken);
                }));
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                return readInt(call(TRANSACTION_consumePurchase, apiVersion, packageName, d -> d.writeString(purchaseToken)));
            }

            @Override
            public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) throws RemoteException {
                return readBundleAndRecycle(call(TRANSACTION_getBuyIntentToReplaceSkus, apiVersion, packageName, d -> {
                    // The writes here (list, newSku, type, payload) follow the order the Stub's
                    // default branch reads them.
                    d.writeStringList(oldSkus);
                    d.writeString(newSku);
                    d.writeString(type);
                    d.writeString(developerPayload);
                }));
            }
        }

        private interface ParcelWriter {
            void write(Parcel data);
        }
    }
}
