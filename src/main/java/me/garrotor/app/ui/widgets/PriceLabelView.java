/*
 * Sets its own text from a KioskProduct in one call; on sale the price_on_sale string is filled
 * with the price first and the list price second.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import me.garrotor.app.R;
import me.garrotor.app.model.KioskProduct;

/**
 * The price of a product, with its list price when it is on sale.
 */
public class PriceLabelView extends AppCompatTextView {

    public PriceLabelView(Context context) {
        super(context);
    }

    public PriceLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The product is read on every call, so it must not be null.
     */
    public void setProduct(KioskProduct product) {
        setText(product.isSale()
                ? getContext().getString(R.string.price_on_sale, product.getPriceFormatted(), product.getListPriceFormatted())
                : product.getPriceFormatted());
    }
}
