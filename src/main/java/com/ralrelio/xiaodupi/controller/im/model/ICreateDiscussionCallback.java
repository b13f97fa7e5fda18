/*
 * Defines a Binder callback that reports the result of creating a discussion: a DPDiscussion on
 * success, or an int code and a message on failure. A caller holding an IBinder gets an
 * ICreateDiscussionCallback from Stub.asInterface. A Stub in the same process is returned as is,
 * and a remote one is wrapped in a Proxy. The Proxy writes the interface token and the arguments
 * into a Parcel and transacts. The receiving Stub's onTransact checks the token, unpacks the same
 * fields in the same order and calls the matching method.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ICreateDiscussionCallback
  extends IInterface
{
  public abstract void onFailed(int code, String message)
    throws RemoteException;
  
  public abstract void onSuccess(DPDiscussion discussion)
    throws RemoteException;
  
  /**
   * Subclasses implement onSuccess and onFailed, and incoming transactions reach them through
   * onTransact.
   */
  public static abstract class Stub
    extends Binder
    implements ICreateDiscussionCallback
  {
    private static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback";
    /**
     * Proxy and onTransact must agree on these codes: 1 carries onSuccess and 2 carries onFailed.
     */
    static final int TRANSACTION_onFailed = 2;
    static final int TRANSACTION_onSuccess = 1;
    
    public Stub()
    {
      // Registers this object under the descriptor, so that queryLocalInterface in asInterface
      // finds it when caller and callee share a process.
      attachInterface(this, "com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback");
    }
    
    public static ICreateDiscussionCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback");
      // A match means the binder lives in this process, so calls go straight to the object without
      // any parceling.
      if ((localInterface != null) && ((localInterface instanceof ICreateDiscussionCallback))) {
        return (ICreateDiscussionCallback)localInterface;
      }
      return new Proxy(binder);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      DPDiscussion discussion = null;
      switch (code)
      {
      default: 
        // Any code other than the interface query and the two transactions is handed to Binder's
        // default handling.
        return super.onTransact(code, data, reply, flags);
      // INTERFACE_TRANSACTION: answer with the descriptor
      case 1598968902: 
        reply.writeString("com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback");
        return true;
      case 1: 
        data.enforceInterface("com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback");
        // A leading int says whether a DPDiscussion follows: 0 means null was sent, and any other
        // value means the parcelable body comes next.
        if (data.readInt() != 0) {
          discussion = DPDiscussion.CREATOR.createFromParcel(data);
        }
        onSuccess(discussion);
        reply.writeNoException();
        // After the callback returns, the discussion is written back into the reply with the same
        // flag scheme, so the caller can see changes made to it; flag 1 is
        // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
        if (discussion != null)
        {
          reply.writeInt(1);
          discussion.writeToParcel(reply, 1);
          return true;
        }
        reply.writeInt(0);
        return true;
      case 2: 
        data.enforceInterface("com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback");
        // The argument order, code then message, mirrors Proxy.onFailed.
        onFailed(data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      }
    }
    
    static class Proxy
      implements ICreateDiscussionCallback
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback";
      }
      
      public void onFailed(int code, String message)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback");
          data.writeInt(code);
          data.writeString(message);
          // Flags 0 make this a blocking call that waits for the reply; readException rethrows any
          // exception the remote side reported.
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          // This runs on the normal path and also when transact or readException throws, so both
          // Parcels always go back to the pool.
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onSuccess(DPDiscussion discussion)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralrelio.xiaodupi.controller.im.model.ICreateDiscussionCallback");
          if (discussion != null)
          {
            data.writeInt(1);
            discussion.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          // A nonzero flag means the remote side sent the discussion back, and its fields are read
          // into the same object the caller passed.
          if (reply.readInt() != 0) {
            discussion.readFromParcel(reply);
          }
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
