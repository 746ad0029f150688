package unnamed;

import android.view.View;

import com.yn.www.adapter.EffectLibraryAdapter;
import com.yn.www.db.SpecialEffectSetModel;

/**
 * Edit button of a library row: opens the effect on the settings page through the adapter's listener.
 */
public class EditEffectClickListener implements View.OnClickListener {
    private final EffectLibraryAdapter adapter;
    private final SpecialEffectSetModel model;

    public EditEffectClickListener(EffectLibraryAdapter adapter, SpecialEffectSetModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onEdit(model);
    }
}
