/*
 * Carries every client request to the IM service across a Binder boundary: connection control,
 * sending and handling messages, history paging, discussion management, read marks, withdrawal,
 * log flushing and generic data requests. A client wraps the service binder with asInterface and
 * calls the resulting Proxy, which writes the interface token and arguments into a Parcel and
 * makes a blocking transact. Stub.onTransact checks the token, reads the arguments back in the
 * same order and calls the concrete subclass. Only getConnectState returns a value in the reply;
 * every other result arrives later through a callback binder passed as an argument.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.venus.AdapterContainer;
import com.ralrelio.xiaodupi.controller.im.venus.IVenusGetDataCallback;
import java.util.List;
import java.util.Map;

/**
 * Binder interface of the IM service (DpIMService, process ":im"); ImServiceHandler implements it
 * and ImClient calls it from the main process.
 */
public interface IHandler extends IInterface {
    void setOnHandlerListener(OnHandlerListener listener) throws RemoteException;

    void connect() throws RemoteException;

    void disconnect(boolean isReceivePush) throws RemoteException;

    byte getConnectState() throws RemoteException;

    void sendMessage(DPMessage message, ISendMessageCallback callback) throws RemoteException;

    void handleMessageList(List<DPMessage> messages) throws RemoteException;

    void getHistoryMessageList(int count, String targetId, String beforeMessageId, IGetHistoryMessageCallback callback) throws RemoteException;

    void getDiscussions(List<String> ids) throws RemoteException;

    void continuePullAssociationMember(String conversationId) throws RemoteException;

    void addDiscussionMember(String conversationId, List<String> uids, String avatarUrl, IGetDataCallback callback) throws RemoteException;

    void removeDiscussionMember(String conversationId, List<String> uids, String avatarUrl, IGetDataCallback callback) throws RemoteException;

    void renameDiscussion(String conversationId, String name, IGetDataCallback callback) throws RemoteException;

    void modifyMyDiscussionNickName(String conversationId, String nickName, IGetDataCallback callback) throws RemoteException;

    void quitDiscussion(String conversationId, String reason, IGetDataCallback callback) throws RemoteException;

    void setDiscussionIsNotDisturb(String conversationId, boolean isNotDisturb, IGetDataCallback callback) throws RemoteException;

    void getData(String method, String payload, GetDataCallback callback) throws RemoteException;

    void UpdateMessageIsRead(List<String> messageIds, IGetDataCallback callback) throws RemoteException;

    void withdrawMessage(String messageId, IGetDataCallback callback) throws RemoteException;

    void flushZLog(boolean sync) throws RemoteException;

    void venusGetTcpData(String method, String payload, AdapterContainer adapter, IVenusGetDataCallback callback) throws RemoteException;

    void venusGetHttpData(String url, Map params, AdapterContainer adapter, IVenusGetDataCallback callback) throws RemoteException;

