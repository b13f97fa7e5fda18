/*
 * Gives IM code a single place to reach one OnHandlerListener. Each event method forwards to the
 * listener when one is set and does nothing when it is null. Most let RemoteException propagate to
 * the caller; onDeleteConversation and notifyNewMessages catch it and print the stack trace.
 * setOnHandlerListener replaces any earlier listener, and passing null silences every callback.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.OnHandlerListener;

import java.util.List;

public class ImCallbackManager {
    private static class Holder {
        private static ImCallbackManager INSTANCE = new ImCallbackManager();
    }

    public static synchronized ImCallbackManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Only one listener is held; there is no list of subscribers, and the field is not
     * synchronized.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public void onReceived(DPMessage msg) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onReceived(msg);
        }
    }

    public void onConnectStateChange(byte state) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onConnectStateChange(state);
        }
    }

    public void onKickOff() throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onKickOff();
        }
    }

    public void onDiscussionUpdate(DPDiscussion discussion) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onDiscussionUpdate(discussion);
        }
    }

    public void onAssociationUpdate(DPAssociation association) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onAssociationUpdate(association);
        }
    }

    public void onUserInfoUpdate(List<DPFriend> userList) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onUserInfoUpdate(userList);
        }
    }

    /**
     * Unlike most methods here, this one catches RemoteException itself, so callers need no try
     * block.
     */
    public void onDeleteConversation(final String targetId) {
        if (onHandlerListener != null) {
            try {
                onHandlerListener.onDeleteConversation(targetId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onGameNotify(String gameId, String body) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onGameNotify(gameId, body);
        }
    }

    public void onXdpNotify(String type, String body) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onXdpNotify(type, body);
        }
    }

    public void onChangeDiscussionDisturb(String targetId, boolean isDisturb) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onChangeDiscussionDisturb(targetId, isDisturb);
        }
    }

    public void onAssociationNotify(DPMessage msg) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onAssociationNotify(msg);
        }
    }

    /**
     * Forwards each message separately through onReceived. A RemoteException for one message is
     * printed and the loop goes on to the next. An empty list sends nothing, and a null list
     * throws NullPointerException.
     */
    public void notifyNewMessages(List<DPMessage> messageList) {

        for (DPMessage message : messageList) {
            try {
                ImCallbackManager.getInstance().onReceived(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
