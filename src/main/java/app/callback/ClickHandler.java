package app.callback;

import android.view.View;

/** A binding that owns click callbacks: each ClickListener calls back with its source id. */
public interface ClickHandler {
    void onClick(int sourceId, View view);
}
