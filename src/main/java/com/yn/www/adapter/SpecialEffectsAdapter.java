/*
 * Adapter for one section of a vlayout DelegateAdapter that creates one field_effect_special_item
 * cell per EffectBean in the list given at construction. Its count is the list size, and a null
 * list counts as empty. a() returns the callback that was passed in.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.yn.www.R;
import com.yn.www.entity.EffectBean;

import java.util.List;

import unnamed.AdapterCallback;

public class SpecialEffectsAdapter extends DelegateAdapter.Adapter<SpecialEffectsAdapter.EffectsViewHolder> {

    private Context context;
    private AdapterCallback callback;
    /**
     * The list reference is stored as given, so the caller's later changes to it show up in
     * getItemCount.
     */
    private List<EffectBean> effects;

    public SpecialEffectsAdapter(Context context, AdapterCallback callback,  List<EffectBean> effects) {
        this.context = context;
        this.callback = callback;
        this.effects = effects;
    }

    @Override
    public AdapterCallback a() {
        return callback;
    }

    @NonNull
    @Override
    public SpecialEffectsAdapter.EffectsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.field_effect_special_item, viewGroup, false);
        return new EffectsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialEffectsAdapter.EffectsViewHolder holder, int i) {

    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells rather than an exception.
        return effects == null ? 0 : effects.size();
    }

    /**
     * 视图缓存
     */
    public class EffectsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;  // 标题
        public ImageView icon;  // 图标

        public EffectsViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            // special_icon is looked up in the inflated field_effect_special_item layout.
            icon = itemView.findViewById(R.id.special_icon);
        }
    }
}
