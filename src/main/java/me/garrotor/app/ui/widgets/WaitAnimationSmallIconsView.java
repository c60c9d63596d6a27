/*
 * Inherits the staggered blink of WaitAnimationView unchanged; both constructors only pass
 * through, so it animates whatever allViews holds in the same way.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wait animation with small icons.
 */
public class WaitAnimationSmallIconsView extends WaitAnimationView {

    public WaitAnimationSmallIconsView(Context context) {
        super(context);
    }

    public WaitAnimationSmallIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
