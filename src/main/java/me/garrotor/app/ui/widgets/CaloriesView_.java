/*
 * Inflates the view_calories layout into a CaloriesView, binds its number and label TextViews, and
 * then calls the inherited init(). The constructor registers this view as a listener on its own
 * OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged with this view as the HasViews source.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import me.garrotor.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaloriesView_
    extends CaloriesView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CaloriesView_(Context context) {
        super(context);
        init_();
    }

    public CaloriesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CaloriesView build(Context context) {
        CaloriesView_ instance = new CaloriesView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and binding to one pass per instance, whether onFinishInflate
        // comes from build or from the framework after XML inflation; later calls only reach
        // super.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_calories, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the static registration below lands on it, then
        // restores the previous notifier so it is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static CaloriesView build(Context context, AttributeSet attrs) {
        CaloriesView_ instance = new CaloriesView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        numberView = ((TextView) hasViews.internalFindViewById(R.id.number));
        labelView = ((TextView) hasViews.internalFindViewById(R.id.label));
        init();
    }

}
