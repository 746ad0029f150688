/*
 * Plain RecyclerView holder for child rows, adding nothing to the base class.
 */
package com.yn.www.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
