package com.yn.www.mvp;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import unnamed.LanguageHelper;

/**
 * Base of the app's screens: a FragmentActivity shown in the stored app language.
 */
public class MVPBaseActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.wrap(newBase));
    }

    public Activity getActivity() {
        return this;
    }
}
