/*
 * Drives one cast session end to end. Discovery is pointed at a free UDP port, the cast manager is
 * initialised, and the test waits for the device registry to list a renderer and selects it. It
 * then plays a URL and stops it through the renderer. SDK callbacks go into copy-on-write lists
 * because they may arrive on other threads, and waitFor idles the main looper between polls so
 * posted callbacks get delivered.
 */
package com.talletia.androidsdk.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.task.DLNAFactoryImpl;

import java.net.DatagramSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastManagerTest {

	@Test
	public void scanFindsRendererAndCastReportsPlayingPositionThenStopped() throws Exception {
		// Binding port 0 yields a free UDP port; try-with-resources closes the socket, so the port
		// is released again before its number is set as dlna.ssdp.port.
		try (DatagramSocket free = new DatagramSocket(0)) {
			System.setProperty("dlna.ssdp.port", String.valueOf(free.getLocalPort()));
		}
		final List<String> init = new CopyOnWriteArrayList<>();
		final List<Integer> changes = new CopyOnWriteArrayList<>();
		CastManager.getInstance().setDeviceChangeListener((event, map) -> changes.add(event));
		// The assert follows without any wait, so exactly one init callback with result 0 must
		// have run by the time init returns.
		CastManager.getInstance().init("alice", "phone-1", (result, data) -> init.add(result));
		assertEquals("[0]", init.toString());

		final DeviceRegistry registry = DeviceRegistry.getInstance();
		registry.startSearch();
		waitFor(() -> !registry.getDevices().isEmpty());
		registry.selectDevice(registry.getDevices().get(0));
		// The change listener must see event 0 first and event 1 at some point after the
		// selection.
		waitFor(() -> changes.contains(1));
		assertEquals(0, (int) changes.get(0));

		DLNARenderer renderer = DLNAObjectFactory.getObject();
		final List<DLNAEvent> events = new CopyOnWriteArrayList<>();
		renderer.addListener(events::add);
		renderer.sendRequest(DLNAFactoryImpl.ACTION_PLAY, 0, "http://127.0.0.1:8080/vod/1.m3u8");
		// Only a PLAYING event whose position has moved past 0:00:00 counts, so playback has
		// actually progressed rather than just started.
		waitFor(() -> events.stream().anyMatch(e -> "PLAYING".equals(e.getArg0()) && !"0:00:00".equals(e.getArg1())));
		assertEquals(DLNAFactoryImpl.STATE_PLAYING, renderer.getState());
		assertTrue(renderer.isConnected());

		renderer.sendRequest(DLNAFactoryImpl.ACTION_STOP, 0, null);
		waitFor(() -> events.stream().anyMatch(e -> "STOPPED".equals(e.getArg0())));
		assertEquals(DLNAFactoryImpl.STATE_STOPPED, renderer.getState());
	}

	/**
	 * Polls up to 200 times at 25 ms, about 5 s, idling the main looper each round; the final
	 * assert fails the test if the condition never held.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(done.getAsBoolean());
	}
}
