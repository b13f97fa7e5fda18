/*
 * Binder interface that delivers the result of a data request, possibly across processes:
 * onSuccess carries a JSON string, and onFailed carries a code and a message. Stub is the
 * receiving side. asInterface hands back the local object when in-process and otherwise wraps the
 * binder in Proxy. onTransact unpacks each parcel and dispatches to the matching method. Proxy
 * marshals arguments in the order Stub reads them, the transaction codes 1 and 2 tie the two sides
 * together, and the descriptor token is checked on every call.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GetDataCallback extends IInterface {
    void onSuccess(String json) throws RemoteException;

    void onFailed(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements GetDataCallback {
        /**
         * Used both as the per-call interface token and for local lookup, so it must be identical
         * on both sides.
         */
        private static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.GetDataCallback";
        /**
         * Proxy and onTransact must agree on these codes, or calls reach the wrong method.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailed = 2;

        /**
         * Registering the descriptor makes queryLocalInterface return this object within the same
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process binder returns the object itself, so calls skip
         * parcels. Any other binder is wrapped in a Proxy.
         */
        public static GetDataCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof GetDataCallback)) {
                return (GetDataCallback) iin;
            }
            return new Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard interface query with the descriptor.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSuccess:
                    // Checks the token Proxy wrote with writeInterfaceToken; a mismatch throws
                    // SecurityException.
                    data.enforceInterface(DESCRIPTOR);
                    String json;
                    json = data.readString();
                    this.onSuccess(json);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailed:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the code before the message, the same order Proxy.onFailed writes
                    // them.
                    int failCode;
                    failCode = data.readInt();

                    String failMsg;
                    failMsg = data.readString();

                    this.onFailed(failCode, failMsg);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements GetDataCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onSuccess(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Flags 0 makes a blocking two-way call that waits for the reply.
                    this.mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // Rethrows any exception the receiving side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onFailed(int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    this.mRemote.transact(Stub.TRANSACTION_onFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

}
