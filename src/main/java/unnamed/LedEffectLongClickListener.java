package unnamed;

import android.view.View;

import com.yn.www.adapter.LedSetEffectSelectAdapter;

/**
 * Long press on an effect name picks it, as a tap does.
 */
public class LedEffectLongClickListener implements View.OnLongClickListener {
    private final LedSetEffectSelectAdapter adapter;

    public LedEffectLongClickListener(LedSetEffectSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        new LedEffectClickListener(adapter).onClick(v);
        return true;
    }
}
