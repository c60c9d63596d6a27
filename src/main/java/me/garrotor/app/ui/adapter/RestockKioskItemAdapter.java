/*
 * Shows each InventoryItem in the list as a single-line row holding its EPC, using the platform's
 * simple_list_item_1 row layout.
 */
package me.garrotor.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import me.garrotor.app.model.InventoryItem;

/**
 * Adapter listing the EPCs of a product's items in the kiosk, one row each.
 */
public class RestockKioskItemAdapter extends ArrayAdapter<InventoryItem> {

    public RestockKioskItemAdapter(Context context, List<InventoryItem> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row, whose root is a TextView, and fills it with
        // the item's toString. That text is then replaced with the EPC.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getEpc());
        return row;
    }
}
