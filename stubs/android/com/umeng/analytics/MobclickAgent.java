// Stand-in for the Umeng analytics MobclickAgent: logs each event and keeps the last ids.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final int MAX_EVENTS = 100;

    /** The last event ids, oldest first. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Unlike Umeng's agent, this only logs and records the id; nothing is sent.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "onEvent " + eventId);
        synchronized (EVENTS) {
            EVENTS.add(eventId);
            if (EVENTS.size() > MAX_EVENTS) {
                EVENTS.remove(0);
            }
        }
    }
}
