/*
 * Carries the result of a send across a process boundary. The sending side holds a Proxy, which
 * flattens each call into a Parcel and transacts it on the remote binder. The receiving side's
 * Stub subclass unpacks that parcel in onTransact and calls its own onSuccess or onError. Both
 * sides must agree on the descriptor, the transaction codes and the order in which arguments are
 * written, because a mismatch in any of them misreads the parcel. Each call is synchronous: the
 * proxy waits for the reply and rethrows any exception the receiver reported.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of IHandler.sendMessage: the message as the server accepted it (server id and
 * time), or the message with a failure code and text.
 */
public interface ISendMessageCallback extends IInterface {
    void onSuccess(DPMessage message) throws RemoteException;

    void onError(DPMessage message, int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ISendMessageCallback {
        /**
         * Every proxy call writes this token first, and enforceInterface checks it on receipt.
         * Both ends must use the identical string, or the call is rejected with an exception.
         */
        private static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.ISendMessageCallback";
        /**
         * Stub and Proxy share these codes, so changing them on one side only sends calls to the
         * wrong method.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onError = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when caller and receiver share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the local object, so calls skip marshalling; otherwise
         * it wraps the binder in a Proxy.
         */
        public static ISendMessageCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof ISendMessageCallback)) {
                return (ISendMessageCallback) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query before the switch; that query carries no
            // interface token to enforce.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the presence flag the proxy wrote: 0 means a null message with no body
                    // after it, and any other value means a DPMessage body follows.
                    DPMessage _arg0 = data.readInt() != 0 ? DPMessage.CREATOR.createFromParcel(data) : null;
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    DPMessage _arg0 = data.readInt() != 0 ? DPMessage.CREATOR.createFromParcel(data) : null;
                    // onError arguments are read in the proxy's write order: flag, message, code,
                    // then text.
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.onError(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Binder handles its own reserved codes here and returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements ISendMessageCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess(DPMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call, so the caller blocks until the receiver's
                    // onSuccess returns, and a dead receiver surfaces as a RemoteException.
                    this.mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // Rethrows an exception the receiver wrote into the reply; after
                    // writeNoException on that side it returns normally.
                    _reply.readException();
                } finally {
                    // Runs even when transact throws, so both pooled parcels always go back to the
                    // pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(DPMessage message, int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(code);
                    _data.writeString(msg);
                    this.mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
