package com.yn.www.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

public class DeviceListAdapter$DeviceViewHolder extends RecyclerView.ViewHolder {

    final DeviceListAdapter adapter;
    public TextView nameText;
    public Button connectButton;

    public DeviceListAdapter$DeviceViewHolder(DeviceListAdapter adapter, @NonNull View view) {
        super(view);
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.device_name_text);
        connectButton = (Button) view.findViewById(R.id.connect_button);


    }
}
