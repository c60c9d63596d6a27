package me.garrotor.app.ui.fragments.menulanding;

import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

import me.garrotor.app.model.Category;

/**
 * A button of the category panel: a category of the products, or all of them (no category). An
 * icon resource of 0 means the category's own icon is loaded.
 */
@AutoValue
public abstract class CategoryButtonModel {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_CATEGORY = 1;

    public static CategoryButtonModel create(@Nullable Category category, int type, int iconRes) {
        return new AutoValue_CategoryButtonModel(category, type, iconRes);
    }

    @Nullable
    public abstract Category getCategory();

    public abstract int getType();

    public abstract int getIconRes();
}
