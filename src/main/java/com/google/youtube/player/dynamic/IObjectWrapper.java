/*
 * Exposes an Android Binder interface that carries nothing beyond the binder handle itself,
 * identified by one fixed descriptor string. Stub is the local binder object, and asInterface
 * turns any IBinder into an IObjectWrapper: an object in the same process is returned directly,
 * and a remote one is wrapped in Proxy.
 */
package com.google.youtube.player.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IObjectWrapper extends IInterface {
    public static class Stub extends Binder implements IObjectWrapper {
        public Stub() {
            attachInterface(this, "com.google.android.youtube.player.internal.dynamic.IObjectWrapper");
        }

        /**
         * A null binder gives null. A binder whose local interface is an IObjectWrapper is cast
         * and returned. Every other binder gets a new Proxy around it.
         */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.player.internal.dynamic.IObjectWrapper");
            if (localInterface == null || !(localInterface instanceof IObjectWrapper)) {
                return new Proxy(binder);
            }
            return (IObjectWrapper) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.google.android.youtube.player.internal.dynamic.IObjectWrapper");
            return true;
        }

        private static final class Proxy implements IObjectWrapper {
            private IBinder binder;

            Proxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
