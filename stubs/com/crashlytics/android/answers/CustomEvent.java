// Stand-in for a Crashlytics Answers event, which can't be had here: it carries nothing.
package com.crashlytics.android.answers;

public class CustomEvent {

    public CustomEvent(String eventName) {
    }
}
