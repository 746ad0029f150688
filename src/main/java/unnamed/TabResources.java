package unnamed;

import com.yn.www.R;

/**
 * Tab icons, index i for tab i. icons/selectedIcons: the five main tabs of MainActivity
 * (temperature, tonal, scenes, library, arrange); tempIcons/tempSelectedIcons: the three
 * sub-tabs of TemperatureFragment.
 */
public final class TabResources {
    public static final int[] icons = {R.drawable.tab_main_0, R.drawable.tab_main_1, R.drawable.tab_main_2,
            R.drawable.tab_main_3, R.drawable.tab_main_4};
    public static final int[] selectedIcons = {R.drawable.tab_main_0_selected, R.drawable.tab_main_1_selected,
            R.drawable.tab_main_2_selected, R.drawable.tab_main_3_selected, R.drawable.tab_main_4_selected};
    public static final int[] tempIcons = {R.drawable.tab_temp_0, R.drawable.tab_temp_1, R.drawable.tab_temp_2};
    public static final int[] tempSelectedIcons = {R.drawable.tab_temp_0_selected, R.drawable.tab_temp_1_selected,
            R.drawable.tab_temp_2_selected};

    private TabResources() {
    }
}
