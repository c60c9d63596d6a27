/*
 * Binds the fragment_components_item layout, a LinearLayout that holds a name TextView and a value
 * TextView. inflate always inflates without attaching, adds the view to the parent only when
 * attachToRoot is true, and then calls bind. bind looks up component_name first and then
 * component_value. It throws NullPointerException naming the first id that is not found, so a
 * returned binding always holds both views.
 */
package me.garrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.garrotor.app.R;

public final class FragmentComponentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView componentName;

  @NonNull
  public final TextView componentValue;

  private FragmentComponentsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView componentName, @NonNull TextView componentValue) {
    this.rootView = rootView;
    this.componentName = componentName;
    this.componentValue = componentValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComponentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComponentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies layout parameters here; attaching happens separately below, when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_components_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComponentsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves this block with id set to the id that failed, which the message below
    // reports.
    missingId: {
      id = R.id.component_name;
      TextView componentName = ViewBindings.findChildViewById(rootView, id);
      if (componentName == null) {
        break missingId;
      }

      id = R.id.component_value;
      TextView componentValue = ViewBindings.findChildViewById(rootView, id);
      if (componentValue == null) {
        break missingId;
      }

      // Runs only after both lookups succeeded; it requires the root to be a LinearLayout.
      return new FragmentComponentsItemBinding((LinearLayout) rootView, componentName,
          componentValue);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
