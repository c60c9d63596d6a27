/*
 * Starts one endless alpha blink for each view in allViews when afterViews runs; the blinks differ
 * only by start delay, which makes the light travel along the row.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Product icons that light up one after the other while the kiosk waits.
 */
public class WaitAnimationView extends LinearLayout {

    private static final long BLINK_MILLIS = 600;
    private static final long STEP_MILLIS = 150;

    List<View> allViews;

    public WaitAnimationView(Context context) {
        super(context);
    }

    public WaitAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void afterViews() {
        for (int i = 0; i < allViews.size(); i++) {
            Animation blink = new AlphaAnimation(0.2f, 1f);
            blink.setDuration(BLINK_MILLIS);
            // View i waits i × 150 ms, so with four views the starts fall at 0, 150, 300 and 450
            // ms; each then fades from 0.2 to full over 600 ms and back.
            blink.setStartOffset(i * STEP_MILLIS);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            allViews.get(i).startAnimation(blink);
        }
    }
}