    /**
     * Subclasses implement the IHandler methods, and for remote callers onTransact is the only way
     * in. It runs on a Binder thread of the receiving process, so implementations can be entered
     * from several threads at once.
     */
    abstract class Stub extends Binder implements IHandler {
        /**
         * Must equal the string the Proxy writes with writeInterfaceToken and is also the key
         * queryLocalInterface matches; on a mismatch enforceInterface throws SecurityException.
         */
        private static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.IHandler";
        /**
         * Codes run from 1 to 21 in declaration order and are shared by Stub and Proxy. A new
         * method needs its own unused code and a matching case in onTransact, or its calls fall
         * through to super.onTransact.
         */
        static final int TRANSACTION_setOnHandlerListener = 1;
        static final int TRANSACTION_connect = 2;
        static final int TRANSACTION_disconnect = 3;
        static final int TRANSACTION_getConnectState = 4;
        static final int TRANSACTION_sendMessage = 5;
        static final int TRANSACTION_handleMessageList = 6;
        static final int TRANSACTION_getHistoryMessageList = 7;
        static final int TRANSACTION_getDiscussions = 8;
        static final int TRANSACTION_continuePullAssociationMember = 9;
        static final int TRANSACTION_addDiscussionMember = 10;
        static final int TRANSACTION_removeDiscussionMember = 11;
        static final int TRANSACTION_renameDiscussion = 12;
        static final int TRANSACTION_modifyMyDiscussionNickName = 13;
        static final int TRANSACTION_quitDiscussion = 14;
        static final int TRANSACTION_setDiscussionIsNotDisturb = 15;
        static final int TRANSACTION_getData = 16;
        static final int TRANSACTION_UpdateMessageIsRead = 17;
        static final int TRANSACTION_withdrawMessage = 18;
        static final int TRANSACTION_flushZLog = 19;
        static final int TRANSACTION_venusGetTcpData = 20;
        static final int TRANSACTION_venusGetHttpData = 21;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it
            // when caller and implementation share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the local object, so calls skip marshalling; otherwise
         * it wraps the binder in a Proxy.
         */
        public static IHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IHandler)) {
                return (IHandler) iin;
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
            // the switch and its enforceInterface calls.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_setOnHandlerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // A listener sent as null arrives as a null binder and asInterface yields
                    // null, so setOnHandlerListener can receive null. A binder from another
                    // process becomes a Proxy whose calls go back to the caller.
                    OnHandlerListener _arg0 = OnHandlerListener.Stub.asInterface(data.readStrongBinder());
                    this.setOnHandlerListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connect: {
                    data.enforceInterface(DESCRIPTOR);
                    this.connect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int counts as true; the Proxy only ever sends 1 or 0.
                    boolean _arg0 = data.readInt() != 0;
                    this.disconnect(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getConnectState: {
                    data.enforceInterface(DESCRIPTOR);
                    // The result is written after writeNoException because the Proxy calls
                    // readException first and only then readByte. Swapping the two writes would
                    // make the Proxy read the byte as the exception header.
                    byte _result = this.getConnectState();
                    reply.writeNoException();
                    reply.writeByte(_result);
                    return true;
                }
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks presence: 1 means the DPMessage fields follow and its
                    // CREATOR rebuilds them, 0 means null. This matches the branch the Proxy
                    // writes.
                    DPMessage _arg0 = data.readInt() != 0 ? DPMessage.CREATOR.createFromParcel(data) : null;
                    // Callbacks arrive like the listener: null stays null, and otherwise each call
                    // on the callback is a Binder call back into the caller's process.
                    ISendMessageCallback _arg1 = ISendMessageCallback.Stub.asInterface(data.readStrongBinder());
                    this.sendMessage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleMessageList: {
                    data.enforceInterface(DESCRIPTOR);
                    // A list written as null comes back as null rather than empty, so
                    // handleMessageList can receive null.
                    List<DPMessage> _arg0 = data.createTypedArrayList(DPMessage.CREATOR);
                    this.handleMessageList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHistoryMessageList: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads follow the Proxy's write order exactly: count, targetId,
                    // beforeMessageId, callback. Because both middle values are strings, reading
                    // them in another order would not fail but would silently swap them.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    IGetHistoryMessageCallback _arg3 = IGetHistoryMessageCallback.Stub.asInterface(data.readStrongBinder());
                    this.getHistoryMessageList(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDiscussions: {
                    data.enforceInterface(DESCRIPTOR);
                    // Yields null when the Proxy wrote a null list; otherwise it yields a new
                    // ArrayList whose entries may themselves be null.
                    List<String> _arg0 = data.createStringArrayList();
                    this.getDiscussions(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_continuePullAssociationMember: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.continuePullAssociationMember(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addDiscussionMember: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // conversationId, the uid list, avatarUrl and the callback are read in that
                    // order for both add and remove, which share one wire layout and differ only
                    // by transaction code.
                    List<String> _arg1 = data.createStringArrayList();
                    String _arg2 = data.readString();
                    IGetDataCallback _arg3 = IGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.addDiscussionMember(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeDiscussionMember: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<String> _arg1 = data.createStringArrayList();
                    String _arg2 = data.readString();
                    IGetDataCallback _arg3 = IGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.removeDiscussionMember(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_renameDiscussion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    IGetDataCallback _arg2 = IGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.renameDiscussion(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_modifyMyDiscussionNickName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    IGetDataCallback _arg2 = IGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.modifyMyDiscussionNickName(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_quitDiscussion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    IGetDataCallback _arg2 = IGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.quitDiscussion(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDiscussionIsNotDisturb: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    IGetDataCallback _arg2 = IGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.setDiscussionIsNotDisturb(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Only this case rebuilds a GetDataCallback rather than an IGetDataCallback,
                    // matching the binder type that Proxy.getData sends.
                    GetDataCallback _arg2 = GetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.getData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_UpdateMessageIsRead: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> _arg0 = data.createStringArrayList();
                    IGetDataCallback _arg1 = IGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.UpdateMessageIsRead(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_withdrawMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    IGetDataCallback _arg1 = IGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.withdrawMessage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_flushZLog: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.flushZLog(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_venusGetTcpData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Uses the same presence flag as DPMessage: 1 followed by the AdapterContainer
                    // fields, or 0 for null.
                    AdapterContainer _arg2 = data.readInt() != 0 ? AdapterContainer.CREATOR.createFromParcel(data) : null;
                    IVenusGetDataCallback _arg3 = IVenusGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.venusGetTcpData(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_venusGetHttpData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Returns a new HashMap, or null when the Proxy wrote a null map. The class
                    // loader of the concrete handler class is used to rebuild Parcelable or
                    // Serializable values stored in the map.
                    Map _arg1 = data.readHashMap(getClass().getClassLoader());
                    AdapterContainer _arg2 = data.readInt() != 0 ? AdapterContainer.CREATOR.createFromParcel(data) : null;
                    IVenusGetDataCallback _arg3 = IVenusGetDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.venusGetHttpData(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Wraps the remote binder. Every method obtains two pooled parcels, writes the token and
         * arguments, makes a two-way transact with flags 0 and rethrows any remote exception, so
         * each call blocks the calling thread until the service method returns.
         */
        static class Proxy implements IHandler {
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
            public void setOnHandlerListener(OnHandlerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the Stub turns back into
                    // null.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_setOnHandlerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent, and the connect case reads nothing else.
                    this.mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnect(boolean isReceivePush) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as 1 or 0; the Stub reads it with readInt() != 0.
                    _data.writeInt(isReceivePush ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte getConnectState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared before the try so it can be returned after finally has recycled the
                // reply. readByte must run before recycle, because a recycled parcel is reused.
                byte _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getConnectState, _data, _reply, 0);
                    _reply.readException();
                    // Runs only after readException has consumed the header the Stub wrote with
                    // writeNoException; if the remote side reported an exception, readException
                    // throws and this line is never reached.
                    _result = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void sendMessage(DPMessage message, ISendMessageCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag the Stub checks: 1 followed by the message's
                    // fields, or 0 alone for null.
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Only the callback's binder crosses processes. The receiver gets a Proxy to
                    // it, and its replies through that Proxy are Binder calls back into this
                    // process.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void handleMessageList(List<DPMessage> messages) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the size, then a presence flag and the fields for each
                    // item; a null list is written as size -1, which the Stub reads back as null.
                    _data.writeTypedList(messages);
                    this.mRemote.transact(Stub.TRANSACTION_handleMessageList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getHistoryMessageList(int count, String targetId, String beforeMessageId, IGetHistoryMessageCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes in the order count, targetId, beforeMessageId, callback, which the
                    // getHistoryMessageList case reads back one to one. A null string is written
                    // as length -1 and read back as null.
                    _data.writeInt(count);
                    _data.writeString(targetId);
                    _data.writeString(beforeMessageId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getHistoryMessageList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getDiscussions(List<String> ids) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(ids);
                    this.mRemote.transact(Stub.TRANSACTION_getDiscussions, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void continuePullAssociationMember(String conversationId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null conversationId is written as length -1 and arrives at the Stub as
                    // null.
                    _data.writeString(conversationId);
                    this.mRemote.transact(Stub.TRANSACTION_continuePullAssociationMember, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addDiscussionMember(String conversationId, List<String> uids, String avatarUrl, IGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(conversationId);
                    // The uid list sits between the two strings, and the Stub reads
                    // conversationId, the list, then avatarUrl, so moving any write shifts every
                    // later read.
                    _data.writeStringList(uids);
                    _data.writeString(avatarUrl);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_addDiscussionMember, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeDiscussionMember(String conversationId, List<String> uids, String avatarUrl, IGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(conversationId);
                    // The layout mirrors addDiscussionMember exactly, so only the transaction code
                    // tells the Stub which operation to call.
                    _data.writeStringList(uids);
                    _data.writeString(avatarUrl);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_removeDiscussionMember, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void renameDiscussion(String conversationId, String name, IGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(conversationId);
                    // renameDiscussion, modifyMyDiscussionNickName and quitDiscussion each send
                    // two strings and a callback. Swapping two writeString calls would not fail;
                    // the service would simply receive the values in each other's places.
                    _data.writeString(name);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_renameDiscussion, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void modifyMyDiscussionNickName(String conversationId, String nickName, IGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(conversationId);
                    _data.writeString(nickName);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_modifyMyDiscussionNickName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void quitDiscussion(String conversationId, String reason, IGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(conversationId);
                    _data.writeString(reason);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_quitDiscussion, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setDiscussionIsNotDisturb(String conversationId, boolean isNotDisturb, IGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(conversationId);
                    // true goes as 1 and false as 0, between conversationId and the callback.
                    _data.writeInt(isNotDisturb ? 1 : 0);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_setDiscussionIsNotDisturb, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getData(String method, String payload, GetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeString(payload);
                    // Sends a GetDataCallback binder, not an IGetDataCallback. The Stub rebuilds
                    // it with GetDataCallback.Stub.asInterface, so the two sides must keep the
                    // same type.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void UpdateMessageIsRead(List<String> messageIds, IGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id list comes before the callback, the order in which the
                    // UpdateMessageIsRead case reads them.
                    _data.writeStringList(messageIds);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_UpdateMessageIsRead, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void withdrawMessage(String messageId, IGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(messageId);
                    // The reply carries only the exception header, so the outcome of the
                    // withdrawal reaches the caller only through the callback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_withdrawMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void flushZLog(boolean sync) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the flag value travels; whatever sync is, this Proxy call is itself a
                    // blocking transact.
                    _data.writeInt(sync ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_flushZLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void venusGetTcpData(String method, String payload, AdapterContainer adapter, IVenusGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeString(payload);
                    // Uses the same presence flag as sendMessage: 1 plus the adapter's fields
                    // written with flags 0, or 0 for null.
                    if (adapter != null) {
                        _data.writeInt(1);
                        adapter.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_venusGetTcpData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void venusGetHttpData(String url, Map params, AdapterContainer adapter, IVenusGetDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    // writeMap writes the entry count and then each key and value with writeValue,
                    // so every key and value must be a type Parcel can write, or writeValue
                    // throws. A null map is written as -1 and read back as null.
                    _data.writeMap(params);
                    if (adapter != null) {
                        _data.writeInt(1);
                        adapter.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The callback goes last, after the adapter flag and data, which is the order
                    // the venusGetHttpData case reads.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make this a two-way call even though the reply carries only the
                    // exception header; the data itself reaches the caller later through the
                    // callback.
                    this.mRemote.transact(Stub.TRANSACTION_venusGetHttpData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, including when transact throws
                    // a RemoteException because the service has died.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
