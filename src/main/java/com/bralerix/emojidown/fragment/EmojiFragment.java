/*
 * Tabbed host that fills a ViewPager with five child list fragments and labels the tabs from a
 * parallel title list. initView builds both lists in matching order, then sets a
 * FragmentStatePagerAdapter on the child fragment manager. Last, it links the TabLayout, which
 * takes each tab's text from getPageTitle.
 */
package com.bralerix.emojidown.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bralerix.emojidown.R;
import com.bralerix.emojidown.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index i here pairs with index i in titles, so both lists must keep the same length and
     * order; otherwise getPageTitle returns the wrong label or goes out of range.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_font, container, false);
        setStatusBarColor(v, R.id.tv_status_bar, Color.TRANSPARENT);
        initView(v);
        return v;
    }

    private void initView(View v) {
        tabLayout = v.findViewById(R.id.tl_tabs);
        viewPager = v.findViewById(R.id.vp_content);

        // This order sets the tab order: FireFragment is first and is the page shown at start,
        // GankFragment is last.
        fragments.add(new FireFragment());
        fragments.add(new GifFragment());
        fragments.add(new GirlFragment());
        fragments.add(new MenFragment());
        fragments.add(new GankFragment());

        titles.add("最热");
        titles.add("GIF");
        titles.add("小仙女");
        titles.add("搞笑");
        titles.add("斗图");

        // The pages are this fragment's children. getItem always returns the same instances held
        // in fragments.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from fragments alone, so a fragment added without a title makes
                // getPageTitle throw IndexOutOfBoundsException.
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // This runs after setAdapter, so the tabs are built from the adapter's titles and follow
        // page swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
