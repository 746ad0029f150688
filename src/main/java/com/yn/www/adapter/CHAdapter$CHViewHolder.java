package com.yn.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

public class CHAdapter$CHViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;

    public CHAdapter$CHViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.name);
        iconView = itemView.findViewById(R.id.icon_view);
    }
}
