package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.db.AddChangKuTable;

import java.util.List;

public class AddFieldDepotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeEffects = 0;
    private final int viewTypeAdd = 1;
    private Context context;
    private List<AddChangKuTable> items;

    public AddFieldDepotAdapter(Context context, List<AddChangKuTable> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (viewType == viewTypeAdd) {

            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_add_field_depot, viewGroup, false);

            viewHolder = new AddFieldDepotAdapter$AddViewHolder(this, view);
        } else {
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_add_effects_mainsetting, viewGroup, false);
            viewHolder = new AddFieldDepotAdapter$EffectsViewHolder(this, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            return viewTypeAdd;
        }
        //最后一项 + 图标 显示
        if (position == items.size()) {
            return viewTypeAdd;
        }
        return viewTypeEffects;
    }

    @Override
    public int getItemCount() {
        if (null != items && items.size() != 0) {
            //       数据库中数据项 + “+”按钮
            return items.size() + 1;
        }
        return 1;
    }
}
