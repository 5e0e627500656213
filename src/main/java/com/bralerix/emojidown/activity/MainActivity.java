/*
 * Hosts three fragments in one container and swaps them from a three-tab bottom bar through
 * BaseActivity.switchContent. initView wires the tab listeners. initData then adds the emoji
 * fragment and marks its tab, so it relies on initView having set tvEmoji already. Each fragment
 * is created once with the activity and reused on every switch.
 */
package com.bralerix.emojidown.activity;

import android.view.View;
import android.widget.TextView;

import com.bralerix.emojidown.R;
import com.bralerix.emojidown.base.BaseActivity;
import com.bralerix.emojidown.fragment.AboutFragment;
import com.bralerix.emojidown.fragment.EmojiFragment;
import com.bralerix.emojidown.fragment.SaveFragment;

/**
 * EmojiFragment first; the bottom bar switches between it, the favourites and about.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One instance per tab is held in a field, so returning to a tab shows the same fragment, with
     * its state, instead of a new one.
     */
    private final EmojiFragment emojiFragment = new EmojiFragment();
    private final SaveFragment saveFragment = new SaveFragment();
    private final AboutFragment aboutFragment = new AboutFragment();
    private TextView tvEmoji, tvSave, tvAbout;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tvEmoji = findViewById(R.id.tv_tab_emoji);
        tvSave = findViewById(R.id.tv_tab_save);
        tvAbout = findViewById(R.id.tv_tab_about);
        tvEmoji.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // switchContent only records the first fragment, so it is added here.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, emojiFragment).commit();
        switchContent(emojiFragment, R.id.fl_content);
        tvEmoji.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Each tab is compared with the clicked view, so exactly one stays selected. A click on
        // Save, for example, leaves tvEmoji and tvAbout unselected.
        tvEmoji.setSelected(v == tvEmoji);
        tvSave.setSelected(v == tvSave);
        tvAbout.setSelected(v == tvAbout);
        switch (v.getId()) {
            case R.id.tv_tab_emoji:
                switchContent(emojiFragment, R.id.fl_content);
                break;
            case R.id.tv_tab_save:
                switchContent(saveFragment, R.id.fl_content);
                break;
            case R.id.tv_tab_about:
                switchContent(aboutFragment, R.id.fl_content);
                break;
        }
    }
}
