package unnamed;

import android.view.View;

import com.yn.www.adapter.LedSetEffectSelectAdapter;

/**
 * Tap on an effect name: the row index comes from the view's tag. Highlights it and tells the
 * adapter's listener.
 */
public class LedEffectClickListener implements View.OnClickListener {
    private final LedSetEffectSelectAdapter adapter;

    public LedEffectClickListener(LedSetEffectSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.selectedPosition = position;
        adapter.refresh();
        adapter.listener.onEffectSelected(position);
    }
}
