/*
 * Stand-in for Crashlytics Answers (an outside analytics service): it accepts events and keeps
 * nothing.
 */
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
    }
}
