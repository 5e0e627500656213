/*
 * Reads saved URLs from the "emoji_data" store into a four-column grid, or shows a placeholder
 * view when the store is empty. onCreateView registers a receiver and then sets up the views. Each
 * matching broadcast makes the receiver call loadData again, so the grid refreshes without
 * recreating the fragment. The receiver is registered on the hosting activity in onCreateView and
 * removed in onDestroyView, so each view creation is paired with one removal.
 */
package com.bralerix.emojidown.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.emojidown.R;
import com.bralerix.emojidown.activity.EmojiActivity;
import com.bralerix.emojidown.adapter.FireAdapter;
import com.bralerix.emojidown.base.BaseFragment;
import com.bralerix.emojidown.util.PreferenceHelper;
import com.bralerix.emojidown.util.SpaceItemDecoration4;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows a grid of saved URLs read from the "emoji_data" preferences, and reloads when the
 * "com.bralerix.emojidown.fragment" broadcast arrives.
 */
public class SaveFragment extends BaseFragment {
    private RecyclerView rvMoban;
    private FireAdapter mAdapter;
    private RelativeLayout rlNoData;
    private List<String> mList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_save, container, false);
        setStatusBarColor(rootView, R.id.tv_status_bar, Color.TRANSPARENT);
        // The receiver is registered before initView runs, but onReceive is delivered on the main
        // thread, so a broadcast cannot run loadData before onCreateView has set up the views and
        // list it uses.
        initReceiver();
        initView(rootView);
        return rootView;
    }


    private void initView(View view) {
        rlNoData = view.findViewById(R.id.no_data);
        rvMoban = view.findViewById(R.id.rv_fire);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rvMoban.setLayoutManager(layoutManager);
        rvMoban.addItemDecoration(new SpaceItemDecoration4(10));

        mList = new ArrayList<>();
        loadData();
    }

    /**
     * Clears the shared list and rebuilds it from every stored value, creating a new adapter and
     * listener on each reload rather than updating the old ones.
     */
    private void loadData() {
        mList.clear();
        Map<String, ?> map = PreferenceHelper.getAll(mContext, "emoji_data");
        // When getAll returns null, neither view's visibility changes, so the screen keeps
        // whatever state the layout or the last load left.
        if (map != null) {
            if (map.size() > 0) {
                rlNoData.setVisibility(View.GONE);
                rvMoban.setVisibility(View.VISIBLE);
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    // Each stored value is cast to String, so this store is expected to hold only
                    // string entries; the keys are ignored and only the values become grid items.
                    String url = (String) entry.getValue();
                    mList.add(url);
                }
                if (mList.size() > 0) {
                    mAdapter = new FireAdapter(mContext, mList);
                    mAdapter.setOnItemClickListener(new FireAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            Intent intent = new Intent(mContext, EmojiActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("path", mList.get(pos));
                            startActivity(intent);
                        }
                    });
                    rvMoban.setAdapter(mAdapter);
                } else {
                    rvMoban.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty store hides the grid and shows the no_data placeholder; an adapter from
                // an earlier load stays attached but is not visible.
                rvMoban.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only for this action, so any broadcast of it makes the saved list be read
            // again from preferences.
            if ("com.bralerix.emojidown.fragment".equals(intent.getAction())){
                loadData();
            }
        }
    };

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bralerix.emojidown.fragment");
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mReceiver);
    }
}
