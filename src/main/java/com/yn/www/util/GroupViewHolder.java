/*
 * Row holder whose item-view clicks go to a GroupClickListener, which decides whether the row is a
 * group. Group clicks also run onGroupClick; other clicks run onChildClick.
 */
package com.yn.www.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.GroupClickListener;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    int groupOffset;
    private GroupClickListener clickListener;

    public GroupViewHolder(View itemView, int groupOffset) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.groupOffset = groupOffset;
    }


    @Override
    public void onClick(View view) {
        // Without a listener, clicks do nothing.
        if (clickListener != null){
            // Adapter position minus groupOffset, e.g. 7 - 2 = 5, gives the index the listener
            // works with.
            int index = getAdapterPosition()-groupOffset;
            boolean isGroup = clickListener.isGroupPosition(index);
            if (isGroup){
                clickListener.onGroupClick(index);
                onGroupClick();
            }else {
                onChildClick();
            }
        }

    }

    public void setOnGroupClickListener(GroupClickListener listener){
        this.clickListener = listener;
    }

    public void onGroupClick(){}

    public void onChildClick(){}
}
