/*
 * Binds the activity_technician_panel layout, whose root view is itself a ViewPager. For that
 * reason the root and techPager are the same object. inflate always inflates without attaching,
 * adds the view to the parent only when attachToRoot is true, and then hands it to bind.
 */
package me.garrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import me.garrotor.app.R;

public final class ActivityTechnicianPanelBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager techPager;

  private ActivityTechnicianPanelBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager techPager) {
    this.rootView = rootView;
    this.techPager = techPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechnicianPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechnicianPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false here and calling addView afterwards means the returned root is the inflated
    // ViewPager itself and not the parent.
    View root = inflater.inflate(R.layout.activity_technician_panel, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechnicianPanelBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message "rootView" instead of failing
    // later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the cast requires the root to be a ViewPager, and otherwise it
    // throws ClassCastException.
    ViewPager techPager = (ViewPager) rootView;

    return new ActivityTechnicianPanelBinding((ViewPager) rootView, techPager);
  }
}
