/*
 * Forwards a tap on the settings screen's language row to DialogActivity's static accessor, which
 * opens the language menu. The listener keeps only the activity it was constructed with.
 */
package unnamed;

import android.view.View;

import com.yn.www.activity.DialogActivity;

/**
 * Settings' language row: opens the language menu.
 */
public class LanguageClickListener implements View.OnClickListener {
    private final DialogActivity activity;

    public LanguageClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogActivity.accessShowLanguageMenu(activity);
    }
}
