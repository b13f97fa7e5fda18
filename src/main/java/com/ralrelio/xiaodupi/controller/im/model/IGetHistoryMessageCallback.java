/*
 * Carries one page of message history, or a failure code and message, back across a Binder
 * boundary. A holder of a Proxy writes the interface token and arguments into a Parcel and makes a
 * blocking transact. Stub.onTransact checks the token, reads the arguments back in the same order
 * and calls onSuccess or onFailed on the concrete subclass. Stub and Proxy share the descriptor
 * and codes, so each Proxy method's write order must match the read order of its case.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder callback of IHandler.getHistoryMessageList: one page of server history and whether it was
 * the last page, or a failure code with a message.
 */
public interface IGetHistoryMessageCallback extends IInterface {
    void onSuccess(List<DPMessage> messages, boolean isFinish) throws RemoteException;

    void onFailed(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IGetHistoryMessageCallback {
        /**
         * Serves both as the interface token that enforceInterface checks and as the key
         * queryLocalInterface matches; changing it on one side only makes every call fail the
         * token check.
         */
        private static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.IGetHistoryMessageCallback";
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and the Proxy sends these
         * same constants, so one code names one method on both sides.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailed = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the local object, so calls skip marshalling; otherwise
         * it wraps the binder in a Proxy.
         */
        public static IGetHistoryMessageCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IGetHistoryMessageCallback)) {
                return (IGetHistoryMessageCallback) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The system's descriptor query carries no interface token, so it is answered before
            // the switch.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // A list the Proxy wrote as null is read back as null, not as an empty list,
                    // so onSuccess can receive null messages.
                    List<DPMessage> _arg0 = data.createTypedArrayList(DPMessage.CREATOR);
                    // Booleans travel as ints: the Proxy sends true as 1, and any non-zero value
                    // reads back as true.
                    boolean _arg1 = data.readInt() != 0;
                    this.onSuccess(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onFailed(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IGetHistoryMessageCallback {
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
            public void onSuccess(List<DPMessage> messages, boolean isFinish) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(messages);
                    _data.writeInt(isFinish ? 1 : 0);
                    // Flags 0 make this a two-way call, so the caller blocks until the receiver's
                    // onSuccess returns.
                    this.mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // Rethrows here any exception the receiver wrote into the reply in place of
                    // writeNoException.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and go back to it in finally, even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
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
