package com.yn.www.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

public class AddFieldDepotAdapter$AddViewHolder extends RecyclerView.ViewHolder {
    final AddFieldDepotAdapter adapter;
    public ImageView addIcon;

    public AddFieldDepotAdapter$AddViewHolder(AddFieldDepotAdapter adapter, @NonNull View view) {
        super(view);
        this.adapter = adapter;
        addIcon = (ImageView) view.findViewById(R.id.add_icon);

    }
}
