/*
 * Stand-in for the update service app (package com.ts.hmd.update.service) and the headset that it
 * flashes, neither of which is on these machines. It "flashes" a firmware file by reading it
 * through while it reports the progress, and answers the versions that its creator sets.
 */
package com.ts.hmd.update.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ts.hmd.update.sdk.IHmdUpdateCallback;
import com.ts.hmd.update.sdk.IHmdUpdateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HmdUpdateService extends Service {
    /** The update status that each update mode reports when it starts. */
    public static final int STATUS_HMD_UPDATE = 1;
    public static final int STATUS_SBL_UPDATE = 2;
    public static final int STATUS_FIRST_SBL_UPDATE = 3;

    /** The headset's state. */
    public int connectionStatus;
    public int hmdVersion;
    public int sblVersion;
    public String neckBandVersion = "";

    private final RemoteCallbackList<IHmdUpdateCallback> mCallbacks = new RemoteCallbackList<>();

    private final IHmdUpdateManager.Stub mBinder = new IHmdUpdateManager.Stub() {
        @Override
        public void registerHmdCallback(IHmdUpdateCallback callback) throws RemoteException {
            if (mCallbacks.register(callback)) {
                callback.onHmdConnectionStatusChanged(connectionStatus);
            }
        }

        @Override
        public void unregisterHmdCallback(IHmdUpdateCallback callback) {
            mCallbacks.unregister(callback);
        }

        @Override
        public int enterHmdUpdateMode(String path) {
            return update(STATUS_HMD_UPDATE, path);
        }

        @Override
        public int enterHmdSblUpdateMode(String path) {
            return update(STATUS_SBL_UPDATE, path);
        }

        @Override
        public int enterHmdFirstSblUpdateMode(String path) {
            return update(STATUS_FIRST_SBL_UPDATE, path);
        }

        @Override
        public int getHmdVersion() {
            return hmdVersion;
        }

        @Override
        public int getSblVersion() {
            return sblVersion;
        }

        @Override
        public String getNeckBandVersion() {
            return neckBandVersion;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** Returns 0 once the whole file is read, or -1 for a path that is no readable file. */
    private int update(int status, String path) {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            return -1;
        }
        broadcast(status, -1f);
        long length = file.length();
        long read = 0;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                read += n;
                broadcast(-1, (float) read / length);
            }
        } catch (IOException e) {
            return -1;
        }
        if (length == 0) broadcast(-1, 1f);
        return 0;
    }

    /** Sends every callback the status when it is not -1, else the progress. */
    private void broadcast(int status, float progress) {
        for (int i = mCallbacks.beginBroadcast() - 1; i >= 0; i--) {
            try {
                if (status != -1) {
                    mCallbacks.getBroadcastItem(i).onHmdUpdateStatus(status);
                } else {
                    mCallbacks.getBroadcastItem(i).onHmdUpdateProcessChanged(progress);
                }
            } catch (RemoteException e) {
            }
        }
        mCallbacks.finishBroadcast();
    }
}
