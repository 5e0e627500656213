/*
 * Base fragment that caches its host activity in onCreate and offers a status bar spacer helper
 * matching BaseActivity's.
 */
package com.bralerix.emojidown.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralerix.emojidown.util.StatusBarCompat;

public class BaseFragment extends Fragment {
	protected Context mContext;
	/**
	 * Both fields hold the same getActivity() result and stay null until onCreate runs.
	 */
	protected Activity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mActivity = getActivity();
	}

	/**
	 * The root is passed in explicitly, so this works inside onCreateView before getView() returns
	 * anything; res must name a TextView under root.
	 */
	protected void setStatusBarColor(View root, int res, int color) {
		StatusBarCompat.compat(mActivity, color);
		TextView textView = root.findViewById(res);
		ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = StatusBarCompat.getStatusBarHeight(mContext);
		textView.setLayoutParams(layoutParams);
	}
}
