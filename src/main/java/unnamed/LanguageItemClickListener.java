package unnamed;

import android.view.View;

import com.yn.www.activity.DialogActivity;

import java.util.List;

/**
 * A pick in the language menu (0 Chinese, 1 English): shows it, closes the menu, stores it and
 * restarts into the main screen in that language.
 */
public class LanguageItemClickListener implements OnRecyclerItemClickListener {
    private final DialogActivity activity;
    private final List<String> data;
    private final LanguagePopupMenu menu;

    public LanguageItemClickListener(DialogActivity activity, List<String> data, LanguagePopupMenu menu) {
        this.activity = activity;
        this.data = data;
        this.menu = menu;
    }

    @Override
    public void onItemClick(View v, int position) {
        DialogActivity.accessSetItemText(activity, activity.languageTv, data, position);
        menu.dismiss();
        DialogActivity.accessSaveLanguage(activity, position);
    }
}
