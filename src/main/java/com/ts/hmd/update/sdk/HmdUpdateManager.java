/*
 * Connects an app to a separately installed update service through Android service binding and
 * relays the service's update events to app listeners. getInstance creates one shared manager,
 * which binds the service at once. Until onServiceConnected stores the remote interface, every
 * query method returns -1 or an empty string. Listeners live in one set guarded by its own
 * monitor. A single binder callback object is registered with the service once per connection,
 * when the set is non-empty, and it fans each status, connection and progress event out to every
 * listener. releaseData unregisters, unbinds and clears the shared instance, so the next
 * getInstance builds and binds a new manager.
 */
package com.ts.hmd.update.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashSet;

public class HmdUpdateManager {
    private static final String TAG = "HmdUpdateManager";
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built manager once
     * another thread has published it.
     */
    private static volatile HmdUpdateManager sInstance;

    /**
     * Listener base class with empty methods, so an app overrides only the events it needs. The
     * three HMD methods get values forwarded unchanged from the service, and onServiceStateChanged
     * gets true on connect and false on disconnect.
     */
    public static class HmdUpdateStatusCallback {
      public void onHmdUpdateStatusChanged(int newStatus) {}
      public void onHmdConnectionStatusChanged(int status) {}
      public void onHmdUpdateProcessChanged(float process) {}
      public void onServiceStateChanged(boolean alive) {}
    }

    private Context mContext;
    private IHmdUpdateManager mIHmdUpdateManager;
    private HashSet<HmdUpdateStatusCallback> mCallbacks = null;
    /**
     * True once mHmdUpdateCallback is registered on the current connection, which limits
     * registration to one per connection; it is reset on disconnect so that the next connect
     * registers again.
     */
    private boolean mCallbackRegistered = false;

    private static final String SERVICE_PACKAGE = "com.ts.hmd.update.service";
    private static final String SERVICE_NAME = "com.ts.hmd.update.service.HmdUpdateService";
    private static final int INVALID_RESULT = -1;
    private static final String EMPTY_STRING = "";

    /**
     * Creates and binds the manager on the first call, and the context is used only then; later
     * calls only add their non-null callback. The second null check inside the lock stops two
     * threads that both saw null from building two managers and binding twice.
     */
    public static HmdUpdateManager getInstance(Context context, HmdUpdateStatusCallback callback) {
        if (sInstance == null) {
            synchronized (HmdUpdateManager.class) {
                if (sInstance == null) {
                     sInstance = new HmdUpdateManager(context, callback);
                } else if (callback != null) {
                    sInstance.registerCallback(callback);
                }
            }
        } else {
            if (callback != null)
                sInstance.registerCallback(callback);
        }
        return sInstance;
    }

    private HmdUpdateManager(Context context, HmdUpdateStatusCallback callback) {
        mContext = context;
        mCallbacks = new HashSet<>();
        if (callback != null)
            mCallbacks.add(callback);
        // Binding is asynchronous, so the remote interface is still null when the constructor
        // returns and becomes usable only after onServiceConnected runs.
        bindHmdUpdateService();
    }

