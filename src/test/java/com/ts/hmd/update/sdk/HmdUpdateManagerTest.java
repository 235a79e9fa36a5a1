/*
 * Drives HmdUpdateManager as an app does, with Robolectric's shadow application handing the
 * HmdUpdateService binder to the SDK's bindService. connect calls getInstance and then idles the
 * main looper so that the posted onServiceConnected runs. Each test then checks the values the
 * manager returns and the events its Recorder callbacks collected. The service binder is local, so
 * an update call's events are all recorded by the time the call returns.
 */
package com.ts.hmd.update.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.ts.hmd.update.service.HmdUpdateService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Calls HmdUpdateManager as an app does, against the service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HmdUpdateManagerTest {
    /**
     * Must match the package and class the SDK puts in its bind Intent, since setUp registers the
     * binder only for this component.
     */
    private static final ComponentName SERVICE = new ComponentName(
            "com.ts.hmd.update.service", "com.ts.hmd.update.service.HmdUpdateService");

    private Application app;
    private IBinder service;
    private HmdUpdateManager manager;
    /**
     * Two recorders let the tests check that events reach every registered callback and that a
     * later getInstance does not replace an earlier callback.
     */
    private final Recorder a = new Recorder();
    private final Recorder b = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 7, 3 and NB-2.1 are the values that readsVersions and losesAndRegainsTheService expect
        // back; connection status 1 is what each registration reports.
        HmdUpdateService standIn = Robolectric.setupService(HmdUpdateService.class);
        standIn.connectionStatus = 1;
        standIn.hmdVersion = 7;
        standIn.sblVersion = 3;
        standIn.neckBandVersion = "NB-2.1";
        // Kept so that a test can hand the same binder to onServiceConnected again after a
        // disconnection.
        service = standIn.onBind(null);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as Android does
        // Only a bind of the service's own component gets its binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(SERVICE), SERVICE, service);
    }

    @After
    public void tearDown() {
        // Releasing after every test means the next getInstance builds a fresh manager rather than
        // returning this one.
        if (manager != null) {
            manager.releaseData();
        }
    }

    private HmdUpdateManager connect(HmdUpdateManager.HmdUpdateStatusCallback callback) {
        manager = HmdUpdateManager.getInstance(app, callback);
        idle();
        return manager;
    }

    private static void idle() {
        // Runs everything posted to the main looper, which includes the service connection
        // callbacks for bindService.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The file holds size zero bytes; the service reads it in 1024-byte chunks and sends one
     * progress event per chunk, so size sets how many progress events follow.
     */
    private static String firmware(int size) throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[size]);
        return file.getPath();
    }

    private ServiceConnection connection() {
        List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
        // Takes the connection bound last, which after a rebind is the newest one.
        return bound.get(bound.size() - 1);
    }

    @Test
    public void connectsAndRegistersOnce() {
        connect(a);
        // The stand-in tells each registration the headset's connection status.
        assertEquals(Arrays.asList("alive true", "connection 1"), a.events);
        // A second getInstance returns the same manager and neither binds again nor re-registers,
        // so a's events and the single bound connection stay as they were.
        assertSame(manager, HmdUpdateManager.getInstance(app, b));
        idle();
        assertEquals(Arrays.asList("alive true", "connection 1"), a.events);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void eventsReachEveryCallbackOnce() throws Exception {
        connect(a);
        HmdUpdateManager.getInstance(app, b);
        // Passing a again must not register it twice; the list below has each event once.
        HmdUpdateManager.getInstance(app, a);
        a.events.clear();
        assertEquals(0, manager.enterHmdUpdate(firmware(3000)));
        // The status 1 comes before reading; then 3000 bytes are read as 1024, 1024 and 952,
        // giving 1024/3000 = 0.34133333, 2048/3000 = 0.68266666 and 3000/3000 = 1.0 as floats.
        assertEquals(Arrays.asList("status 1", "progress 0.34133333", "progress 0.68266666",
                "progress 1.0"), a.events);
        assertEquals(a.events, b.events);
    }

    @Test
    public void eachUpdateReachesItsOwnCall() throws Exception {
        connect(a);
        String path = firmware(0);
        a.events.clear();
        assertEquals(0, manager.enterHmdUpdate(path));
        assertEquals(0, manager.enterHmdSblUpdate(path));
        assertEquals(0, manager.enterHmdFirstSblUpdate(path));
        // Each mode sends its own status, 1, 2 and 3; an empty file yields no chunk, so the
        // service sends a single progress 1.0 itself.
        assertEquals(Arrays.asList("status 1", "progress 1.0", "status 2", "progress 1.0",
                "status 3", "progress 1.0"), a.events);
        // A path that names no file gives -1.
        assertEquals(-1, manager.enterHmdSblUpdate(path + ".missing"));
    }

    @Test
    public void readsVersions() {
        connect(a);
        assertEquals(7, manager.getHmdVersion());
        assertEquals(3, manager.getSblVersion());
        assertEquals("NB-2.1", manager.getNeckBandVersion());
    }

    @Test
    public void losesAndRegainsTheService() {
        connect(a);
        ServiceConnection connection = connection();
        // Called directly, as on losing the service; the manager reports alive false and drops its
        // interface, so calls give -1 until the next onServiceConnected.
        connection.onServiceDisconnected(SERVICE);
        assertEquals("alive false", a.events.get(a.events.size() - 1));
        assertEquals(-1, manager.getHmdVersion());
        connection.onServiceConnected(SERVICE, service);
        assertEquals(7, manager.getHmdVersion());

        // A dead binding is reported after the disconnection; the SDK lets it go and binds again.
        connection.onServiceDisconnected(SERVICE);
        connection.onBindingDied(SERVICE);
        // After onBindingDied the manager has unbound and bound again, so one connection is still
        // bound, and idle then delivers the new connection's alive true and connection 1.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        idle();
        assertEquals(Arrays.asList("alive true", "connection 1", "alive false", "alive true",
                "connection 1", "alive false", "alive true", "connection 1"), a.events);
    }

    @Test
    public void releaseUnregistersUnbindsAndStartsAnew() throws Exception {
        HmdUpdateManager first = connect(a);
        ServiceConnection connection = connection();
        first.releaseData();
        // releaseData unbinds exactly the one connection that the manager bound.
        assertEquals(Collections.singletonList(connection), shadowOf(app).getUnboundServiceConnections());
        a.events.clear();

        // After releaseData, getInstance builds a new manager, which binds again and registers b
        // only.
        assertNotSame(first, connect(b));
        assertEquals(0, manager.enterHmdUpdate(firmware(10)));
        assertEquals(Arrays.asList("alive true", "connection 1", "status 1", "progress 1.0"), b.events);
        assertTrue(a.events.isEmpty());
        // Only the new manager's binder is still registered with the service.
        assertEquals(1, ShadowLog.getLogsForTag("HmdUpdateManager").stream()
                .filter(log -> log.msg.equals("onHmdUpdateStatus 1")).count());
    }

    @Test
    public void callsFailWhileNotConnected() {
        manager = HmdUpdateManager.getInstance(app, a);
        // Without idling, onServiceConnected has not run, so every call takes the not-connected
        // path: -1 for numbers and an empty string for the neck band version.
        assertEquals(-1, manager.enterHmdUpdate("/fw.bin"));
        assertEquals(-1, manager.enterHmdSblUpdate("/fw.bin"));
        assertEquals(-1, manager.enterHmdFirstSblUpdate("/fw.bin"));
        assertEquals(-1, manager.getHmdVersion());
        assertEquals(-1, manager.getSblVersion());
        assertEquals("", manager.getNeckBandVersion());
        assertTrue(ShadowLog.getLogsForTag("HmdUpdateManager").stream()
                .anyMatch(log -> log.msg.equals("mIHmdUpdateManager null enterHmdUpdate error")));
        // Nothing reaches the callback before the connection is made, not even alive.
        assertTrue(a.events.isEmpty());
    }

    @Test
    public void registersOnlyOnceACallbackExists() {
        // With no callback nothing is registered; getInstance with a then registers it, and the
        // service answers the registration with connection 1 at once, without idling. a gets no
        // alive true, since that was reported while there was no callback.
        connect(null);
        HmdUpdateManager.getInstance(app, a);
        assertEquals(Collections.singletonList("connection 1"), a.events);
    }

    /**
     * Writes each event as a string, so that tests can compare whole event sequences in order.
     */
    static class Recorder extends HmdUpdateManager.HmdUpdateStatusCallback {
        final List<String> events = new ArrayList<>();
        @Override public void onHmdUpdateStatusChanged(int newStatus) { events.add("status " + newStatus); }
        @Override public void onHmdConnectionStatusChanged(int status) { events.add("connection " + status); }
        @Override public void onHmdUpdateProcessChanged(float process) { events.add("progress " + process); }
        @Override public void onServiceStateChanged(boolean alive) { events.add("alive " + alive); }
    }
}
