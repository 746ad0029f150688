/*
 * Lists Bluetooth search results, one row per device with its name and a connect button. Binding
 * compares each result's address with AppSettings.connectedDeviceAddress to label the button as
 * connected or connect. One DevicesOnClickListener, built from this adapter and the row position,
 * is attached to both the button and the whole row. The click listener and the result list are
 * exposed through getters.
 */
package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.search.SearchResult;
import com.yn.www.R;

import java.util.List;

import unnamed.AppSettings;
import unnamed.DevicesOnClickListener;
import unnamed.OnDeviceClickListener;

public class DeviceListAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnDeviceClickListener listener;
    private List<SearchResult> results;

    public DeviceListAdapter(Context context, List<SearchResult> results, OnDeviceClickListener listener) {
        this.context = context;
        this.results = results;
        this.listener = listener;
    }

    public OnDeviceClickListener getListener() {
        return listener;
    }

    public List<SearchResult> getResults() {
        return results;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_device_connect, parent, false);
        return new DeviceViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns DeviceViewHolder.
        onBindViewHolder(((DeviceViewHolder) holder), position);
    }

    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // These guards make a bind for an empty list or an out-of-range position leave the row
        // unchanged instead of throwing.
        if (results == null || results.size() == 0) {
            return;
        }

        if (position < 0 || position >= results.size()) {
            return;
        }

        SearchResult searchResult = results.get(position);
        holder.nameText.setText(searchResult.getName());

        // equals is called on connectedDeviceAddress, so that value must be non-null whenever a
        // row binds.
        if (AppSettings.connectedDeviceAddress.equals(searchResult.getAddress())) {
            holder.connectButton.setText(context.getResources().getString(R.string.device_connected));
        } else {
            holder.connectButton.setText(context.getResources().getString(R.string.device_connect));

        }
        // The button and the row share one listener instance, so a tap on either reports the
        // position captured at bind time.
        DevicesOnClickListener devicesOnClickListener = new DevicesOnClickListener(this, position);
        holder.connectButton.setOnClickListener(devicesOnClickListener);
        holder.itemView.setOnClickListener(devicesOnClickListener);

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (results == null) {
            return 0;
        }
        return results.size();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        final DeviceListAdapter adapter;
        public TextView nameText;
        public Button connectButton;

        public DeviceViewHolder(DeviceListAdapter adapter, @NonNull View view) {
            super(view);
            this.adapter = adapter;
            nameText = view.findViewById(R.id.device_name_text);
            connectButton = view.findViewById(R.id.connect_button);
        }
    }
}
