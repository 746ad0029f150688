/*
 * Shows a launch screen whose image alternates between two drawables on successive starts, driven
 * by a stored "launch_code" value that flips between 0 and 1. A skip control gets a
 * VideoClickListener, and a LaunchThread started in onCreate is interrupted in onDestroy.
 */
package com.yn.www.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.yn.www.R;
import com.yn.www.mvp.MVPBaseActivity;

import unnamed.VideoClickListener;
import unnamed.UiRefreshTask;
import unnamed.LaunchThread;
import unnamed.LaunchPrefs;

public class VideoActivity extends  MVPBaseActivity {
    private ImageView imageView;
    private static String LAUNCH_CODE = "launch_code";
    private LaunchThread launchThread;
    public static LaunchThread getLaunchThread(VideoActivity activity) {
        return activity.launchThread;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        imageView = findViewById(R.id.loadImg);
        LaunchPrefs preference = LaunchPrefs.getInstance();
        int code = preference.getInt(LAUNCH_CODE);
        // With code 0, loading1 is shown and 1 is stored; the next start then shows loading2 and
        // stores 0 again.
        if (code == 0) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.loading1));
            preference.putInt(LAUNCH_CODE, 1);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.loading2));
            preference.putInt(LAUNCH_CODE, 0);
        }
        findViewById(R.id.pass).setOnClickListener(new VideoClickListener(this));
        launchThread = new LaunchThread(this, "launch");
        launchThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread is interrupted when the activity is destroyed, so its work does not continue
        // against a dead activity.
        launchThread.interrupt();
    }

    /**
     * 刷新图片
     */
    public void refreshImage() {//开屏更新
        ((VideoActivity) getActivity()).runOnUiThread(new UiRefreshTask(this));
    }

}
