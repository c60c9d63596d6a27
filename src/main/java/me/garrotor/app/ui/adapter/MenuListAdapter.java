/*
 * Shows kiosk products as menu rows with an image, title, description, current price and a
 * struck-through list price for sale items. getView reuses a recycled row or inflates item_menu
 * and stores a ViewHolder as the row's tag, then bindView fills the row from the item. Tapping a
 * row toggles its description between six ellipsized lines and full length, and reports each tap
 * to the injected analytics manager under the given menu event group.
 */
package me.garrotor.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.ImageLoaderManager;
import me.garrotor.app.bean.analytics.AnalyticsEvents;
import me.garrotor.app.bean.analytics.AnalyticsManager;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.model.Product;
import me.garrotor.app.util.MapBuilder;
import me.garrotor.app.util.PantryUtils;

public class MenuListAdapter extends ArrayAdapter<KioskProduct> {

    private final LayoutInflater layoutInflater;
    private final AnalyticsManager analyticsManager;
    private final AnalyticsEvents.Menu analyticsMenuEvents;

    public MenuListAdapter(final Context context,
                           final AnalyticsManager analyticsManager, final AnalyticsEvents.Menu analyticsMenuEvents,
                           final List<KioskProduct> products) {
        // The -1 layout id goes only to ArrayAdapter; getView below inflates item_menu itself and
        // does not read that id.
        super(context, -1, products);
        layoutInflater = LayoutInflater.from(context);
        this.analyticsManager = analyticsManager;
        this.analyticsMenuEvents = analyticsMenuEvents;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView != null) {
            view = convertView;
            // A recycled row was inflated by the branch below, which stored its ViewHolder as the
            // tag, so no child-view lookup is repeated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            view = layoutInflater.inflate(R.layout.item_menu, parent, false);

            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        final KioskProduct item = getItem(position);

        // getItem gives null only for a null entry in the backing list, which is treated as a
        // broken state rather than drawn as an empty row.
        if (item == null) {
            throw new IllegalStateException("Item in array adapter is null. Position: " + position);
        }

        bindView(view, holder, item);

        return view;
    }

    private void bindView(final View view, final ViewHolder holder, final KioskProduct kioskProduct) {
        final Product productDescription = kioskProduct.getProductDescription();

        // Rows are reused, so both branches set the image; without the placeholder a row would
        // keep the previous product's picture.
        if (productDescription.hasImage()) {
            ImageLoaderManager.load(getContext(), productDescription.getImageSrcUrl())
                              .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_no_image);
        }

        if (productDescription.getTitle() != null) {
            holder.title.setText("" + productDescription.getTitle());
            holder.description.setText("" + productDescription.getDescription());

            if (kioskProduct.isSale()) {
                holder.listPrice.setVisibility(View.VISIBLE);
                // OR-ing adds strike-through and keeps the other paint flags; the flag is never
                // cleared, but non-sale rows hide this view.
                holder.listPrice.setPaintFlags(holder.listPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.listPrice.setText(kioskProduct.getListPriceFormatted());
            } else {
                holder.listPrice.setVisibility(View.GONE);
            }

            holder.price.setText(kioskProduct.getPriceFormatted());

        } else {
            holder.title.setText("Unknown product");
            holder.description.setText("Unknown product");
            holder.price.setText("Unknown product");
            holder.listPrice.setVisibility(View.GONE);
        }

        // Every bind restores the collapsed state, so a recycled row that was expanded for another
        // product starts at six lines again.
        holder.description.setMaxLines(6);
        holder.description.setEllipsize(TextUtils.TruncateAt.END);

        view.setOnClickListener(v -> {
            // The parameters are captured by the listener, so they describe the product bound
            // here; prices become text by concatenation.
            final Map<String, String> params = MapBuilder.stringBuilder().put("label", productDescription.getTitle())

                    .put("product_title", productDescription.getTitle())
                    .put("product_sku", productDescription.getSku())
                    .put("product_price", "" + productDescription.getPrice())
                    .put("product_list_price", "" + productDescription.getListPrice())

                    .build();

            // Each tap sends two events: tapItem first, then tapExpandItem or tapCollapseItem.
            analyticsManager.interactionEvent(analyticsMenuEvents, analyticsMenuEvents.tapItem(), params);

            // The ellipsize setting serves as the state: non-null means collapsed. After a bind
            // the first tap finds END and expands to 1000 lines, and the next tap finds null and
            // returns to six.
            if (holder.description.getEllipsize() != null) {
                // was collapsed, need to expand
                holder.description.setMaxLines(1000);
                holder.description.setEllipsize(null);

                analyticsManager.interactionEvent(analyticsMenuEvents, analyticsMenuEvents.tapExpandItem(), params);
            } else {
                holder.description.setMaxLines(6);
                holder.description.setEllipsize(TextUtils.TruncateAt.END);

                analyticsManager.interactionEvent(analyticsMenuEvents, analyticsMenuEvents.tapCollapseItem(), params);
            }
        });
    }

    /**
     * Holds the five child views of one row, found once at inflation so rebinding only sets
     * content.
     */
    private static class ViewHolder {

        final ImageView image;
        final TextView title;
        final TextView description;
        final TextView listPrice;
        final TextView price;

        ViewHolder(final View view) {
            image = (ImageView) PantryUtils.find(view, R.id.product_image);
            title = (TextView) PantryUtils.find(view, R.id.product_title);
            description = (TextView) PantryUtils.find(view, R.id.product_description);
            listPrice = (TextView) PantryUtils.find(view, R.id.product_list_price);
            price = (TextView) PantryUtils.find(view, R.id.product_price);
        }
    }
}
