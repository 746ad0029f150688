/*
 * Adapter for a two-level expandable list: group rows use the group_item layout and child rows use
 * the sub_item layout, each inside its own holder type. The group list and groupNumber both go to
 * the ExpandableRecyclerViewAdapter base. groupNumber is also handed to every
 * GroupContentViewHolder. The callback given at construction is the value returned from a().
 */
package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yn.www.R;
import com.yn.www.entity.ExpandableGroup;
import com.yn.www.util.ChildViewHolder;
import com.yn.www.util.GroupViewHolder;

import java.util.List;

import unnamed.AdapterCallback;

public class ProductAdapter extends ExpandableRecyclerViewAdapter<ProductAdapter.GroupContentViewHolder, ProductAdapter.ChildContentViewHolder> {
    private final AdapterCallback callback;
    private final int groupNumber;
    private final Context context;

    public ProductAdapter(Context context, List<? extends ExpandableGroup> groups, int groupNumber, AdapterCallback callback) {
        // The base class gets the groups together with groupNumber, and the same number is kept
        // here for the group holders created below.
        super(groups, groupNumber);
        this.context = context;
        this.groupNumber = groupNumber;
        this.callback = callback;
    }

    @Override
    public ProductAdapter.GroupContentViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
        // Every group holder gets the same groupNumber that was passed to the constructor.
        return new ProductAdapter.GroupContentViewHolder(v, groupNumber);
    }

    @Override
    public void bindGroupViewHolder(ProductAdapter.GroupContentViewHolder holder, final int flatPosition, final ExpandableGroup group) {

    }

    @Override
    public ProductAdapter.ChildContentViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sub_item, parent, false);
        return new ProductAdapter.ChildContentViewHolder(view);
    }

    @Override
    public void bindChildViewHolder(ProductAdapter.ChildContentViewHolder holder, int flatPosition, final ExpandableGroup group, int childIndex) {

    }

    @Override
    public AdapterCallback a() {
        return callback;
    }

    /**
     * 分组对应的ViewHolder
     */
    public static class GroupContentViewHolder extends GroupViewHolder {
        public TextView title;  // 标题

        /**
         * groupNumber goes on to the GroupViewHolder base before the title view is found.
         */
        public GroupContentViewHolder(View itemView, int groupNumber) {
            super(itemView, groupNumber);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * 子项对应的ViewHolder
     */
    public static class ChildContentViewHolder extends ChildViewHolder {

        public TextView title;  // 标题

        /**
         * Public constructor.
         *
         * @param itemView The {@link View} being hosted in this ViewHolder
         */
        public ChildContentViewHolder(View itemView) {
            super(itemView);
            // child_title is looked up in the inflated sub_item layout.
            title = itemView.findViewById(R.id.child_title);
        }
    }
}
