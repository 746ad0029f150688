package unnamed;

import android.view.View;

import com.yn.www.activity.AddFieldDepotActivity;

/**
 * Back button of the scene editor: saves in the background and leaves, as the back key does.
 */
public class DepotBackClickListener implements View.OnClickListener {
    private final AddFieldDepotActivity activity;

    public DepotBackClickListener(AddFieldDepotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddFieldDepotActivity.accessSaveAllInBackground(activity);
        activity.finish();
    }
}
