/*
 * Builds a tile widget by inflating the tile item layout into itself, then binding its image,
 * price label, title and count views and calling afterViews(). Construction runs init_(), which
 * registers the instance with its own change notifier and fetches the KioskInfo_ bean, so the bean
 * is set before onViewChanged() runs. Code creates instances through build(); XML inflation
 * reaches the same path when the framework calls onFinishInflate().
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TileView_
		extends TileView
		implements HasViews, OnViewChangedListener
		{
	/**
	 * Guards against inflating the layout twice when onFinishInflate() is called more than once.
	 */
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	public TileView_(Context context) {
		super(context);
		init_();
	}
	
	public TileView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}
	
	public static TileView build(Context context) {
		TileView_ instance = new TileView_(context);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_tile_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
	
	private void init_() {
		// Swapping in this instance's notifier makes the static register call attach this view to
		// it alone; the previous notifier is restored afterwards so other views under construction
		// keep theirs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		kioskInfo = KioskInfo_.getInstance_(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}
	
	public static TileView build(Context context, AttributeSet attrs) {
		TileView_ instance = new TileView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		tileImage = ((ImageView) hasViews.internalFindViewById(R.id.tile_image));
		priceLabelView = ((PriceLabelView) hasViews.internalFindViewById(R.id.tile_price));
		tileTitle = ((TextView) hasViews.internalFindViewById(R.id.tile_title));
		tileCount = ((TextView) hasViews.internalFindViewById(R.id.tile_count));
		afterViews();
	}
	
}
