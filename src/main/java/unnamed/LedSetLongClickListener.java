package unnamed;

import android.view.View;

import com.yn.www.adapter.LedSettingAdapter;

/**
 * Long press on an LED of the grid: hands its position to the adapter's listener.
 */
public class LedSetLongClickListener implements View.OnLongClickListener {
    private final LedSettingAdapter adapter;
    private final int position;

    public LedSetLongClickListener(LedSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(position);
        return true;
    }
}
