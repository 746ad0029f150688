package unnamed;

import android.os.Handler;
import android.view.View;

import com.yn.www.activity.AddFieldDepotActivity;
import com.yn.www.db.AddChangKuTable;

import java.util.List;

/**
 * Play button of the scene editor: sends each light's frame, 300 ms apart (lights that are off
 * send nothing), as the scene library does.
 */
public class DepotPayClickListener implements View.OnClickListener, Runnable {
    private final AddFieldDepotActivity activity;
    private final Handler handler = new Handler();
    private int index;

    public DepotPayClickListener(AddFieldDepotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        handler.removeCallbacks(this);
        index = 0;
        run();
    }

    @Override
    public void run() {
        List<AddChangKuTable> tables = AddFieldDepotActivity.getTables(activity);
        if (index >= tables.size()) {
            return;
        }
        AddFieldDepotActivity.accessSendTableConfig(activity, tables.get(index++));
        handler.postDelayed(this, 300);
    }
}
