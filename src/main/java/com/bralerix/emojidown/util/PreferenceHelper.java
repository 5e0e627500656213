package com.bralerix.emojidown.util;

import android.content.Context;

import java.util.Map;

/**
 * Reads and writes the app's SharedPreferences files by name.
 */
public class PreferenceHelper {

    public static Map<String, ?> getAll(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll();
    }

    /**
     * Stores value as its string, which is what the readers of these files expect.
     */
    public static void put(Context context, String file, String key, Object value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(value)).apply();
    }
}
