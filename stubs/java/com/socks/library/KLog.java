// Stand-in for the KLog logging library (com.socks.library), which no registry serves: writes to android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private KLog() {
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
