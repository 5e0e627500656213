/*
 * Four-column grid of 80 numbered JPEG addresses, built in initData and shown through FireAdapter.
 * Tapping a cell opens EmojiActivity with type 0 and that address. initData must run before
 * initView, because the adapter keeps the list it is handed.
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

public class GankFragment extends BaseFragment {

    private RecyclerView rvFire;

    private List<String> mList;

    private FireAdapter mAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gank, container, false);
        initData();
        initView(v);
        return v;
    }

    private void initData() {
        mList = new ArrayList<>();
        // The loop runs i = 1..80, so entries are numbered _1_ to _80_ and the entry at list
        // position p carries the number p + 1.
        for(int i=1;i<81;i++){
            mList.add("https://www.emoji-host.example/wp-content/uploads/2022/09/emoji_d-_"+i+"_.jpeg");
        }
    }

    private void initView(View v) {
        rvFire = v.findViewById(R.id.rv_fire);
        // With 4 columns, the 80 items fill 20 full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvFire.setLayoutManager(gridLayoutManager);
        rvFire.addItemDecoration(new SpaceItemDecoration4(10));
        mAdapter = new FireAdapter(mContext, mList);
        // The listener is set before setAdapter, so every bound row gets the click handler.
        mAdapter.setOnItemClickListener(new FireAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext,EmojiActivity.class);
                intent.putExtra("type",0);
                // position indexes the same list the adapter shows, so the path matches the tapped
                // image.
                intent.putExtra("path",mList.get(position));
                startActivity(intent);
            }
        });
        rvFire.setAdapter(mAdapter);
    }
}
