/*
 * Binds the fragment_components layout, whose root LinearLayout also serves as
 * componentsMainContainer, so both references point to the same view. inflate never lets the
 * inflater attach the view: it adds it to the parent only when attachToRoot is true and then calls
 * bind. bind rejects a null root with a NullPointerException and casts the root instead of
 * searching for a child.
 */
package me.garrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.garrotor.app.R;

public final class FragmentComponentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout componentsMainContainer;

  private FragmentComponentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout componentsMainContainer) {
    this.rootView = rootView;
    this.componentsMainContainer = componentsMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates with attach set to false, so the result is the layout root whether or not a parent
    // is given.
    View root = inflater.inflate(R.layout.fragment_components, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComponentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so no child lookup can fail here; a root that is not
    // a LinearLayout throws ClassCastException.
    LinearLayout componentsMainContainer = (LinearLayout) rootView;

    return new FragmentComponentsBinding((LinearLayout) rootView, componentsMainContainer);
  }
}
