/*
 * Defines the binder protocol between the SDK and the update service: the service subclasses Stub,
 * and a client turns a bound IBinder into this interface through Stub.asInterface. When the binder
 * is a Stub in the same process, asInterface returns that object and calls are plain method calls.
 * Otherwise it wraps the binder in Proxy, which writes each call into a Parcel headed by
 * DESCRIPTOR and sends it under a TRANSACTION_ code. onTransact checks the token, reads the
 * arguments in the same order, calls the implementation and writes no-exception followed by the
 * result, so Proxy and onTransact must agree on codes and value order.
 */
package com.ts.hmd.update.sdk;

import android.os.RemoteException;

/**
 * Binder interface of the update service, which this SDK calls. Every call is two-way: the caller
 * waits for the reply, which carries the exception flag and then the result.
 */
public interface IHmdUpdateManager extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.ts.hmd.update.sdk.IHmdUpdateManager
  {
    /**
     * Interface token that every request starts with and enforceInterface checks;
     * queryLocalInterface also looks the local object up by it, so it must be the same on both
     * ends.
     */
    private static final java.lang.String DESCRIPTOR = "com.ts.hmd.update.sdk.IHmdUpdateManager";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR makes queryLocalInterface on this binder return this object,
      // which is what lets asInterface skip the Proxy within one process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.ts.hmd.update.sdk.IHmdUpdateManager interface,
     * generating a proxy if needed.
     */
    public static com.ts.hmd.update.sdk.IHmdUpdateManager asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null interface rather than a Proxy, so callers must check the result
      // before calling it.
      if ((obj==null)) {
        return null;
      }
      // Non-null only for a Stub in this process; BinderTransportTest overrides
      // queryLocalInterface to return null and so forces the Proxy path on a local object.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.ts.hmd.update.sdk.IHmdUpdateManager))) {
        return ((com.ts.hmd.update.sdk.IHmdUpdateManager)iin);
      }
      // A new Proxy is built on every call for a binder without a local interface; nothing is
      // cached here.
      return new com.ts.hmd.update.sdk.IHmdUpdateManager.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Runs on the service side for each incoming call and returns true when it handled the code;
     * codes not listed fall to Binder's own handling, which answers false for codes it does not
     * know.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // The descriptor query carries no interface token, so it is answered without
        // enforceInterface.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_registerHmdCallback:
        {
          // Throws SecurityException when the request's token is not DESCRIPTOR, so a parcel
          // written for another interface is refused before any argument is read.
          data.enforceInterface(descriptor);
          // The callback arrives as a binder and asInterface turns it back into an interface: the
          // caller's own object when it is local, else a Proxy of it, which is why the test finds
          // a proxy whose asBinder is the original callback.
          com.ts.hmd.update.sdk.IHmdUpdateCallback _arg0 = com.ts.hmd.update.sdk.IHmdUpdateCallback.Stub.asInterface(data.readStrongBinder());
          this.registerHmdCallback(_arg0);
          // Void calls still write the no-exception header, because the Proxy always calls
          // readException on the reply.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterHmdCallback:
        {
          data.enforceInterface(descriptor);
          com.ts.hmd.update.sdk.IHmdUpdateCallback _arg0 = com.ts.hmd.update.sdk.IHmdUpdateCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterHmdCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_enterHmdUpdateMode:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0 = data.readString();
          int _result = this.enterHmdUpdateMode(_arg0);
          // The header must precede the result, since Proxy reads readException and then readInt;
          // any other order would make readInt read the header instead.
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_enterHmdSblUpdateMode:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0 = data.readString();
          int _result = this.enterHmdSblUpdateMode(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_enterHmdFirstSblUpdateMode:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0 = data.readString();
          int _result = this.enterHmdFirstSblUpdateMode(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getHmdVersion:
        {
          data.enforceInterface(descriptor);
          int _result = this.getHmdVersion();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getSblVersion:
        {
          data.enforceInterface(descriptor);
          int _result = this.getSblVersion();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getNeckBandVersion:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getNeckBandVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side of the protocol: each interface call becomes one transact on the held binder and
     * blocks until the reply is filled.
     */
    private static class Proxy implements com.ts.hmd.update.sdk.IHmdUpdateManager
    {
      /**
       * Set once in the constructor; asBinder hands it back, so the same binder can be passed on
       * or compared, as the test's assertSame does.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      @Override public void registerHmdCallback(com.ts.hmd.update.sdk.IHmdUpdateCallback callback) throws RemoteException
      {
        // Both parcels come from a pool and go back in finally, even when transact or
        // readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The callback travels as its binder, not as the object; a null callback goes as a null
          // binder, which the stub side turns back into null.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // transact returns after onTransact has run and written into _reply.
          mRemote.transact(Stub.TRANSACTION_registerHmdCallback, _data, _reply, 0);
          // Rethrows here any exception that the service side wrote in place of writeNoException.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterHmdCallback(com.ts.hmd.update.sdk.IHmdUpdateCallback callback) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_unregisterHmdCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int enterHmdUpdateMode(java.lang.String path) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          mRemote.transact(Stub.TRANSACTION_enterHmdUpdateMode, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int enterHmdSblUpdateMode(java.lang.String path) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          mRemote.transact(Stub.TRANSACTION_enterHmdSblUpdateMode, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int enterHmdFirstSblUpdateMode(java.lang.String path) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          mRemote.transact(Stub.TRANSACTION_enterHmdFirstSblUpdateMode, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getHmdVersion() throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getHmdVersion, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getSblVersion() throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getSblVersion, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String getNeckBandVersion() throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getNeckBandVersion, _data, _reply, 0);
          _reply.readException();
          // A null written by the service side comes back as null here, since writeString and
          // readString carry null.
          return _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /** Codes are positional from FIRST_CALL_TRANSACTION; the proxy and the stub share them. */
    static final int TRANSACTION_registerHmdCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_unregisterHmdCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_enterHmdUpdateMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_enterHmdSblUpdateMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_enterHmdFirstSblUpdateMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getHmdVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getSblVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    /**
     * The codes follow declaration order, so inserting a method would shift every later code; both
     * ends must be built from the same interface.
     */
    static final int TRANSACTION_getNeckBandVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
  }
  public void registerHmdCallback(com.ts.hmd.update.sdk.IHmdUpdateCallback callback) throws RemoteException;
  public void unregisterHmdCallback(com.ts.hmd.update.sdk.IHmdUpdateCallback callback) throws RemoteException;
  /**
   * In this program's tests, 0 means the service read the file through and -1 means the path named
   * no readable file.
   */
  public int enterHmdUpdateMode(java.lang.String path) throws RemoteException;
  public int enterHmdSblUpdateMode(java.lang.String path) throws RemoteException;
  public int enterHmdFirstSblUpdateMode(java.lang.String path) throws RemoteException;
  public int getHmdVersion() throws RemoteException;
  public int getSblVersion() throws RemoteException;
  public java.lang.String getNeckBandVersion() throws RemoteException;
}
