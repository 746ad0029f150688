package unnamed;

import android.view.View;

import com.yn.www.adapter.LedSettingAdapter;

/**
 * Tap on an LED of the grid: hands its position to the adapter's listener.
 */
public class LedSetClickListener implements View.OnClickListener {
    private final LedSettingAdapter adapter;
    private final int position;

    public LedSetClickListener(LedSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
