// Stand-in for vlayout's DelegateAdapter: shows its sub-adapters one after another in one RecyclerView, each laid out by its helper.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterCallback;

/**
 * Positions and view types are mapped onto the sub-adapters, and their change notifications are
 * passed on at their offset. The grid is as wide as the least common multiple of the helpers'
 * span units, so each helper gets its own columns.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A section of the list: a RecyclerView adapter that names the helper laying out its items.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract AdapterCallback a();
    }

    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    /**
     * Global view type i stands for {section index, the section's own view type}.
     */
    private final List<int[]> viewTypes = new ArrayList<>();
    private final SectionGaps gaps = new SectionGaps();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.setSpanSizeLookup(new SectionSpans());
    }

    /**
     * Sets the sub-adapters, in display order (once).
     */
    public void b(List<Adapter> list) {
        int spans = 1;
        for (Adapter adapter : list) {
            adapter.registerAdapterDataObserver(new SectionObserver(adapter));
            adapters.add(adapter);
            spans = AdapterCallback.lcm(spans, adapter.a().getSpanUnits());
        }
        layoutManager.setSpanCount(spans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /**
     * Index of the section holding the global position.
     */
    private int section(int position) {
        int i = 0;
        while (position >= adapters.get(i).getItemCount()) {
            position -= adapters.get(i).getItemCount();
            i++;
        }
        return i;
    }

    private int offset(int section) {
        int offset = 0;
        for (int i = 0; i < section; i++) {
            offset += adapters.get(i).getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemViewType(int position) {
        int section = section(position);
        int type = adapters.get(section).getItemViewType(position - offset(section));
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypes.get(i)[0] == section && viewTypes.get(i)[1] == type) {
                return i;
            }
        }
        viewTypes.add(new int[]{section, type});
        return viewTypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int[] type = viewTypes.get(viewType);
        return adapters.get(type[0]).onCreateViewHolder(parent, type[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int section = section(position);
        adapters.get(section).onBindViewHolder(holder, position - offset(section));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(gaps);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(gaps);
    }

    /**
     * Span sizes come from each section's helper, scaled to the whole grid.
     */
    private class SectionSpans extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            int section = section(position);
            Adapter adapter = adapters.get(section);
            AdapterCallback helper = adapter.a();
            int size = helper.getSpanSize(position - offset(section), adapter.getItemCount());
            return size * layoutManager.getSpanCount() / helper.getSpanUnits();
        }
    }

    /**
     * Spacing around each item as its section's helper asks.
     */
    private class SectionGaps extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int section = section(position);
            int spans = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            adapters.get(section).a().getItemOffsets(outRect, position - offset(section),
                    lookup.getSpanIndex(position, spans), lookup.getSpanSize(position), spans);
        }
    }

    /**
     * Passes one sub-adapter's change notifications on at its place in the whole list.
     */
    private class SectionObserver extends RecyclerView.AdapterDataObserver {
        private final Adapter adapter;

        SectionObserver(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(offset(adapters.indexOf(adapter)) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offset(adapters.indexOf(adapter)) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offset(adapters.indexOf(adapter)) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = offset(adapters.indexOf(adapter));
            notifyItemMoved(offset + fromPosition, offset + toPosition);
        }
    }
}
