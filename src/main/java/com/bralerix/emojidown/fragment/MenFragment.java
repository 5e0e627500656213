/*
 * Shows 181 numbered image URLs in a four-column grid and opens EmojiActivity with the tapped URL.
 * The list that initData builds is both the adapter's data and what the click listener indexes
 * into, so initData has to run before initView.
 */
package com.bralerix.emojidown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.emojidown.R;
import com.bralerix.emojidown.activity.EmojiActivity;
import com.bralerix.emojidown.adapter.FireAdapter;
import com.bralerix.emojidown.base.BaseFragment;
import com.bralerix.emojidown.util.SpaceItemDecoration4;

import java.util.ArrayList;
import java.util.List;

public class MenFragment extends BaseFragment {
    private RecyclerView rvFire;
    private FireAdapter mAdapter;
    private List<String> mList;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movis, container, false);
        initData();
        initView(rootView);
        return rootView;
    }


    /**
     * A fresh list is built each time, so a recreated view starts from the same 181 entries; i
     * goes from 1 up to 181 because the loop stops before 182.
     */
    private void initData() {
        mList = new ArrayList<>();
        for(int i=1;i<182;i++){
            mList.add("https://assets.emoji.example/wp-content/uploads/2022/09/emoji_gx-_" + i +"_.jpg");
        }
    }

    private void initView(View view) {
        rvFire = view.findViewById(R.id.rv_fire);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rvFire.setLayoutManager(layoutManager);
        rvFire.addItemDecoration(new SpaceItemDecoration4(10));
        mAdapter = new FireAdapter(mContext, mList);
        // pos is the adapter position and indexes mList directly; "type" is always 0 here and
        // "path" carries the chosen URL, so pos 180 sends the URL numbered 181.
        mAdapter.setOnItemClickListener(new FireAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(mContext, EmojiActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("path", mList.get(pos));
                startActivity(intent);
            }
        });
        rvFire.setAdapter(mAdapter);
    }
}
