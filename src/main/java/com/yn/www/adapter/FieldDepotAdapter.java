/*
 * Shows the saved ChangKuTable rows as a list that always ends in one extra "+" cell, so the item
 * count is the row count plus one. getItemViewType tells the two kinds of cell apart by position:
 * only the index equal to items.size() is the "+" cell. Tapping the check icon flips the row's own
 * check flag, and getSelectItem later collects the flagged rows. A tap on a row goes to
 * onItemClick. A long press on a row, or a tap on "+", starts AddFieldDepotActivity through
 * openEditor.
 */
package com.yn.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.activity.AddFieldDepotActivity;
import com.yn.www.db.ChangKuTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景库
 */
public class FieldDepotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChangKuTable> items;
    /**
     * The two view types returned by getItemViewType; onCreateViewHolder inflates a different
     * layout for each.
     */
    private final int typeItem = 0;
    private final int typeAdd = 1;

    public FieldDepotAdapter(Context context, List<ChangKuTable> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the caller's list reference and redraws every cell, including the trailing "+" cell.
     */
    public void setItems(List<ChangKuTable> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType, so the "+" layout is built only for the last
        // position.
        if (viewType == typeAdd) {
            View linearLayout = LayoutInflater.from(context).inflate(R.layout.add_layout, viewGroup, false);
            return new AddViewHolder(linearLayout);
        } else {
            View linearLayout = LayoutInflater.from(context).inflate(R.layout.field_depot_item, viewGroup, false);
            return new EffectsViewHolder(linearLayout);
        }
    }

    public List<ChangKuTable> getItems() {
        return items;
    }

    /**
     * Returns a new list of the rows whose select mark is set, so the caller may remove them from
     * getItems() while looping over it.
     */
    public static List<ChangKuTable> getSelectItem(List<ChangKuTable> items) {
        List<ChangKuTable> selected = new ArrayList<>();
        for (ChangKuTable table : items) {
            if (table.isCheck()) {
                selected.add(table);
            }
        }
        return selected;
    }

    /**
     * Called when a scene row is tapped; the fragment overrides it to play the scene.
     */
    public void onItemClick(ChangKuTable table) {
    }

    /**
     * Opens the scene editor: "+" with a new scene, a long press with the scene of that row.
     */
    private void openEditor(ChangKuTable table, boolean isAdd) {
        Intent intent = new Intent(context, AddFieldDepotActivity.class);
        intent.putExtra("changKuTables", table);
        // The editor receives how many rows already exist, and 0 when no list has been set.
        intent.putExtra("size", items == null ? 0 : items.size());
        intent.putExtra("isAdd", isAdd);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == typeAdd) {
            viewHolder.itemView.setOnClickListener(v -> {
                ChangKuTable table = new ChangKuTable();
                // A new row's id is the current time in milliseconds at the moment of the tap.
                table.setChangKuId(System.currentTimeMillis());
                openEditor(table, true);
            });
            return;
        }
        // Any position that reaches here is below items.size(), because the "+" position returned
        // above.
        ChangKuTable table = items.get(i);
        EffectsViewHolder holder = (EffectsViewHolder) viewHolder;
        holder.title.setText(table.getTypeName());
        // Holders are reused, so the icon is set on every bind from the row's flag and never kept
        // from a previous row.
        holder.selectIcon.setImageResource(table.isCheck()
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.selectIcon.setOnClickListener(v -> {
            // The flag is changed on the model object, which is what getSelectItem reads later;
            // the full refresh then redraws the icon.
            table.setCheck(!table.isCheck());
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> onItemClick(table));
        holder.itemView.setOnLongClickListener(v -> {
            openEditor(table, false);
            // Returning true consumes the long press, so the ordinary click listener does not also
            // run for the same touch.
            return true;
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With no list, every position is treated as the "+" cell; getItemCount reports 1 in that
        // case, so only position 0 is asked for.
        if (items == null) {
            return typeAdd;
        } else {
            if (position == items.size()) {
                return typeAdd;
            } else {
                return typeItem;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the rows for the "+" cell, for example 3 rows give 4 cells, and a
        // null or empty list gives 1.
        return items == null || items.size() == 0 ? 1 : items.size() + 1;
    }

    /**
     * 添加视图
     */
    public class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView addIcon;  // 添加

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);

            addIcon = itemView.findViewById(R.id.icon);
        }
    }

    /**
     * 视图
     */
    public class EffectsViewHolder extends RecyclerView.ViewHolder {

        public TextView title;  // 标题
        public ImageView icon;  // 图标
        public ImageView selectIcon; // 选择图标

        public EffectsViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.effect_icon);
            selectIcon = itemView.findViewById(R.id.select_image);
        }
    }
}
