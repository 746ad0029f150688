package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.yn.www.activity.LoginTipActivity;
import com.yn.www.activity.LoginTipActivity_ViewBinding;

/**
 * Click on the consent screen's agree button; the activity tells the two buttons apart by id.
 */
public class LoginTipAgreeClickListener extends DebouncingOnClickListener {
    private final LoginTipActivity target;

    public LoginTipAgreeClickListener(LoginTipActivity_ViewBinding binding, LoginTipActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
