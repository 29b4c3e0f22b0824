/*
 * A RelativeLayout that, when it holds exactly one child, passes every touch event straight to
 * that child. With zero or several children it uses the normal RelativeLayout dispatch.
 */
package com.obvadex.ui.main.explore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class OptionMenuLayout extends RelativeLayout {
    public OptionMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // With one child this skips the parent's own dispatch entirely, so the event reaches the
        // child wherever it lands.
        if (this.getChildCount() == 1) {
            return this.getChildAt(0)
                    .dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }
}
