/*
 * Builds the small-icon wait animation by inflating its layout into itself and collecting up to
 * ten product views into allViews before calling afterViews(). init_() only registers the instance
 * with its own change notifier; no beans are fetched. onFinishInflate() inflates once and fires
 * that notifier, which runs onViewChanged(); build() calls onFinishInflate() itself for views made
 * in code.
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

public final class WaitAnimationSmallIconsView_
		extends WaitAnimationSmallIconsView
		implements HasViews, OnViewChangedListener
		{
	/**
	 * Guards one-time inflation; super.onFinishInflate() still runs on every call.
	 */
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	public WaitAnimationSmallIconsView_(Context context) {
		super(context);
		init_();
	}
	
	public WaitAnimationSmallIconsView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}
	
	public static WaitAnimationSmallIconsView build(Context context) {
		WaitAnimationSmallIconsView_ instance = new WaitAnimationSmallIconsView_(context);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_wait_animation_small_icons, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
	
	private void init_() {
		// Installing this notifier makes the static register call attach this view to it;
		// restoring the previous one leaves other views' registrations intact.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: a wrong T shows up as ClassCastException where the caller assigns the
		// result.
		return (T) findViewById(id);
	}
	
	public static WaitAnimationSmallIconsView build(Context context, AttributeSet attrs) {
		WaitAnimationSmallIconsView_ instance = new WaitAnimationSmallIconsView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// Order follows the ids 1 to 10 and absent views are skipped, so the list size is 0 to 10
		// and indices shift: if anim_product_3 is missing, the list holds nine views and
		// anim_product_4 sits at index 2.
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
		// allViews is set before afterViews() runs, so that method sees the complete list.
		allViews = list_allViews;
		afterViews();
	}
	
}
