package unnamed;

import android.view.View;

import com.yn.www.activity.AddFieldDepotActivity;

/**
 * Delete button of the scene editor: asks for confirmation (DepotDeleteConfirmListener deletes).
 */
public class DepotDeleteClickListener implements View.OnClickListener {
    private final AddFieldDepotActivity activity;

    public DepotDeleteClickListener(AddFieldDepotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddFieldDepotActivity.accessShowDeleteDialog(activity);
    }
}
