package com.agent.debug;

import android.util.Log;

/**
 * Stand-in for the app's error reporter, which is not to be had: it writes the error to the log.
 */
public class AgentDebug {
    public static void e(Throwable throwable, String message) {
        Log.e("AgentDebug", message, throwable);
    }
}
