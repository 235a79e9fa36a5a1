/*
 * Checks the Proxy classes of both binder interfaces by wrapping local Stubs whose
 * queryLocalInterface returns null, so asInterface builds a Proxy and every call goes through
 * Parcels and onTransact. Each fake records what it receives in the shared calls list, which the
 * tests compare with what they sent. The manager fake returns the fixed numbers 11 to 15 so that
 * each result can be told apart.
 */
package com.ts.hmd.update.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calls through the proxies of binders that are not local. */
@RunWith(RobolectricTestRunner.class)
public class BinderTransportTest {
    /**
     * JUnit makes a new test instance per method, so the list starts empty in every test; both
     * fakes append to it in call order.
     */
    private final List<Object> calls = new ArrayList<>();

    private class RemoteCallback extends IHmdUpdateCallback.Stub {
        /**
         * Returning null hides this object from asInterface, which must then build a Proxy instead
         * of returning the Stub itself.
         */
        @Override public IInterface queryLocalInterface(String descriptor) { return null; }
        @Override public void onHmdUpdateStatus(int newStatus) { calls.add("status " + newStatus); }
        @Override public void onHmdConnectionStatusChanged(int status) { calls.add("connection " + status); }
        @Override public void onHmdUpdateProcessChanged(float process) { calls.add("progress " + process); }
    }

    private class RemoteManager extends IHmdUpdateManager.Stub {
        @Override public IInterface queryLocalInterface(String descriptor) { return null; }
        @Override public void registerHmdCallback(IHmdUpdateCallback callback) { calls.add(callback); }
        @Override public void unregisterHmdCallback(IHmdUpdateCallback callback) { calls.add(callback); }
        @Override public int enterHmdUpdateMode(String path) { calls.add("hmd " + path); return 11; }
        @Override public int enterHmdSblUpdateMode(String path) { calls.add("sbl " + path); return 12; }
        @Override public int enterHmdFirstSblUpdateMode(String path) { calls.add("first " + path); return 13; }
        @Override public int getHmdVersion() { return 14; }
        @Override public int getSblVersion() { return 15; }
        @Override public String getNeckBandVersion() { return "NB-1"; }
    }

    @Test
    public void managerProxyCarriesCallsAndResults() throws Exception {
        RemoteManager remote = new RemoteManager();
        IHmdUpdateManager proxy = IHmdUpdateManager.Stub.asInterface(remote);
        // Different objects show that asInterface took the Proxy path; asBinder then has to give
        // back the wrapped binder.
        assertNotSame(remote, proxy);
        assertSame(remote, proxy.asBinder());

        RemoteCallback callback = new RemoteCallback();
        proxy.registerHmdCallback(callback);
        proxy.unregisterHmdCallback(callback);
        assertEquals(11, proxy.enterHmdUpdateMode("/a.bin"));
        assertEquals(12, proxy.enterHmdSblUpdateMode("/b.bin"));
        assertEquals(13, proxy.enterHmdFirstSblUpdateMode("/c.bin"));
        assertEquals(14, proxy.getHmdVersion());
        assertEquals(15, proxy.getSblVersion());
        assertEquals("NB-1", proxy.getNeckBandVersion());
        // Five entries: the two callback calls and the three enter calls, because the version
        // getters record nothing.
        assertEquals(5, calls.size());
        // The callback crossed as its binder and came back as a proxy of it.
        assertSame(callback, ((IHmdUpdateCallback) calls.get(0)).asBinder());
        assertSame(callback, ((IHmdUpdateCallback) calls.get(1)).asBinder());
        assertEquals(Arrays.asList("hmd /a.bin", "sbl /b.bin", "first /c.bin"), calls.subList(2, 5));
    }

    @Test
    public void callbackProxyCarriesEvents() throws Exception {
        // The callback's Proxy carries an int status, an int connection status and a float
        // progress; the list shows each value arrives unchanged and in order.
        IHmdUpdateCallback proxy = IHmdUpdateCallback.Stub.asInterface(new RemoteCallback());
        proxy.onHmdUpdateStatus(2);
        proxy.onHmdConnectionStatusChanged(1);
        proxy.onHmdUpdateProcessChanged(0.5f);
        assertEquals(Arrays.asList("status 2", "connection 1", "progress 0.5"), calls);
    }

    @Test
    public void callbackDefaultImplTakesEventsWhenTransactFails() throws Exception {
        // A bare Binder knows none of the codes, so its transact answers false.
        IHmdUpdateCallback proxy = IHmdUpdateCallback.Stub.asInterface(new Binder());
        // The callback Proxy turns to this object when transact answers false, so the events land
        // in calls through RemoteCallback directly rather than through onTransact.
        IHmdUpdateCallback.Stub.setDefaultImpl(new RemoteCallback());
        proxy.onHmdUpdateStatus(4);
        proxy.onHmdConnectionStatusChanged(0);
        proxy.onHmdUpdateProcessChanged(0.25f);
        assertEquals(Arrays.asList("status 4", "connection 0", "progress 0.25"), calls);
    }
}
