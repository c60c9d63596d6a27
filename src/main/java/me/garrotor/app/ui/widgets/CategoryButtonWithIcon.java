/*
 * Category button that adds an icon to the base button's binding and labels it with the category's
 * short name when one exists. Binding runs the base bind first, then shows a bundled drawable or
 * loads the icon from a URL.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import me.garrotor.app.R;
import me.garrotor.app.bean.ImageLoaderManager;
import me.garrotor.app.model.Category;
import me.garrotor.app.ui.fragments.menulanding.CategoryButtonModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_category_button_with_icon)
public class CategoryButtonWithIcon extends CategoryButton {

  @ViewById(R.id.category_icon)
  ImageView icon;


  public CategoryButtonWithIcon(Context context) {
    super(context);
  }


  public CategoryButtonWithIcon(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  public void bindCategory(CategoryButtonModel model) {
    super.bindCategory(model);
    Category category = model.getCategory();

    // A nonzero resource id from the model takes precedence; zero means no bundled icon, so the
    // category's URL is loaded.
    if (model.getIconRes() != 0) {
      icon.setImageDrawable(ContextCompat.getDrawable(getContext(), model.getIconRes()));
    } else {
      String iconUrl = category != null ? category.getIconUrl() : null;
      // A null category gives a null URL; the default icon covers loading, failure and null-URL
      // cases.
      ImageLoaderManager.load(getContext(), iconUrl)
        .placeholder(R.drawable.ic_default_category_icon)
        .error(R.drawable.ic_default_category_icon)
        .fallback(R.drawable.ic_default_category_icon)
        .priority(Priority.IMMEDIATE)
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
        .dontAnimate()
        .into(icon);
    }
  }


  @Override
  protected String getName(Category category) {
    // An empty or null tiny name falls back to the full name: tiny "" with name "Drinks" gives
    // "Drinks".
    return !TextUtils.isEmpty(category.getTinyName()) ? category.getTinyName() : category.getName();
  }

}
