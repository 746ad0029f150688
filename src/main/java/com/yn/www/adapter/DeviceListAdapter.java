package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
    public DeviceListAdapter$DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_device_connect, parent, false);
        return new DeviceListAdapter$DeviceViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(((DeviceListAdapter$DeviceViewHolder) holder), position);
    }

    public void onBindViewHolder(@NonNull DeviceListAdapter$DeviceViewHolder holder, int position) {
        if (results == null || results.size() == 0) {
            return;
        }

        if (position < 0 || position >= results.size()) {
            return;
        }

        SearchResult searchResult = results.get(position);
        holder.nameText.setText(searchResult.getName());

        if (AppSettings.connectedDeviceAddress.equals(searchResult.getAddress())) {
            holder.connectButton.setText(context.getResources().getString(R.string.device_connected));
        } else {
            holder.connectButton.setText(context.getResources().getString(R.string.device_connect));

        }
        DevicesOnClickListener devicesOnClickListener = new DevicesOnClickListener(this, position);
        holder.connectButton.setOnClickListener(devicesOnClickListener);
        holder.itemView.setOnClickListener(devicesOnClickListener);

    }

    @Override
    public int getItemCount() {
        if (results == null) {
            return 0;
        }
        return results.size();
    }
}
