/*
 * Presenter for product details. subscribe pushes the fixed product to the view, and close fires a
 * close event carrying fromState so the state handler knows which state opened the details.
 */
package me.garrotor.app.ui.fragments.details;

import me.garrotor.app.model.Product;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.states.events.CloseProductDetailsEvent;

public class DetailsPresenter implements DetailsContract.Presenter {

    private final Product product;
    private final int fromState;
    private final DetailsContract.View view;
    private final EventHandler eventHandler;

    public DetailsPresenter(final Product product, final DetailsContract.View view, final EventHandler eventHandler) {
        // -1 stands for no originating state when the caller does not give one.
        this.fromState= -1;
        this.product = product;
        this.view = view;
        this.eventHandler = eventHandler;
    }

    public DetailsPresenter(final Product product, int fromState, final DetailsContract.View view, final EventHandler eventHandler) {
        this.fromState = fromState;
        this.product = product;
        this.view = view;
        this.eventHandler = eventHandler;
    }


    @Override
    public void subscribe() {
        // The product is fixed at construction, so every subscribe shows the same product again.
        view.showProduct(product);
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void close() {
        eventHandler.fireEvent(CloseProductDetailsEvent.create(fromState));
    }
}
