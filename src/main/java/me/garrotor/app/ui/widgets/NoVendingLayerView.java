package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The door opener of a no-vending kiosk, drawn with lock arcs.
 */
public class NoVendingLayerView extends UnlockDoorOverlayView {

    View imvLockArc;
    View imvLockArcSmall;

    public NoVendingLayerView(Context context) {
        super(context);
    }

    public NoVendingLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
