package unnamed;

import android.view.View;

import com.yn.www.adapter.EffectLibraryAdapter;
import com.yn.www.db.SpecialEffectSetModel;

/**
 * Apply button of a library row: adds the effect to the timeline through the adapter's listener.
 */
public class ApplyEffectClickListener implements View.OnClickListener {
    private final EffectLibraryAdapter adapter;
    private final SpecialEffectSetModel model;

    public ApplyEffectClickListener(EffectLibraryAdapter adapter, SpecialEffectSetModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onApply(model);
    }
}
