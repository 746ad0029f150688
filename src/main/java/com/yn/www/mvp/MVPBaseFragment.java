package com.yn.www.mvp;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class MVPBaseFragment extends Fragment {
}
