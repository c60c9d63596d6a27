/*
 * The product, and the state to return to, come from the arguments that MainActivity passes on
 * when it shows DETAILS. onCreate builds the presenter from them. onCreateView finds the views and
 * sends Close to the presenter. The presenter then fills the views through showProduct. The base
 * class subscribes the presenter on resume, after the views exist.
 */
package me.garrotor.app.ui.fragments.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.model.Product;
import me.garrotor.app.ui.fragments.BaseViewFragment;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.widgets.CaloriesView;

/**
 * The details of a product of the menu: its title, description and calories.
 */
public class DetailsFragment extends BaseViewFragment<DetailsContract.Presenter> implements DetailsContract.View {

    public static final String ARG_PRODUCT = "product";
    public static final String ARG_FROM_STATE = "fromState";

    private TextView titleView;
    private TextView descriptionView;
    private CaloriesView caloriesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        // requireArguments throws if the fragment has no arguments. A missing fromState becomes
        // -1.
        setPresenter(new DetailsPresenter(arguments.getParcelable(ARG_PRODUCT), arguments.getInt(ARG_FROM_STATE, -1),
                this, (EventHandler) requireActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        titleView = view.findViewById(R.id.details_title);
        descriptionView = view.findViewById(R.id.details_description);
        caloriesView = view.findViewById(R.id.details_calories);
        // Closing is left to the presenter; the fragment does not remove itself.
        view.findViewById(R.id.details_close).setOnClickListener(button -> presenter.close());
        return view;
    }

    @Override
    public void showProduct(Product product) {
        titleView.setText(product.getTitle());
        descriptionView.setText(product.getDescription());
        // The calories shown are those of the whole package.
        caloriesView.setCalories(product.getCaloriesPerPackage());
    }
}
