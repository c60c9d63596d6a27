/*
 * AndroidAnnotations subclass that inflates the layout and binds the label and icon fields. Each
 * constructor registers this view on its own notifier. Inflation then fires that notifier, which
 * calls onViewChanged to look the views up. The build methods call onFinishInflate themselves, so
 * views created in code get inflated and bound like XML-inflated ones.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garrotor.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryButtonWithIcon_
    extends CategoryButtonWithIcon
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when build has already called onFinishInflate and the
     * framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CategoryButtonWithIcon_(Context context) {
        super(context);
        init_();
    }

    public CategoryButtonWithIcon_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CategoryButtonWithIcon build(Context context) {
        CategoryButtonWithIcon_ instance = new CategoryButtonWithIcon_(context);
        // Construction alone does not inflate; this call adds the child views and binds the
        // fields.
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflates the layout only once, then notifies the view-changed listeners.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_category_button_with_icon, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in only while registering, then restores the prior one so
        // other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static CategoryButtonWithIcon build(Context context, AttributeSet attrs) {
        CategoryButtonWithIcon_ instance = new CategoryButtonWithIcon_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after inflation, so both lookups find the inflated children.
        label = (TextView) hasViews.internalFindViewById(R.id.category_label);
        icon = (ImageView) hasViews.internalFindViewById(R.id.category_icon);
    }

}
