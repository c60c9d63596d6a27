/*
 * Pairs the product-details view, which shows one Product, with a presenter that can close it.
 */
package me.garrotor.app.ui.fragments.details;

import me.garrotor.app.model.Product;
import me.garrotor.app.ui.fragments.BaseContract;

public interface DetailsContract {

    interface View extends BaseContract.View<Presenter> {
        void showProduct(Product product);
    }

    interface Presenter extends BaseContract.Presenter {
        void close();
    }

}
