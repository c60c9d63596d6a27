/*
 * Fills a list with one row per WiFiNetworkInfo, showing the SSID, the signal strength and icons
 * for the current connection and for security. Rows are recycled: a row is inflated and its views
 * are looked up once, the ViewHolder is kept in the row's tag, and every call binds the current
 * item's data again.
 */
package me.garrotor.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.garrotor.app.R;
import me.garrotor.app.domain.WiFiNetworkInfo;
import me.garrotor.app.util.PantryUtils;

public class WiFiNetworksAdapter extends ArrayAdapter<WiFiNetworkInfo> {

    private final LayoutInflater mInflater;

    public WiFiNetworksAdapter(final Context context, final List<WiFiNetworkInfo> networks) {
        // The layout id is -1 because getView is overridden and inflates its own layout, so the
        // default resource is never used.
        super(context, -1, networks);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        // A null convertView means there is no row to reuse, so a new row and holder are created.
        // Otherwise the holder stored in the tag is used again.
        if (convertView == null) {
            rowView = mInflater.inflate(R.layout.item_wifi_manager_network, parent, false);
            viewHolder = new ViewHolder(rowView);

            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WiFiNetworkInfo network = getItem(position);

        viewHolder.ssid.setText(network.getSsid());
        // The network's signal level becomes the drawable's level, which selects how the signal
        // image is drawn.
        viewHolder.signalLevel.getDrawable().setLevel(network.getSignalLevel());
        // Both branches set visibility because a recycled row keeps the state of the item it
        // showed before.
        if (network.isCurrent()) {
            viewHolder.connectionIndicator.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so rows stay aligned.
            viewHolder.connectionIndicator.setVisibility(View.INVISIBLE);
        }

        if (network.isSecured()) {
            viewHolder.lockedIndicator.setVisibility(View.VISIBLE);

            // Level 0 marks a secured network that is known and level 1 an unknown one, so one
            // lock image covers both cases.
            if (network.isKnown()) {
                viewHolder.lockedIndicator.getDrawable().setLevel(0);
            } else {
                viewHolder.lockedIndicator.getDrawable().setLevel(1);
            }
        }
        else {
            viewHolder.lockedIndicator.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }

    static class ViewHolder {
        final TextView ssid;
        final ImageView connectionIndicator;
        final ImageView lockedIndicator;
        final ImageView signalLevel;

        ViewHolder(final View view) {
            ssid = PantryUtils.find(view, R.id.wifi_network_ssid);
            connectionIndicator = PantryUtils.find(view, R.id.wifi_network_connection_status);
            lockedIndicator = PantryUtils.find(view, R.id.wifi_network_is_configured);
            signalLevel = PantryUtils.find(view, R.id.wifi_network_signal_level);
        }
    }
}
