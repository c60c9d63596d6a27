/*
 * Inflates view_screen_saver into a ScreenSaverView, binds the burn container, the icon container,
 * three messages and three icons, sends a container click to onBurnViewClick, and finally calls
 * afterViews. All four constructors mirror the View constructor overloads. Each one runs init_,
 * which fetches kiosk info and registers the view on its own notifier. onFinishInflate inflates
 * once and fires that notifier to run onViewChanged.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScreenSaverView_
    extends ScreenSaverView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScreenSaverView_(Context context) {
        super(context);
        init_();
    }

    public ScreenSaverView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ScreenSaverView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public ScreenSaverView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Each build overload constructs with the same arguments and calls onFinishInflate itself,
     * because a view created in code gets no inflation callback from the framework.
     */
    public static ScreenSaverView build(Context context) {
        ScreenSaverView_ instance = new ScreenSaverView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so inflation, binding and afterViews run at most once per instance; later calls
        // go straight to super.onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_screen_saver, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set during construction, so kioskInfo is already available when afterViews runs.
        kioskInfo = KioskInfo_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lets onViewChanged search this view's own hierarchy. The cast is unchecked, so a wrong type
     * shows up as a ClassCastException at the caller.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static ScreenSaverView build(Context context, AttributeSet attrs) {
        ScreenSaverView_ instance = new ScreenSaverView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ScreenSaverView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ScreenSaverView_ instance = new ScreenSaverView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static ScreenSaverView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ScreenSaverView_ instance = new ScreenSaverView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        burnContainer = (hasViews.internalFindViewById(R.id.landing_burn_container));
        burnIconsContainer = (hasViews.internalFindViewById(R.id.screen_saver_icon_container));
        burnMessage1 = (hasViews.internalFindViewById(R.id.screen_saver_message_1));
        burnMessage2 = (hasViews.internalFindViewById(R.id.screen_saver_message_2));
        burnMessage3 = (hasViews.internalFindViewById(R.id.screen_saver_message_3));
        burnIcon1 = (hasViews.internalFindViewById(R.id.screen_saver_icon_1));
        burnIcon2 = (hasViews.internalFindViewById(R.id.screen_saver_icon_2));
        burnIcon3 = (hasViews.internalFindViewById(R.id.screen_saver_icon_3));
        // Skipped when the layout has no landing_burn_container, which leaves burnContainer null
        // and no click handler attached.
        if (burnContainer!= null) {
            burnContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScreenSaverView_.this.onBurnViewClick();
                }

            }
            );
        }
        // Called last, after all eight fields are bound and the click listener is set, so
        // afterViews can use them. Fields whose ids are absent are null at this point.
        afterViews();
    }

}
