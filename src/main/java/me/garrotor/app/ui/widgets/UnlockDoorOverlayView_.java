/*
 * Builds the door-unlock overlay by inflating its layer layout into itself and wiring the side
 * button, fullscreen button and menu button to onOpenDoorClicked(), onOpenDoorFullscreenClicked()
 * and onShowMenuClicked(). init_() injects the transaction manager, analytics manager and kiosk
 * info beans during construction, before any inflation, so the click handlers can use them.
 * Inflation happens once, in onFinishInflate(), which fires the instance's notifier and thereby
 * onViewChanged(); build() triggers this for views created in code.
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

public final class UnlockDoorOverlayView_
		extends UnlockDoorOverlayView
		implements HasViews, OnViewChangedListener
		{
	/**
	 * Set on first inflation so a later onFinishInflate() call does not add the layout's children
	 * again.
	 */
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	public UnlockDoorOverlayView_(Context context) {
		super(context);
		init_();
	}
	
	public UnlockDoorOverlayView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}
	
	public static UnlockDoorOverlayView build(Context context) {
		UnlockDoorOverlayView_ instance = new UnlockDoorOverlayView_(context);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.unlock_door_overlay_layer, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
	
	private void init_() {
		// The static register call targets whichever notifier is current, so this instance's
		// notifier is installed first and the previous one restored at the end.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		transactionManager = TransactionManager_.getInstance_(getContext());
		analyticsManager = AnalyticsManager_.getInstance_(getContext());
		kioskInfo = KioskInfo_.getInstance_(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}
	
	public static UnlockDoorOverlayView build(Context context, AttributeSet attrs) {
		UnlockDoorOverlayView_ instance = new UnlockDoorOverlayView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fields stay null if the layout lacks an id; the cast to TypefaceTextView throws
		// ClassCastException if the id names another view type.
		sideOpenDoorBtn = hasViews.internalFindViewById(R.id.open_door_side_btn);
		sideOpenDoorLabel = ((TypefaceTextView) hasViews.internalFindViewById(R.id.open_door_side_label));
		fullOpenDoorBtnLabel = ((TypefaceTextView) hasViews.internalFindViewById(R.id.open_door_full_label));
		fullOpenDoorBtn = hasViews.internalFindViewById(R.id.open_door_full_btn);
		fullscreenLayer = hasViews.internalFindViewById(R.id.unlock_door_overlay_fullscreen_layer);
		// The menu button is not kept in a field; only its click listener is attached below.
		View view_btn_show_menu = hasViews.internalFindViewById(R.id.btn_show_menu);
		// Each listener is attached only when its view was found, so a missing id leaves that
		// action unbound instead of throwing.
		if (sideOpenDoorBtn != null) {
			sideOpenDoorBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					UnlockDoorOverlayView_.this.onOpenDoorClicked();
				}
			});
		}
		if (fullOpenDoorBtn != null) {
			fullOpenDoorBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					UnlockDoorOverlayView_.this.onOpenDoorFullscreenClicked();
				}
			});
		}
		if (view_btn_show_menu != null) {
			view_btn_show_menu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					UnlockDoorOverlayView_.this.onShowMenuClicked();
				}
			});
		}
	}
	
}
