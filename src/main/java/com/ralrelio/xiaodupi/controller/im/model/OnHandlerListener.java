/*
 * Delivers events from the IM service to a listener in another process over Binder. The service
 * side holds a Proxy returned by asInterface, and each listener call there becomes one synchronous
 * transaction: the parcel carries the interface token, then the arguments in a fixed order. On the
 * listener side, the Stub subclass's onTransact switches on the transaction code, reads the
 * arguments in that same order and invokes the matching method. The descriptor, the eleven codes
 * and every argument order must match on both sides, since the parcel holds no field names. A slow
 * listener method holds up its caller, because every call waits for the reply.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder listener that the main process (ImClient) registers with the IM service to receive
 * messages, connection states and data updates.
 */
public interface OnHandlerListener extends IInterface {
    void onReceived(DPMessage message) throws RemoteException;

    void onConnectStateChange(byte state) throws RemoteException;

    void onKickOff() throws RemoteException;

    void onDiscussionUpdate(DPDiscussion discussion) throws RemoteException;

    void onAssociationUpdate(DPAssociation association) throws RemoteException;

    void onUserInfoUpdate(List<DPFriend> users) throws RemoteException;

    void onDeleteConversation(String targetId) throws RemoteException;

    void onGameNotify(String method, String payload) throws RemoteException;

    void onXdpNotify(String method, String payload) throws RemoteException;

    void onChangeDiscussionDisturb(String targetId, boolean isNotDisturb) throws RemoteException;

    void onAssociationNotify(DPMessage message) throws RemoteException;

    abstract class Stub extends Binder implements OnHandlerListener {
        /**
         * Every Proxy call writes this first, and onTransact enforces it before reading any
         * arguments, so a parcel meant for another interface is rejected with an exception rather
         * than misread.
         */
        private static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.OnHandlerListener";
        /**
         * Codes 1 to 11 number the methods in declaration order. Stub and Proxy use the same
         * constants, and a code not listed here falls through to Binder.onTransact.
         */
        static final int TRANSACTION_onReceived = 1;
        static final int TRANSACTION_onConnectStateChange = 2;
        static final int TRANSACTION_onKickOff = 3;
        static final int TRANSACTION_onDiscussionUpdate = 4;
        static final int TRANSACTION_onAssociationUpdate = 5;
        static final int TRANSACTION_onUserInfoUpdate = 6;
        static final int TRANSACTION_onDeleteConversation = 7;
        static final int TRANSACTION_onGameNotify = 8;
        static final int TRANSACTION_onXdpNotify = 9;
        static final int TRANSACTION_onChangeDiscussionDisturb = 10;
        static final int TRANSACTION_onAssociationNotify = 11;

