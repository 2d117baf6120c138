/*
 * Checks that an uncaught exception on any thread is logged under the CrashHandler tag and then
 * handed on. The first crash relies on the handler that the game's start already installed. The
 * second part installs a recording default handler and only then calls init again, so the test
 * expects that recorder to receive the throwable after logging.
 */
package com.lormenia.utils;

import static com.lormenia.Logs.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The crash handler that the game's start installs.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
        // UMeng's SDK, started after the crash handler, hands a crash on to it.
        crash("game-thread");
        assertTrue(has("CrashHandler", "uncaught exception in game-thread"));
        assertTrue(has("CrashHandler", "IllegalStateException: boom"));
        assertTrue(has("CrashHandler", "at com.lormenia.utils.CrashHandlerTest"));

        List<Throwable> handedOn = new ArrayList<>();
        // Must come before init so the handler installed by init has this recorder to hand on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        crash("second-thread");
        // The recorder gets the very throwable thrown in crash, so its message is "boom".
        assertEquals("boom", handedOn.get(0).getMessage());
        assertTrue(has("CrashHandler", "uncaught exception in second-thread"));
    }

    /**
     * Starts a named thread that throws at once. join waits for it, so the handler has run before
     * the assertions read the log.
     */
    private static void crash(String threadName) throws InterruptedException {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, threadName);
        crashing.start();
        crashing.join();
    }
}
