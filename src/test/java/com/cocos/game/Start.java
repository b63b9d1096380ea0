/*
 * Runs the app as a console program: main runs this class's single test through JUnitCore, prints
 * any failure traces and exits with 0 or 1. The test sets up AppActivity and hands each non-blank
 * line of standard input to GameUtils.calljava. It idles the main looper after each line, so
 * game-thread work and its scripts finish before the next line is read. End of input pauses, stops
 * and destroys the activity.
 */
package com.cocos.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import proj.utils.GameUtils;

/**
 * The start: runs the app in Robolectric, its host here, and plays the game's part by handing
 * each line of standard input to GameUtils.calljava. Android's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper.idleMainLooper();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty()) {
                continue;
            }
            try {
                GameUtils.calljava(line);
            } catch (RuntimeException e) {
                System.out.println("calljava threw: " + e);
            }
            ShadowLooper.idleMainLooper();
        }
        app.pause().stop().destroy();
    }
}
