/*
 * Inflates view_no_vending_layer into a NoVendingLayerView, binds its door buttons, labels, lock
 * arc images and fullscreen layer, and routes three button clicks to the inherited handlers
 * onOpenDoorClicked, onOpenDoorFullscreenClicked and onShowMenuClicked. The constructor fetches
 * the transaction, analytics and kiosk info managers and registers the view on its own notifier.
 * onFinishInflate later inflates once and triggers onViewChanged, so the managers are already set
 * when the views are bound.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoVendingLayerView_
    extends NoVendingLayerView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NoVendingLayerView_(Context context) {
        super(context);
        init_();
    }

    public NoVendingLayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NoVendingLayerView build(Context context) {
        NoVendingLayerView_ instance = new NoVendingLayerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so that a second onFinishInflate, for example one after build has already called
        // it, neither inflates the layout again nor attaches the listeners again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_no_vending_layer, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener registration goes to this view's notifier because that notifier is swapped
        // in first; the previous notifier is put back at the end of init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        transactionManager = TransactionManager_.getInstance_(getContext());
        analyticsManager = AnalyticsManager_.getInstance_(getContext());
        kioskInfo = KioskInfo_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked and the type is taken from the assignment target, so a mismatched id
     * fails with ClassCastException where the result is used, not here.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static NoVendingLayerView build(Context context, AttributeSet attrs) {
        NoVendingLayerView_ instance = new NoVendingLayerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        sideOpenDoorBtn = (hasViews.internalFindViewById(R.id.open_door_side_btn));
        sideOpenDoorLabel = ((TypefaceTextView) hasViews.internalFindViewById(R.id.open_door_side_label));
        fullOpenDoorBtnLabel = ((TypefaceTextView) hasViews.internalFindViewById(R.id.open_door_full_label));
        fullOpenDoorBtn = (hasViews.internalFindViewById(R.id.open_door_full_btn));
        imvLockArc = (hasViews.internalFindViewById(R.id.imv_lock_arc));
        imvLockArcSmall = (hasViews.internalFindViewById(R.id.imv_lock_arc_small));
        fullscreenLayer = (hasViews.internalFindViewById(R.id.no_vending_fullscreen_layer));
        // Kept as a local because it is needed only to attach its click listener.
        View showMenuBtn = hasViews.internalFindViewById(R.id.btn_show_menu);
        // Each listener is attached only if its id exists in the inflated layout. A missing view
        // leaves the field null, and that click is never wired.
        if (sideOpenDoorBtn!= null) {
            sideOpenDoorBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoVendingLayerView_.this.onOpenDoorClicked();
                }

            }
            );
        }
        if (fullOpenDoorBtn!= null) {
            fullOpenDoorBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoVendingLayerView_.this.onOpenDoorFullscreenClicked();
                }

            }
            );
        }
        if (showMenuBtn!= null) {
            showMenuBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoVendingLayerView_.this.onShowMenuClicked();
                }

            }
            );
        }
    }

}
