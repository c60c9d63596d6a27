/*
 * Adds layout inflation, resource loading and click binding to the nutrition filters panel view
 * through AndroidAnnotations. Each constructor calls init_, which loads the icon size and
 * checkmark drawable and registers the view on its own notifier. The first onFinishInflate
 * inflates the panel layout into this view and triggers onViewChanged, which binds the filter
 * lines container and the apply button and wires the apply and close clicks. The static build
 * methods call onFinishInflate themselves because a view made in code does not get that callback
 * from a layout inflater.
 */
package me.garrotor.app.ui.fragments.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import me.garrotor.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NutritionFiltersView_
    extends NutritionFiltersView
    implements HasViews, OnViewChangedListener {

  /**
   * This flag keeps the panel layout from being inflated and bound twice when onFinishInflate is
   * called more than once.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public NutritionFiltersView_(Context context) {
    super(context);
    init_();
  }

  public NutritionFiltersView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static NutritionFiltersView build(Context context) {
    NutritionFiltersView_ instance = new NutritionFiltersView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static NutritionFiltersView build(Context context, AttributeSet attrs) {
    NutritionFiltersView_ instance = new NutritionFiltersView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // Inflation and binding happen only on the first call, but the superclass callback runs on
    // every call.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_nutrition_filters_panel, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The listener registered below goes to this view's notifier while it is installed, and the
    // previous notifier is put back so later registrations are not affected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    Resources resources_ = this.getContext().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // getDimensionPixelSize turns the dimension into whole pixels, rounding its value.
    iconSize = resources_.getDimensionPixelSize(R.dimen.nutrition_filter_icon_size);
    checkmarkDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_nutrition_filter_check_mark);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The search covers only this view's children, so panel views are found only after
    // onFinishInflate has inflated the layout.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    nutritionFiltersLines = ((ViewGroup) hasViews.internalFindViewById(R.id.nutrition_filter_lines));
    applyButton = ((TextView) hasViews.internalFindViewById(R.id.nutrition_filters_panel_apply_btn));
    View view_close_nutrition_filters_button = hasViews.internalFindViewById(R.id.close_nutrition_filters_button);
    // Views missing from the layout are skipped, and their clicks then do nothing.
    if (applyButton!= null) {
      applyButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NutritionFiltersView_.this.onApplyClick();
        }
      });
    }
    if (view_close_nutrition_filters_button!= null) {
      view_close_nutrition_filters_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NutritionFiltersView_.this.onCloseClick();
        }
      });
    }
  }

}
