package unnamed;

import android.view.View;

import com.yn.www.adapter.EffectLibraryAdapter;
import com.yn.www.db.SpecialEffectSetModel;

/**
 * Delete button of a library row: hands the row to the adapter's listener.
 */
public class DeleteEffectClickListener implements View.OnClickListener {
    private final EffectLibraryAdapter adapter;
    private final SpecialEffectSetModel model;

    public DeleteEffectClickListener(EffectLibraryAdapter adapter, SpecialEffectSetModel model, int position) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDelete(model);
    }
}
