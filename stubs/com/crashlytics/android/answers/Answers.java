// Stand-in for Crashlytics Answers, which can't be had here: events are dropped.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }
}
