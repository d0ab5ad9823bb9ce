/*
 * Test helpers that drive screens under Robolectric: start builds an activity through its full
 * setup and drains the main looper, and returnResult copies one activity's recorded result into
 * another's result callback.
 */
package com.bratevik.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/**
 * Starts screens and hands their results back, as Android does between them.
 */
final class Screens {
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs everything posted to the main looper during setup, so callers get a screen with no
        // pending work.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Hands the finished activity's result back to the one that asked for it with request.
     */
    static void returnResult(Activity from, Activity to, Intent request) {
        // The request must be the intent the receiver started with, so its result callback can
        // match it.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }
}
