package com.bralerix.emojidown.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bralerix.emojidown.R;

/**
 * One loading dialog a screen: getInstance gives the same dialog again for the same context, so
 * that the caller that shows it can later dismiss it.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;
    private final Context mContext;
    private final TextView tvContent;

    private LoadingDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        tvContent = findViewById(R.id.tv_content);
    }

    public static LoadingDialog getInstance(Context context) {
        if (instance == null || instance.mContext != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    /**
     * resId is a string resource; 0 keeps the default text.
     */
    public void setContent(int resId) {
        if (resId != 0) {
            tvContent.setText(resId);
        }
    }
}
