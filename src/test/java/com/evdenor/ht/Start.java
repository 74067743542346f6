/*
 * Runs MainActivity through create, start and resume under Robolectric with the log echoed to
 * standard output, either as a test or through main, which exits with 0 on success.
 */
package com.evdenor.ht;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app under Robolectric and prints its log: see the README. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		// Set before the activity starts, so the init and login lines are also printed.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainActivity.class).setup();
	}
}
