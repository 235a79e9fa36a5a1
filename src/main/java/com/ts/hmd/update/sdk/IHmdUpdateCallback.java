/*
 * Defines the binder callback contract that the update service uses to push status, connection and
 * progress events to this app, written in the standard Android AIDL form. The receiving side
 * extends Stub: its onTransact checks the interface token, reads the single argument and calls the
 * matching method. The sending side uses Proxy, which writes the token and argument into a parcel
 * and sends it one-way, so the sender neither waits for nor gets a reply. A call reaches the right
 * method only if both sides share the same descriptor and transaction codes.
 */
package com.ts.hmd.update.sdk;

import android.os.RemoteException;

public interface IHmdUpdateCallback extends android.os.IInterface
{
  /** Default implementation for IHmdUpdateCallback. */
  public static class Default implements com.ts.hmd.update.sdk.IHmdUpdateCallback
  {
    @Override
    public void onHmdUpdateStatus(int newStatus) throws RemoteException {}

    @Override
    public void onHmdConnectionStatusChanged(int status) throws RemoteException {}

    @Override
    public void onHmdUpdateProcessChanged(float process) throws RemoteException {}
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.ts.hmd.update.sdk.IHmdUpdateCallback
  {
    private static final java.lang.String DESCRIPTOR = "com.ts.hmd.update.sdk.IHmdUpdateCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.ts.hmd.update.sdk.IHmdUpdateCallback interface,
     * generating a proxy if needed.
     */
    public static com.ts.hmd.update.sdk.IHmdUpdateCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A caller in the same process gets the stub object itself, so no parceling takes place; any
      // other binder is wrapped in a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.ts.hmd.update.sdk.IHmdUpdateCallback))) {
        return ((com.ts.hmd.update.sdk.IHmdUpdateCallback)iin);
      }
      return new com.ts.hmd.update.sdk.IHmdUpdateCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // The framework uses this code to ask for the interface name, and the reply carries the
        // descriptor so the other side can confirm which interface it reached.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onHmdUpdateStatus:
        {
          // Throws if the parcel's interface token does not match this descriptor, so the argument
          // is never read for a call meant for another interface.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onHmdUpdateStatus(_arg0);
          return true;
        }
        case TRANSACTION_onHmdConnectionStatusChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onHmdConnectionStatusChanged(_arg0);
          return true;
        }
        case TRANSACTION_onHmdUpdateProcessChanged:
        {
          data.enforceInterface(descriptor);
          float _arg0;
          _arg0 = data.readFloat();
          this.onHmdUpdateProcessChanged(_arg0);
          return true;
        }
        default:
        {
          // Codes this interface does not define go to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.ts.hmd.update.sdk.IHmdUpdateCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onHmdUpdateStatus(int newStatus) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(newStatus);
          // FLAG_ONEWAY with a null reply parcel makes the call asynchronous: transact returns
          // without waiting for the receiver, and errors raised on the receiving side do not come
          // back. When transact returns false and a default implementation is set, the event goes
          // to that implementation locally.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onHmdUpdateStatus, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onHmdUpdateStatus(newStatus);
            return;
          }
        }
        finally {
          // Recycled in finally so that the pooled parcel goes back to the pool even if transact
          // throws.
          _data.recycle();
        }
      }
      @Override public void onHmdConnectionStatusChanged(int status) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onHmdConnectionStatusChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onHmdConnectionStatusChanged(status);
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onHmdUpdateProcessChanged(float process) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeFloat(process);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onHmdUpdateProcessChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onHmdUpdateProcessChanged(process);
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      public static com.ts.hmd.update.sdk.IHmdUpdateCallback sDefaultImpl;
    }
    /**
     * Codes start at FIRST_CALL_TRANSACTION and follow method order, and the sender's Proxy and
     * the receiver's Stub must agree on them.
     */
    static final int TRANSACTION_onHmdUpdateStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onHmdConnectionStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onHmdUpdateProcessChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    /**
     * Accepts only the first non-null implementation; later calls return false and leave the
     * stored one unchanged.
     */
    public static boolean setDefaultImpl(com.ts.hmd.update.sdk.IHmdUpdateCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.ts.hmd.update.sdk.IHmdUpdateCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onHmdUpdateStatus(int newStatus) throws RemoteException;
  public void onHmdConnectionStatusChanged(int status) throws RemoteException;
  public void onHmdUpdateProcessChanged(float process) throws RemoteException;
}
