/*
 * Shows a RulerView set up with setRange(-10, 10, 1) and sets the current item to 0, which is
 * passed as a string.
 */
package com.yn.www.activity;

import android.os.Bundle;

import com.yn.www.R;
import com.yn.www.mvp.MVPBaseActivity;
import com.yn.www.view.ruler.RulerView;

public class First1Activity extends MVPBaseActivity {
    private RulerView rulerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first1);
        rulerView = findViewById(R.id.rulerView);
        rulerView.setRange(
                -10,
                10,
                1);
        rulerView.setCurrentItem("0");
    }



}
