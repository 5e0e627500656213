package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the ad service: the base of an app's own dislike dialog, which an ad shows from
 * its close control.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
