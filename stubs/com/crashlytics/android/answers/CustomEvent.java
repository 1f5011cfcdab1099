/*
 * Stand-in for a Crashlytics Answers custom event (an outside analytics service).
 */
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String eventName) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
