/*
 * RecyclerView adapter for a ProductBean list, with one cell per product inflated from a single
 * layout. The framework's untyped onBindViewHolder casts the holder and forwards it to a typed
 * overload. CHViewHolder caches each cell's title and icon views.
 */
package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.entity.ProductBean;

import java.util.List;

public class CHAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<ProductBean> products;

    public CHAdapter(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public CHViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_ch_image, parent, false);
        return new CHViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns CHViewHolder.
        onBindViewHolder(((CHViewHolder) holder), position);
    }

    public void onBindViewHolder(@NonNull CHViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return products == null ? 0 : products.size();
    }

    public static class CHViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public CHViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            iconView = itemView.findViewById(R.id.icon_view);
        }
    }
}