        public Stub() {
            // Attaching this object under DESCRIPTOR lets queryLocalInterface return it to a
            // caller in the same process, which then calls the methods directly without parcels.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the local object, so calls skip marshalling; otherwise
         * it wraps the binder in a Proxy.
         */
        public static OnHandlerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps out a local object that is registered under the same
            // descriptor but does not implement this interface.
            if ((iin != null) && (iin instanceof OnHandlerListener)) {
                return (OnHandlerListener) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query. It carries no interface
            // token, so it is answered before any enforceInterface call.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onReceived: {
                    data.enforceInterface(DESCRIPTOR);
                    // Nullable parcelables travel as a flag followed by a body. A flag of 0 yields
                    // null with nothing more to read, and any other value reads a DPMessage
                    // through its CREATOR.
                    DPMessage _arg0 = data.readInt() != 0 ? DPMessage.CREATOR.createFromParcel(data) : null;
                    this.onReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConnectStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    // The state is a single byte, matching writeByte in the proxy; its value is
                    // passed on without checks.
                    byte _arg0 = data.readByte();
                    this.onConnectStateChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onKickOff: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments follow the token, so this call carries only the event itself.
                    this.onKickOff();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDiscussionUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    DPDiscussion _arg0 = data.readInt() != 0 ? DPDiscussion.CREATOR.createFromParcel(data) : null;
                    this.onDiscussionUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAssociationUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    DPAssociation _arg0 = data.readInt() != 0 ? DPAssociation.CREATOR.createFromParcel(data) : null;
                    this.onAssociationUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUserInfoUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArrayList reads the element count written by writeTypedList. A
                    // count of -1 gives null, so a null list sent by the service arrives as null,
                    // not as an empty list.
                    List<DPFriend> _arg0 = data.createTypedArrayList(DPFriend.CREATOR);
                    this.onUserInfoUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDeleteConversation: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onDeleteConversation(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGameNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onGameNotify(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onXdpNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onXdpNotify(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onChangeDiscussionDisturb: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A boolean travels as an int: any nonzero value reads as true, and the proxy
                    // only ever writes 1 or 0.
                    boolean _arg1 = data.readInt() != 0;
                    this.onChangeDiscussionDisturb(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAssociationNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    DPMessage _arg0 = data.readInt() != 0 ? DPMessage.CREATOR.createFromParcel(data) : null;
                    this.onAssociationNotify(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Binder's default handles its own reserved codes and returns false for anything else,
            // which tells the caller the transaction was not understood.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements OnHandlerListener {
            /**
             * The remote listener's binder. Every proxy call transacts on it, and asBinder hands
             * it back so the service can compare listeners or link to them.
             */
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
            public void onReceived(DPMessage message) throws RemoteException {
                // Both parcels come from the platform pool and must be recycled; the finally block
                // below does that even when transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Written first so that enforceInterface on the receiving side can check it.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes a two-way call, so this blocks until the listener's onReceived
                    // returns. A dead remote process surfaces here as a RemoteException.
                    this.mRemote.transact(Stub.TRANSACTION_onReceived, _data, _reply, 0);
                    // Rethrows any exception the listener side wrote into the reply; when that
                    // side wrote writeNoException, this returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onConnectStateChange(byte state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a single byte, so readByte on the other side reads exactly one
                    // value.
                    _data.writeByte(state);
                    this.mRemote.transact(Stub.TRANSACTION_onConnectStateChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onKickOff() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, but the reply is still read, so an exception on the
                    // listener side reaches the caller.
                    this.mRemote.transact(Stub.TRANSACTION_onKickOff, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDiscussionUpdate(DPDiscussion discussion) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (discussion != null) {
                        _data.writeInt(1);
                        discussion.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_onDiscussionUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAssociationUpdate(DPAssociation association) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (association != null) {
                        _data.writeInt(1);
                        association.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_onAssociationUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUserInfoUpdate(List<DPFriend> users) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the size, or -1 for a null list, then each DPFriend
                    // with its own presence flag. That is the layout createTypedArrayList on the
                    // listener side expects.
                    _data.writeTypedList(users);
                    this.mRemote.transact(Stub.TRANSACTION_onUserInfoUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDeleteConversation(String targetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and readString on the other side returns null for
                    // it, so a null targetId passes through unchanged.
                    _data.writeString(targetId);
                    this.mRemote.transact(Stub.TRANSACTION_onDeleteConversation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGameNotify(String method, String payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // method is written before payload, and onTransact reads them into _arg0 then
                    // _arg1, so swapping these two lines would swap the strings the listener
                    // receives.
                    _data.writeString(method);
                    _data.writeString(payload);
                    this.mRemote.transact(Stub.TRANSACTION_onGameNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onXdpNotify(String method, String payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeString(payload);
                    this.mRemote.transact(Stub.TRANSACTION_onXdpNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onChangeDiscussionDisturb(String targetId, boolean isNotDisturb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(targetId);
                    // Encodes the flag as 1 or 0, matching the nonzero test in onTransact.
                    _data.writeInt(isNotDisturb ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onChangeDiscussionDisturb, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAssociationNotify(DPMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same flag-then-body encoding as onReceived, so a null message
                    // reaches onAssociationNotify as null.
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_onAssociationNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
