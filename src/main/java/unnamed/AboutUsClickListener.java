/*
 * On each click of the view it is set on, opens AboutUsActivity from the DialogActivity passed in,
 * which serves as both the Intent's context and the starter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.yn.www.activity.AboutUsActivity;
import com.yn.www.activity.DialogActivity;

/**
 * Settings' About Us row.
 */
public class AboutUsClickListener implements View.OnClickListener {
    private final DialogActivity activity;

    public AboutUsClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }
}
