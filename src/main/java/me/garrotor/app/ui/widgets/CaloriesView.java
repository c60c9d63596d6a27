package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garrotor.app.R;

/**
 * The calories of a product: the number over its label. Hidden when the product has none.
 */
public class CaloriesView extends LinearLayout {

    TextView numberView;
    TextView labelView;

    public CaloriesView(Context context) {
        super(context);
    }

    public CaloriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void init() {
        labelView.setText(R.string.calories);
    }

    public void setCalories(Double calories) {
        setVisibility(calories == null ? GONE : VISIBLE);
        if (calories != null) {
            numberView.setText(String.valueOf(Math.round(calories)));
        }
    }
}
