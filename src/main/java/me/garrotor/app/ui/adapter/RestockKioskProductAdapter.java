/*
 * Lists kiosk products for restocking, each row showing the stock count, the title and how many
 * whole days ago its oldest inventory item was created. The row's button opens a dialog titled
 * with the product name that lists its inventory items through RestockKioskItemAdapter, and does
 * nothing when there are no items.
 */
package me.garrotor.app.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import me.garrotor.app.R;
import me.garrotor.app.model.InventoryItem;
import me.garrotor.app.model.KioskProduct;

/**
 * Adapter listing kiosk products with their stock count and the age of the oldest item.
 */
public class RestockKioskProductAdapter extends ArrayAdapter<KioskProduct> {

    /**
     * These view fields are reassigned on every getView call, so between calls they point at the
     * views of the last bound row.
     */
    TextView mQtyTextView;
    TextView mProductNameTextView;
    TextView mOldestTextView;
    TextView mShelfLifeTextView;

    ListView mSubItemListView;

    Button mShowEpcsButton;

    public RestockKioskProductAdapter(Context context, List<KioskProduct> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KioskProduct object = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                                        .inflate(R.layout.admin_panel_kiosk_product_item_layout,
                                                 parent,
                                                 false);
        }
        // Rows carry no holder, so each bind looks the child views up again.
        mQtyTextView = (TextView) convertView.findViewById(R.id.qty_text_view);
        mProductNameTextView = (TextView) convertView.findViewById(R.id.product_name_text_view);
        mOldestTextView = (TextView) convertView.findViewById(R.id.oldest_text_view);
        mShelfLifeTextView = (TextView) convertView.findViewById(R.id.shelf_life_text_view);

        mShowEpcsButton = (Button) convertView.findViewById(R.id.show_epc_button);

        // With a null item the texts keep whatever the recycled row last showed.
        if (object != null) {
            mQtyTextView.setText(String.valueOf(object.getCount()));
            mProductNameTextView.setText(object.getProductDescription().getTitle());
            mOldestTextView.setText(String.valueOf(getOldestItemInDays(object.getItems())));

        }

        // The listener is replaced on each bind, so it acts on this position's product; items are
        // read at click time, not at bind time.
        mShowEpcsButton.setOnClickListener(view -> {
            if (object != null) {
                List<InventoryItem> subItems = object.getItems();
                if (subItems != null && !subItems.isEmpty()) {
                    showSubItemsDialog(object.getProductDescription().getTitle(), subItems);
                }
            }
        });

        return convertView;
    }

    private void showSubItemsDialog(String productTitle, List<InventoryItem> subItems) {

        // Inflated without a parent; setView on the builder below places it in the dialog.
        View dialogView = LayoutInflater.from(getContext())
                                        .inflate(R.layout.admin_panel_kiosk_product_subitem_dialog_layout,
                                                 null);

        mSubItemListView = (ListView) dialogView.findViewById(R.id.admin_panel_subitem_list_view);

        RestockKioskItemAdapter subItemAdapter = new RestockKioskItemAdapter(getContext(), subItems);

        mSubItemListView.setAdapter(subItemAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(productTitle)
                                                                           .setView(dialogView)
                                                                           .setPositiveButton(
                                                                                   "Close", (dialog, which) -> {
                                                                               dialog.dismiss();
                                                                           });

        AlertDialog subItemDialog = builder.create();
        subItemDialog.show();
    }

    /**
     * Picks the item with the smallest created time, starting from the first, and returns the
     * whole days since then; null or empty lists give 0.
     */
    private long getOldestItemInDays(List<InventoryItem> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        InventoryItem oldestItem = items.get(0);
        for (InventoryItem item : items) {
            if (item.getCreated() < oldestItem.getCreated()) {
                oldestItem = item;
            }
        }

        long currentTime = System.currentTimeMillis();
        // 86,400,000 ms is one day (24×60×60×1000) and integer division drops the rest: an item
        // created 3.5 days ago gives 302,400,000 / 86,400,000 = 3, and anything under a day gives
        // 0.
        long daysSpent = (currentTime - oldestItem.getCreated()) / 86400000;

        return daysSpent;
    }
}
