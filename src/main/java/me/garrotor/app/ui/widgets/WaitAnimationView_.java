/*
 * Builds the full-size wait animation from the view_wait_animation layout: it inflates into itself
 * once, gathers the views with ids anim_product_1 to anim_product_10 into allViews, and then calls
 * afterViews(). init_() registers the instance with its private notifier and fetches nothing.
 * build() creates the view and calls onFinishInflate(), which is what triggers the binding.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import me.garrotor.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WaitAnimationView_
		extends WaitAnimationView
		implements HasViews, OnViewChangedListener
		{
	/**
	 * True after the first inflation; later onFinishInflate() calls skip inflation and
	 * notification but still reach super.
	 */
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	public WaitAnimationView_(Context context) {
		super(context);
		init_();
	}
	
	public WaitAnimationView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}
	
	public static WaitAnimationView build(Context context) {
		WaitAnimationView_ instance = new WaitAnimationView_(context);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			// Passing this as root attaches the inflated children directly to this view.
			inflate(getContext(), R.layout.view_wait_animation, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
	
	private void init_() {
		// replaceNotifier returns the displaced notifier, which is put back once this view is
		// registered, so the swap does not carry over to views built afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}
	
	public static WaitAnimationView build(Context context, AttributeSet attrs) {
		WaitAnimationView_ instance = new WaitAnimationView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// Null views are left out rather than stored, so with all ten ids present the list has ten
		// entries in id order; each missing id shortens it by one and shifts later views down.
		ArrayList<View> list_allViews = new ArrayList<View>();
		View view_anim_product_1 = hasViews.internalFindViewById(R.id.anim_product_1);
		View view_anim_product_2 = hasViews.internalFindViewById(R.id.anim_product_2);
		View view_anim_product_3 = hasViews.internalFindViewById(R.id.anim_product_3);
		View view_anim_product_4 = hasViews.internalFindViewById(R.id.anim_product_4);
		View view_anim_product_5 = hasViews.internalFindViewById(R.id.anim_product_5);
		View view_anim_product_6 = hasViews.internalFindViewById(R.id.anim_product_6);
		View view_anim_product_7 = hasViews.internalFindViewById(R.id.anim_product_7);
		View view_anim_product_8 = hasViews.internalFindViewById(R.id.anim_product_8);
		View view_anim_product_9 = hasViews.internalFindViewById(R.id.anim_product_9);
		View view_anim_product_10 = hasViews.internalFindViewById(R.id.anim_product_10);
		if (view_anim_product_1 != null) {
			list_allViews.add(view_anim_product_1);
		}
		if (view_anim_product_2 != null) {
			list_allViews.add(view_anim_product_2);
		}
		if (view_anim_product_3 != null) {
			list_allViews.add(view_anim_product_3);
		}
		if (view_anim_product_4 != null) {
			list_allViews.add(view_anim_product_4);
		}
		if (view_anim_product_5 != null) {
			list_allViews.add(view_anim_product_5);
		}
		if (view_anim_product_6 != null) {
			list_allViews.add(view_anim_product_6);
		}
		if (view_anim_product_7 != null) {
			list_allViews.add(view_anim_product_7);
		}
		if (view_anim_product_8 != null) {
			list_allViews.add(view_anim_product_8);
		}
		if (view_anim_product_9 != null) {
			list_allViews.add(view_anim_product_9);
		}
		if (view_anim_product_10 != null) {
			list_allViews.add(view_anim_product_10);
		}
		// Binding completes before afterViews(), so the list is ready when it runs.
		allViews = list_allViews;
		afterViews();
	}
	
}
