/*
 * The SDK's start, run by the README's command: Robolectric hands the update service stand-in's
 * binder to the SDK's bind, then this calls the SDK as an app would.
 */
package com.ts.hmd.update.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.ts.hmd.update.sdk.HmdUpdateManager;
import com.ts.hmd.update.service.HmdUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HmdUpdateExample {
    @Test
    public void run() {
        // The host's part.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate; the fields set next are the
        // headset state it answers with, taken from system properties so the command line chooses
        // the versions, with 0 and an empty neck band version by default.
        HmdUpdateService service = Robolectric.setupService(HmdUpdateService.class);
        service.connectionStatus = 1;
        // parseInt throws NumberFormatException when -Dhmd or -Dsbl is not a decimal integer,
        // ending the run before anything binds.
        service.hmdVersion = Integer.parseInt(System.getProperty("hmd", "0"));
        service.sblVersion = Integer.parseInt(System.getProperty("sbl", "0"));
        service.neckBandVersion = System.getProperty("neckband", "");
        // Robolectric hands this binder to a bindService for that component and posts
        // onServiceConnected to the main looper instead of calling it at once.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.ts.hmd.update.service", HmdUpdateService.class.getName()),
                service.onBind(null));

        // The app's part.
        HmdUpdateManager manager = HmdUpdateManager.getInstance(app,
                new HmdUpdateManager.HmdUpdateStatusCallback() {
                    @Override public void onHmdUpdateStatusChanged(int newStatus) {
                        System.out.println("update status " + newStatus);
                    }
                    @Override public void onHmdConnectionStatusChanged(int status) {
                        System.out.println("headset connection status " + status);
                    }
                    @Override public void onHmdUpdateProcessChanged(float process) {
                        System.out.println("update progress " + process);
                    }
                    @Override public void onServiceStateChanged(boolean alive) {
                        System.out.println("update service connected " + alive);
                    }
                });
        // Runs the posted onServiceConnected, so the manager holds the service interface before
        // the calls below; without it they take the not-connected path and give -1 or an empty
        // string, as callsFailWhileNotConnected shows.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("hmd version " + manager.getHmdVersion());
        System.out.println("sbl version " + manager.getSblVersion());
        System.out.println("neck band version " + manager.getNeckBandVersion());
        String firmware = System.getProperty("firmware", "");
        // The binder is local, so each update call runs synchronously and its status and progress
        // lines print before its result line.
        System.out.println("enterHmdUpdate result " + manager.enterHmdUpdate(firmware));
        System.out.println("enterHmdSblUpdate result " + manager.enterHmdSblUpdate(firmware));
        System.out.println("enterHmdFirstSblUpdate result " + manager.enterHmdFirstSblUpdate(firmware));
        // Unregisters the callback and unbinds, so a later getInstance would build a new manager.
        manager.releaseData();
    }
}
