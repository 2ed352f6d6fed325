package com.sollevel.finace;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stub.StubServer;

/** Helpers shared by the tests: the stand-in server and waiting for background work. */
public final class TestSupport {

	private TestSupport() {
	}

	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** Runs the main looper until the condition holds (background threads go on meanwhile). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
