/*
 * Fills the first step's text from the kiosk's features and, when touched, hides itself and tells
 * the activity that the screen saver closed.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.model.KioskFeatures;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.states.events.Event;

/**
 * The screen saver: how to use the kiosk in three steps. A touch closes it.
 */
public class ScreenSaverView extends FrameLayout {

    /**
     * Read only in afterViews, so it must be set before that method runs.
     */
    KioskInfo kioskInfo;
    View burnContainer;
    View burnIconsContainer;
    TextView burnMessage1;
    TextView burnMessage2;
    TextView burnMessage3;
    View burnIcon1;
    View burnIcon2;
    View burnIcon3;

    public ScreenSaverView(Context context) {
        super(context);
    }

    public ScreenSaverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenSaverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenSaverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The first step says how this kiosk is opened.
     */
    void afterViews() {
        KioskFeatures features = kioskInfo.getFeatures();
        // The first matching feature wins, in the order nursing, byte code, no vending; a kiosk
        // with both nursing and no vending shows the nursing step, and one with none of them gets
        // the card step.
        burnMessage1.setText(features.isNursing() ? R.string.screen_saver_step_nursing
                : features.isByteCode() ? R.string.screen_saver_step_bytecode
                : features.isNoVending() ? R.string.screen_saver_step_no_vending
                : R.string.screen_saver_step_card);
    }

    void onBurnViewClick() {
        // The view hides even when the context is not an EventHandler; in that case no
        // SCREEN_SAVER_CLOSED event is sent.
        setVisibility(GONE);
        if (getContext() instanceof EventHandler) {
            ((EventHandler) getContext()).fireEvent(Event.SCREEN_SAVER_CLOSED);
        }
    }
}
