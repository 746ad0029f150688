package unnamed;

import com.yn.www.fragment.temperature.Item3Fragment;
import com.yn.www.view.TouchModeView;

/**
 * Item3's touch pad moved: shows Kelvin and brightness and rebuilds the code InitTask sends.
 */
public class TouchListener implements TouchModeView.OnTouchChangeListener {
    private final Item3Fragment fragment;

    public TouchListener(Item3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(int seWen, int liangDu) {
        fragment.valueText.setText(seWen + "K");
        fragment.percentText.setText(liangDu + "%");
        Item3Fragment.sendData(fragment, seWen, liangDu);
    }
}
