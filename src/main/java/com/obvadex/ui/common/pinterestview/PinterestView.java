package com.obvadex.ui.common.pinterestview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.R;

/**
 * The pin menu over the home screen: a long-pressed option hands it its touch event, and the menu
 * opens there with the pins that its type offers; a tapped pin calls the listener, a tap beside
 * the pins closes it.
 */
public class PinterestView extends FrameLayout {
    /** What the menu offers the option: 0 unvoted, 1 unvoted anonymous owner, 2 voted, 3 voted anonymously. */
    public int type;
    private PinMenuClickListener pinClickListener;
    private final LinearLayout pins;

    public interface PinMenuClickListener {
        void onSecretVote();

        void onUnVote();

        void onVote();
    }

    public PinterestView(Context context) {
        this(context, null);
    }

    public PinterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
        pins = new LinearLayout(context);
        pins.setOrientation(LinearLayout.HORIZONTAL);
        addView(pins, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> setVisibility(GONE));
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPinClickListener(PinMenuClickListener listener) {
        this.pinClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The long press that opens the menu arrives while it is hidden.
        if (getVisibility() != VISIBLE && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            open(event.getRawX(), event.getRawY());
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private void open(float x, float y) {
        pins.removeAllViews();
        if (type == 2 || type == 3) {
            addPin(R.string.pin_unvote, 1);
        } else {
            addPin(R.string.pin_vote, 0);
            addPin(R.string.pin_secret_vote, 2);
        }
        LayoutParams params = (LayoutParams) pins.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = Math.max(0, (int) x - 100);
        params.topMargin = Math.max(0, (int) y - 150);
        pins.setLayoutParams(params);
        setVisibility(VISIBLE);
        bringToFront();
    }

    private void addPin(int label, int action) {
        TextView pin = new TextView(getContext());
        pin.setText(label);
        pin.setTextColor(Color.WHITE);
        pin.setBackgroundColor(0xFF3F51B5);
        pin.setPadding(24, 16, 24, 16);
        pin.setGravity(Gravity.CENTER);
        pin.setOnClickListener(v -> {
            setVisibility(GONE);
            if (pinClickListener == null) return;
            if (action == 0) pinClickListener.onVote();
            else if (action == 1) pinClickListener.onUnVote();
            else pinClickListener.onSecretVote();
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        pins.addView(pin, params);
    }
}
