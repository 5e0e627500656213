/*
 * A plain page viewer: initView sets up the status bar and the back button, and initData reads
 * both values from the launching intent.
 */
package com.bralerix.emojidown.activity;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralerix.emojidown.R;
import com.bralerix.emojidown.base.BaseActivity;

/**
 * Shows the page at the extra url under the extra title.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.id.tv_status_bar, Color.TRANSPARENT);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /**
     * The title and url come from the extras named "title" and "url", which AboutTest checks for
     * the service and privacy pages.
     */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