    private void bindHmdUpdateService() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(SERVICE_PACKAGE, SERVICE_NAME));
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The steps run in this order: the service-side callback is unregistered while the interface
     * is still held, listeners are cleared, the binding is dropped, and last the shared instance
     * is cleared so a later getInstance creates a new manager.
     */
    public void releaseData(){
        Log.d(TAG, " releaseData ");
        try {
            if (mIHmdUpdateManager != null) {
                mIHmdUpdateManager.unregisterHmdCallback(mHmdUpdateCallback);
                mIHmdUpdateManager = null;
            }
        } catch (RemoteException e) {
            Log.e(TAG, "releaseData unregisterHmdCallback RemoteException");
        }

        if (mCallbacks != null) {
            synchronized (mCallbacks) {
                mCallbacks.clear();
            }
        }
        if (mContext != null) {
            mContext.unbindService(mConnection);
            mContext = null;
        }
        sInstance = null;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG, "onServiceConnected componentName " + componentName);
            // asInterface returns the service object itself when it lives in this process, and
            // otherwise a proxy that forwards calls over the binder.
            mIHmdUpdateManager = IHmdUpdateManager.Stub.asInterface(iBinder);
            synchronized (mCallbacks) {
                for (HmdUpdateStatusCallback callback : mCallbacks) {
                    callback.onServiceStateChanged(true);
                }
                // Listeners added before the connection could not register the binder callback at
                // that time, so it is registered here if any listener is waiting.
                if (mCallbacks.size() > 0 && !mCallbackRegistered) {
                    try {
                        mIHmdUpdateManager.registerHmdCallback(mHmdUpdateCallback);
                        mCallbackRegistered = true;
                    } catch (RemoteException e) {
                        Log.e(TAG, "onServiceConnected registerHmdCallback RemoteException");
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e(TAG, "onServiceDisconnected componentName " + componentName);
            synchronized (mCallbacks) {
                for (HmdUpdateStatusCallback callback : mCallbacks) {
                    callback.onServiceStateChanged(false);
                }
                // Cleared so that a reconnect registers the callback again with the new service
                // instance.
                mCallbackRegistered = false;
            }
            mIHmdUpdateManager = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.e(TAG, "onBindingDied componentName " + name);
            try {
                if (mIHmdUpdateManager != null) {
                    mIHmdUpdateManager.unregisterHmdCallback(mHmdUpdateCallback);
                    mIHmdUpdateManager = null;
                }
                // Drops the dead binding and binds again so that a restarted service can be
                // reached.
                mContext.unbindService(mConnection);
                bindHmdUpdateService();
            } catch (RemoteException e) {
                Log.e(TAG, "onBindingDied unregisterHmdCallback RemoteException");
            }
        }
    };

    /**
     * The set ignores a listener that is already present. The shared binder callback is registered
     * only if it is not yet registered; while the service is still unconnected, registration waits
     * until onServiceConnected.
     */
    private void registerCallback(HmdUpdateStatusCallback callback) {
        synchronized (mCallbacks) {
            if (callback != null) {
                mCallbacks.add(callback);
                if (mCallbacks.size() > 0 && !mCallbackRegistered) {
                    try {
                        if (mIHmdUpdateManager != null) {
                            mIHmdUpdateManager.registerHmdCallback(mHmdUpdateCallback);
                            mCallbackRegistered = true;
                        } else {
                            Log.e(TAG, "mIHmdUpdateManager null can not registerHmdCallback");
                        }
                    } catch (RemoteException e) {
                        Log.e(TAG, "registerCallback registerHmdCallback RemoteException");
                    }
                }
            }
        }
    }

    /**
     * Returns the service's result for starting an update from path, or -1 when the service is not
     * connected or the call throws RemoteException; the other enter and version methods below
     * follow the same pattern.
     */
    public int enterHmdUpdate(String path) {
        int ret = INVALID_RESULT;
        if (mIHmdUpdateManager == null) {
            Log.e(TAG, "mIHmdUpdateManager null enterHmdUpdate error");
            return ret;
        }

        try {
            ret = mIHmdUpdateManager.enterHmdUpdateMode(path);
        } catch (RemoteException e) {
            Log.e(TAG, "enterHmdUpdate error RemoteException");
        }
        return ret;
    }

    public int enterHmdSblUpdate(String path) {
        int ret = INVALID_RESULT;
        if (mIHmdUpdateManager == null) {
            Log.e(TAG, "mIHmdUpdateManager null enterHmdSblUpdate error");
            return ret;
        }

        try {
            ret = mIHmdUpdateManager.enterHmdSblUpdateMode(path);
        } catch (RemoteException e) {
            Log.e(TAG, "enterHmdSblUpdate error RemoteException");
        }
        return ret;
    }

    public int enterHmdFirstSblUpdate(String path) {
        int ret = INVALID_RESULT;
        if (mIHmdUpdateManager == null) {
            Log.e(TAG, "mIHmdUpdateManager null enterHmdFirstSblUpdate error");
            return ret;
        }

        try {
            ret = mIHmdUpdateManager.enterHmdFirstSblUpdateMode(path);
        } catch (RemoteException e) {
            Log.e(TAG, "enterHmdFirstSblUpdate error RemoteException");
        }
        return ret;
    }

    public int getHmdVersion() {
        int ret = INVALID_RESULT;
        if (mIHmdUpdateManager == null) {
            Log.e(TAG, "mIHmdUpdateManager null getHmdVersion error");
            return ret;
        }

        try {
            ret = mIHmdUpdateManager.getHmdVersion();
        } catch (RemoteException e) {
            Log.e(TAG, "getHmdVersion error RemoteException");
        }
        return ret;
    }

    public int getSblVersion() {
        int ret = INVALID_RESULT;
        if (mIHmdUpdateManager == null) {
            Log.e(TAG, "mIHmdUpdateManager null getSblVersion error");
            return ret;
        }

        try {
            ret = mIHmdUpdateManager.getSblVersion();
        } catch (RemoteException e) {
            Log.e(TAG, "getSblVersion error RemoteException");
        }
        return ret;
    }

    /**
     * Returns the service's string, or an empty string when the service is not connected or the
     * call throws RemoteException, so callers cannot tell those cases from an empty reply.
     */
    public String getNeckBandVersion() {
        String ret = EMPTY_STRING;
        if (mIHmdUpdateManager == null) {
            Log.e(TAG, "mIHmdUpdateManager null getNeckBandVersion error");
            return ret;
        }

        try {
            ret = mIHmdUpdateManager.getNeckBandVersion();
        } catch (RemoteException e) {
            Log.e(TAG, "getNeckBandVersion error RemoteException");
        }
        return ret;
    }

    /**
     * The service calls back into this binder object. Incoming binder calls run on a binder
     * thread, so each event reaches every listener while the set's lock is held, which keeps
     * registerCallback and releaseData from changing the set during iteration.
     */
    private IHmdUpdateCallback.Stub mHmdUpdateCallback = new IHmdUpdateCallback.Stub() {
      @Override
      public void onHmdUpdateStatus(int newStatus) throws RemoteException {
        Log.d(TAG, "onHmdUpdateStatus " + newStatus);
        synchronized (mCallbacks) {
            for (HmdUpdateStatusCallback callback : mCallbacks) {
                callback.onHmdUpdateStatusChanged(newStatus);
            }
        }
      }
      @Override
      public void onHmdConnectionStatusChanged(int status) throws RemoteException {
        Log.d(TAG, "onHmdConnectionStatusChanged " + status);
        synchronized (mCallbacks) {
            for (HmdUpdateStatusCallback callback : mCallbacks) {
                callback.onHmdConnectionStatusChanged(status);
            }
        }
      }
      @Override
      public void onHmdUpdateProcessChanged(float process) throws RemoteException {
        Log.d(TAG, "onHmdUpdateProcessChanged " + process);
        synchronized (mCallbacks) {
            for (HmdUpdateStatusCallback callback : mCallbacks) {
                callback.onHmdUpdateProcessChanged(process);
            }
        }
      }
    };
}
