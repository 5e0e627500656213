/*
 * A feedback screen whose submit only checks that the text is not blank. It then thanks the user
 * with a toast and closes. The text is neither sent nor stored here.
 */
package com.bralerix.emojidown.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.bralerix.emojidown.R;
import com.bralerix.emojidown.base.BaseActivity;

/**
 * 意见反馈
 */
public class OpinBackActivity extends BaseActivity {
    private EditText etContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_opin_back;
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.id.tv_status_bar, Color.TRANSPARENT);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // trim makes input of only spaces count as empty. So "  " gets the prompt toast and the
        // screen stays open.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mContext, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
