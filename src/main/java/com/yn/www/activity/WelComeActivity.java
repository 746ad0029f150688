/*
 * Launch screen that chooses between the first-run consent screen and a timed splash. An "ISFIRST"
 * flag in the "USER_INFO" preferences stays true until the user agrees. While it is true, the app
 * opens LoginTipActivity for a result; on later runs it applies the saved language and posts
 * SplashRunnable after two seconds. The static first flag lets the language be applied at most
 * once per process, on either path.
 */
package com.yn.www.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.yn.www.R;
import com.yn.www.mvp.MVPBaseActivity;

import unnamed.LanguageUtils;
import unnamed.SharedPrefsManager;
import unnamed.SplashRunnable;

/**
 * 启动 是否同意登录权限
 */
public class WelComeActivity extends MVPBaseActivity {
    //判断是否是首次启动
    private static boolean first = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        //获取SharedPreferences对象
        Context ctx = WelComeActivity.this;
        SharedPreferences sp = ctx.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);

        // Defaults to true, so a missing key counts as a first run.
        boolean isFirst = sp.getBoolean("ISFIRST", true);

        if (isFirst) {//第一次
            startActivityForResult(new Intent(this, LoginTipActivity.class), 100);
        } else {
            // -1 is the fallback when no language has been saved.
            int localLanguage = SharedPrefsManager.getInstance().getInt("language", -1);
            if (first) {
                //第一次启动
                first = false;
                LanguageUtils.selectLanguage(this, localLanguage, WelComeActivity.class);
            }
            Handler handler = new Handler();
            // The Handler is created on the main thread in onCreate, so SplashRunnable runs there
            // after 2000 ms.
            handler.postDelayed(new SplashRunnable(this), 2000);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any returned result is handled as the consent screen's
        // answer.
        if (data != null) {
            // Only code 668 is acted on; when data is present, any other code leaves this activity
            // open.
            if (resultCode == 668) {
                int result = data.getIntExtra("agree", 0);
                // A missing "agree" extra reads as 0 and counts as refusal.
                if (result == 0) {
                    finish();
                } else {
                    int localLanguage = SharedPrefsManager.getInstance().getInt("language", -1);
                    if (first) {
                        //第一次启动
                        first = false;
                        LanguageUtils.selectLanguage(this, localLanguage, WelComeActivity.class);
                    }

                    SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                    // commit writes synchronously, so the flag is stored before VideoActivity
                    // starts and this screen finishes.
                    sp.edit().putBoolean("ISFIRST", false).commit();
                    startActivity(new Intent(this, VideoActivity.class));
                    finish();
                }

            }
        } else {//同意页按返回键：视同拒绝
            finish();
        }
    }


}
