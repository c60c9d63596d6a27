package me.garrotor.app.ui.states.events;

import me.garrotor.app.model.Product;

/**
 * A product of the menu is tapped: its details are shown.
 */
public class OpenProductDetailsEvent extends Event {

    private final Product product;

    private OpenProductDetailsEvent(Product product) {
        super("OPEN_PRODUCT_DETAILS");
        this.product = product;
    }

    public static OpenProductDetailsEvent create(Product product) {
        return new OpenProductDetailsEvent(product);
    }

    public Product getProduct() {
        return product;
    }
}
