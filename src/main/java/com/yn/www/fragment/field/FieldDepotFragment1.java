/*
 * Color-picker screen with a red swatch, a green swatch, a ColorBarView, and a result view whose
 * background follows the bar. onCreateView inflates the layout, looks up the four views and calls
 * setupColorViews. setupColorViews paints the swatches, starts the result red and wires the
 * listeners. Tapping a swatch passes its background color to the bar through setCurrentColor. Each
 * color the bar reports to its listener is painted onto resultView.
 */
package com.yn.www.fragment.field;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yn.www.R;
import com.yn.www.mvp.MVPBaseFragment;
import com.yn.www.view.ColorBarView;

public class FieldDepotFragment1 extends MVPBaseFragment implements View.OnClickListener {

    /**
     * 色带
     */
    ColorBarView colorBar;
    /**
     * 红
     */
    TextView redButton;
    /**
     * 绿
     */
    TextView greenButton;
    /**
     * 颜色显示
     */
    public TextView resultView;
    private String logTag = "SpecialEffectsFragment";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fielddepot1, container, false);
        colorBar = view.findViewById(R.id.cbv);
        redButton = view.findViewById(R.id.red);
        greenButton = view.findViewById(R.id.green);
        resultView = view.findViewById(R.id.resultView);
        setupColorViews();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop: ");
    }

    /**
     * Must run after the findViewById calls, because it uses all four views.
     */
    private void setupColorViews() {
        redButton.setBackgroundColor(Color.RED);
        greenButton.setBackgroundColor(Color.GREEN);
        resultView.setBackgroundColor(Color.RED);

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);

        // Only this listener updates resultView after the initial red.
        colorBar.setOnColorChangerListener(new ColorBarView.OnColorChangedListener() {
            public void onColorChanged(int newColor) {
                resultView.setBackgroundColor(newColor);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The ColorDrawable casts hold because setBackgroundColor in setupColorViews always leaves
        // a ColorDrawable as the background. A background set any other way would make the cast
        // throw ClassCastException.
        switch (v.getId()) {
            case R.id.green:
                colorBar.setCurrentColor(((ColorDrawable) greenButton.getBackground()).getColor());
                break;

            case R.id.red:
                colorBar.setCurrentColor(((ColorDrawable) redButton.getBackground()).getColor());
                break;
        }
    }


}
