/*
 * Shows the about page: a title, the app version prefixed with "V", and three tappable rows. The
 * privacy and service rows each open WebViewActivity with a title extra and a fixed URL extra. The
 * policy row opens LoginTipActivity for a result. onActivityResult then ends the process when that
 * page reports a refusal.
 */
package com.yn.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.www.R;
import com.yn.www.mvp.MVPBaseActivity;

import unnamed.ColorConverter;
import unnamed.ToastUtil;

public class AboutUsActivity extends MVPBaseActivity implements View.OnClickListener {
    private final String tag = AboutUsActivity.class.getSimpleName();

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.policy_rl)
    RelativeLayout policyRl;

    @BindView(R.id.version_tv)
    TextView versionTv;

    @BindView(R.id.service_tv)
    TextView serviceTv;

    @BindView(R.id.privatePolicy_tv)
    TextView privateTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        titleTv.setText(getString(R.string.aboutUs_us_str));
        // For example, a version name of 1.2 is shown as V1.2.
        versionTv.setText("V" + ColorConverter.getVersionName(this));

        bindClickListeners();
    }

    private void bindClickListeners() {
        policyRl.setOnClickListener(this);
        privateTv.setOnClickListener(this);
        serviceTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.policy_rl:
                // Request code 100 is the code that onActivityResult matches below.
                startActivityForResult(new Intent(this, LoginTipActivity.class), 100);
                break;

            case R.id.privatePolicy_tv:
                intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.privatePolicy_str));
                intent.putExtra("url", "https://www.lightmaker.example/yszc");
                startActivity(intent);
                break;

            case R.id.service_tv:
                intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.showsrvice));
                intent.putExtra("url", "https://www.lightmaker.example/ysqx");
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the user rejected the terms on the login tip page: exit the app
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // 668 is the result code LoginTipActivity sets for both of its buttons; the
                    // "agree" extra tells them apart.
                    if (resultCode == 668) {
                        // A missing extra defaults to 0, so it is treated the same as a refusal.
                        int isAgree = data.getIntExtra("agree", 0);
                        if (isAgree == 0) {
                            ToastUtil.showRes(R.string.login_tip_exit);
                            // This ends the whole process, not just this activity.
                            System.exit(0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
