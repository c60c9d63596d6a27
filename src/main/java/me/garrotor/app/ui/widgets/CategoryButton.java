/*
 * Shows one category in the menu's category panel as a label and keeps the model it was bound to,
 * so a click handler can read the category back through getModel.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.model.Category;
import me.garrotor.app.ui.fragments.menulanding.CategoryButtonModel;

/**
 * A button of the menu's category panel; the model with no category stands for all products.
 */
public class CategoryButton extends LinearLayout {

    TextView label;

    private CategoryButtonModel model;

    public CategoryButton(Context context) {
        super(context);
    }

    public CategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * label must already be set; a model whose category is null gets the category_all text instead
     * of a name, and subclasses can change how names read through getName.
     */
    public void bindCategory(CategoryButtonModel model) {
        this.model = model;
        Category category = model.getCategory();
        label.setText(category == null ? getContext().getString(R.string.category_all) : getName(category));
    }

    public CategoryButtonModel getModel() {
        return model;
    }

    protected String getName(Category category) {
        return category.getName();
    }
}
