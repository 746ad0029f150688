package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
    public CHAdapter$CHViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_ch_image, parent, false);
        return new CHAdapter$CHViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(((CHAdapter$CHViewHolder) holder), position);
    }

    public void onBindViewHolder(@NonNull CHAdapter$CHViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }
}
