/*
 * Builds its whole view in code. A vertical LinearLayout gets one clickable TextView for each
 * filter word of the given DislikeInfo, then one more for the personalization prompt when there is
 * one. Each row runs its callback, if one is set, and then dismisses the dialog. Callbacks are
 * read at click time, so they may be set before or after the dialog is shown.
 */
package com.bralerix.emojidown.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * The app's own dislike dialog for an ad: one line a filter word, then the personalization
 * prompt. A choice closes it.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    private final DislikeInfo mDislikeInfo;
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        mDislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // getFilterWords is iterated directly, so it must not return null.
        for (FilterWord word : mDislikeInfo.getFilterWords()) {
            layout.addView(item(word.getName(), () -> {
                // With no listener set, a click only closes the dialog.
                if (mOnDislikeItemClick != null) {
                    mOnDislikeItemClick.onItemClick(word);
                }
            }));
        }
        PersonalizationPrompt prompt = mDislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            layout.addView(item(prompt.getName(), () -> {
                if (mOnPersonalizationPromptClick != null) {
                    mOnPersonalizationPromptClick.onClick(prompt);
                }
            }));
        }
        setContentView(layout);
    }

    private TextView item(String text, Runnable onClick) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // Padding is in raw pixels, not dp: 40 on the left and right, 30 on the top and bottom.
        textView.setPadding(40, 30, 40, 30);
        textView.setOnClickListener(v -> {
            onClick.run();
            // dismiss runs after the callback, so the callback still sees the dialog open.
            dismiss();
        });
        return textView;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
