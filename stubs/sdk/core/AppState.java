package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the analytics SDK's (Matomo's) context object, which no registry serves: it holds the
 * application context and the analytics preferences, and makes log tags.
 */
public final class AppState {
    public final Context context;
    public final SharedPreferences preferences;

    public AppState(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("org.matomo.sdk", Context.MODE_PRIVATE);
    }

    public static String tagFor(Class<?> type) {
        return "MATOMO:" + type.getSimpleName();
    }
}
