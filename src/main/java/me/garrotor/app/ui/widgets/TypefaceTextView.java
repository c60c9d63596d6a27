/*
 * Adds nothing to AppCompatTextView in its shown code: both constructors pass straight to the
 * superclass, so it behaves as a plain text view.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the kiosk's labels.
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
