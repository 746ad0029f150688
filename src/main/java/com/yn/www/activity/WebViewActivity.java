/*
 * Shows a web page whose address arrives in the intent's "url" extra, inside a ProgressWebView
 * bound by ButterKnife. onCreate configures the WebView, attaches a web client and a JavaScript
 * bridge, and loads the page with an extra request header. The client reports back through the
 * WebViewListener callbacks, and only the title callback acts here. Audio focus is requested in
 * onPause and released in onResume through the shared audioManager field. The toolbar back button
 * and the hardware back key both step back in the page history when possible; otherwise they
 * leave, first opening MainActivity when the "isMail" extra is true.
 */
package com.yn.www.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.www.R;
import com.yn.www.mvp.MVPBaseActivity;
import com.yn.www.view.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AudioFocusListener;
import unnamed.JsInterface;
import unnamed.MyWebViewClient;
import unnamed.TopLeftClickListener;
import unnamed.WebViewListener;

public class WebViewActivity extends MVPBaseActivity implements WebViewListener {
    private String TAG = "WebViewActivity";
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.mineTitle_ProgressWebView)
    ProgressWebView webLoadView;
    @BindView(R.id.mineTopLeft)
    TextView mineTopLeft;

    /**
     * Non-null only between onPause and the next onResume; onResume uses the null check to tell
     * whether focus is held.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    @Override
    @SuppressLint("JavascriptInterface")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must follow setContentView because the views are looked up in the layout just
        // inflated; every bound-field use below depends on it.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");


        WebSettings webSettings = webLoadView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // DOM and database storage live in the app-private "cache" directory, which getDir creates
        // if it is absent.
        webSettings.setDatabasePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // When an HTTPS page asks for an HTTP resource, that resource is blocked rather than
        // loaded.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setBlockNetworkImage(false);


        webLoadView.setWebViewClient(new MyWebViewClient(this, null));
        // Pages can call the JsInterface object through the global name "JsObj"; this is reachable
        // only because JavaScript is enabled above.
        webLoadView.addJavascriptInterface(new JsInterface(this, WebViewActivity.this), "JsObj");
        Map<String, String> head = new HashMap<>();
        // This header is added to this initial page request.
        head.put("devicej", "android");
        webLoadView.loadUrl(url, head);

        initListeners();
    }


    /**
     * 绑定监听
     */
    private void initListeners() {
        mineTopLeft.setOnClickListener(new TopLeftClickListener(this));
    }


    @Override
    public void onDestroy() {
        // The view is destroyed before super.onDestroy, then the field is cleared so the activity
        // no longer references it.
        webLoadView.destroy();
        webLoadView = null;
        super.onDestroy();
    }


    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public void onReceivedTitle(String title) {
        // A title passed in the intent takes precedence over the page title
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            titleTv.setText(getIntent().getStringExtra("title"));
        } else {
            titleTv.setText(title);
        }
    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void onResume() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Each pause creates a fresh manager and listener, which are kept until onResume abandons
        // focus with this same listener instance.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener(this);

        // Request audio focus for play back
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    public void back(View view) {
        if (webLoadView.canGoBack()) {
            webLoadView.goBack();
        } else {
            // With "isMail" set, MainActivity is started before finishing, so the user lands
            // there.
            if (getIntent().getBooleanExtra("isMail", false)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webLoadView.canGoBack()) {
                        webLoadView.goBack();
                    } else {
                        if (getIntent().getBooleanExtra("isMail", false)) {
                            startActivity(new Intent(this, MainActivity.class));
                        }
                        finish();
                    }
                    // Returning true consumes the back press, so the default handler does not
                    // finish the activity while the page still has history.
                    return true;
            }

        }
        // Other keys and non-down actions fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
