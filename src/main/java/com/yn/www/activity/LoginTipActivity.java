/*
 * Terms prompt that another screen opens for a result. It renders an HTML string resource with
 * clickable links and swaps each URLSpan for a UrlSpan pointing to the same URL. Both buttons
 * return result code 668 with an "agree" extra of 0 or 1 and close the page. The static instance
 * field refers to the live activity from onCreate until onDestroy.
 */
package com.yn.www.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yn.www.R;

import unnamed.UrlSpan;

public class LoginTipActivity extends Activity {
    public static Context instance = null;
    @BindView(R.id.loginTip_contentTxt)
    TextView loginTipContentTxt;
    @BindView(R.id.loginTip_rejectBtn)
    Button loginTipRejectBtn;
    @BindView(R.id.loginTip_agreeBtn)
    Button loginTipAgreeBtn;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tip);

        // Set before binding, and cleared in onDestroy so the static field does not outlive the
        // activity.
        instance = this;

        ButterKnife.bind(this);


        String str = getString(R.string.login_tip_content);
        loginTipContentTxt.setText(Html.fromHtml(str));
        // The link movement method makes the spans clickable; it is set before the spans are
        // replaced, and the replaced text keeps it.
        loginTipContentTxt.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = loginTipContentTxt.getText();
        // replace each link span of the html text with an own span for the same url
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) loginTipContentTxt.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every span copied from the HTML, so any bold or other styling is
            // dropped and only the links are added back.
            style.clearSpans();
            for (URLSpan url : urls) {
                UrlSpan myURLSpan = new UrlSpan(url.getURL());
                // The start and end positions come from the original text; they match the copy
                // because the copy has the same characters.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            loginTipContentTxt.setText(style);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }


    @OnClick({R.id.loginTip_rejectBtn, R.id.loginTip_agreeBtn})
    public void onViewClicked(View view) {
        // A back press skips this method, so the caller receives no data and does not treat it as
        // a refusal.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.loginTip_rejectBtn:
                // AboutUsActivity exits the process when it sees 0 here.
                intent.putExtra("agree", 0);
                setResult(668, intent);
                finish();
                break;
            case R.id.loginTip_agreeBtn:
                intent.putExtra("agree", 1);
                setResult(668, intent);
                finish();
                break;
        }
    }

}
