/*
 * Binds a KioskProduct into one menu tile: the title and count come from the product, the price
 * goes through PriceLabelView, and the image is loaded from its URL or falls back to a drawable.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.bean.ImageLoaderManager;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.model.Product;

/**
 * A product of the menu: its image, title, price and how many are in the kiosk.
 */
public class TileView extends LinearLayout {

    KioskInfo kioskInfo;
    ImageView tileImage;
    PriceLabelView priceLabelView;
    TextView tileTitle;
    TextView tileCount;

    public TileView(Context context) {
        super(context);
    }

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void afterViews() {
        // The price view is hidden once here when the kiosk's features hide prices; bind still
        // fills it either way.
        priceLabelView.setVisibility(kioskInfo.getFeatures().hidePrices() ? GONE : VISIBLE);
    }

    public void bind(KioskProduct kioskProduct) {
        Product product = kioskProduct.getProductDescription();
        tileTitle.setText(product.getTitle());
        tileCount.setText(getResources().getString(R.string.tile_count, kioskProduct.getCount()));
        priceLabelView.setProduct(kioskProduct);
        // The loader's placeholder and error both use ic_no_image, and products without an image
        // set it directly, so the tile never keeps the picture of a product bound before.
        if (product.hasImage()) {
            ImageLoaderManager.load(getContext(), product.getImageSrcUrl())
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .into(tileImage);
        } else {
            tileImage.setImageResource(R.drawable.ic_no_image);
        }
    }
}
