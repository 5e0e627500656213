/*
 * Template base for activities. onCreate registers the activity with ActivityCollector, sets the
 * subclass's layout, locks the orientation, then calls initView and then initData. The class also
 * tracks the fragment currently shown by switchContent and reuses one static toast across
 * activities. It offers throttled and plain click listeners. On restart past a fixed cut-off time
 * it may open SplashActivity when the app is not in the foreground, and onStop then clears goMain
 * on the ADManager fetched there.
 */
package com.bralerix.emojidown.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bralerix.emojidown.EmojiDownApplication;
import com.bralerix.emojidown.activity.SplashActivity;
import com.bralerix.emojidown.ad.ADManager;
import com.bralerix.emojidown.util.DateUtil;
import com.bralerix.emojidown.util.StatusBarCompat;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * True, the default, locks portrait and false locks landscape. onCreate reads it once, before
	 * initView, so changing it later has no effect on the current activity.
	 */
	private boolean isAllowScreenRoate = true;
	protected final String TAG = this.getClass().getSimpleName();
	public Context mContext;

	/**
	 * Holds the fragment last passed to switchContent; it is null until the first call.
	 */
	protected Fragment mCurrFragment;
	protected abstract int initLayout();
	protected abstract void initView();
	protected abstract void initData();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses' initView runs after setContentView, so their findViewById calls see the
		// inflated layout; initData runs after initView, so data can go into views already found.
		mContext = this;
		// 添加到栈
		ActivityCollector.addActivity(this);
		// 初始化布局
		setContentView(initLayout());
		// 初始化屏幕方向
		if (!isAllowScreenRoate) {
			// 横屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// 竖屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// 初始化视图
		initView();
		// 初始化数据
		initData();
	}

	public void setAllowScreenRoate(boolean allowScreenRoate) {
		isAllowScreenRoate = allowScreenRoate;
	}

	/**
	 * res must name a TextView in the content view. It is stretched to full width and status bar
	 * height, acting as a spacer under the status bar; if the view is missing, findViewById
	 * returns null and getLayoutParams throws.
	 */
	protected void setStatusBarColor(int res, int color) {
		StatusBarCompat.compat(this, color);
		TextView textView = findViewById(res);
		ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = StatusBarCompat.getStatusBarHeight(this);
		textView.setLayoutParams(layoutParams);
	}

	/**
	 * On the first call, with no current fragment, nothing is committed and to is only recorded,
	 * so the caller must already have added that first fragment to container. Later calls hide the
	 * current fragment and either add to, if it is new, or show it, if it is already added.
	 * Passing the current fragment again does nothing.
	 */
	protected void switchContent(Fragment to, int container) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (mCurrFragment != null) {
			if (mCurrFragment == to) {
				return;
			}
			if (!to.isAdded()) { 
				// commitAllowingStateLoss lets the switch go through even after state is saved,
				// but the change is then lost if the activity is restored.
				transaction.hide(mCurrFragment).add(container, to).commitAllowingStateLoss();
			} else {
				transaction.hide(mCurrFragment).show(to).commitAllowingStateLoss();
			}
		}
		mCurrFragment = to;
	}

	private ADManager manager;
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("devtag","onRestart");
		// DateUtil parses the fixed date string into Unix seconds, which are multiplied by 1000 to
		// compare with the millisecond clock. Until that moment passes, a restart does nothing
		// here.
		boolean bs = System.currentTimeMillis()> (DateUtil.commonChangeUnixDate("yyyy-MM-dd","2022-11-15")*1000L);
		if(bs){
			// The manager is kept so that onStop can reset goMain; it stays null if onRestart
			// never got past the cut-off.
			manager = ADManager.getInstance();
			if (!EmojiDownApplication.isAppInForeground()) {
				startActivity(new Intent(BaseActivity.this,SplashActivity.class));
			}
		}
	}

	/**
	 * The toast is static and built from the application context, so every activity shares one
	 * toast, and a new message replaces the text of the one showing instead of queuing.
	 */
	private static Toast toast;

	@SuppressLint("ShowToast")
	public void showToast(final String msg) {
		try {
			if (toast == null) {
				toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			// The toast is shown through runOnUiThread, so showToast may be called from worker
			// threads.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					toast.show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// A thread with no Looper can't make a toast, so the main thread makes this one.
			runOnUiThread(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
		}
	}

	public abstract class OnSingleClickListener implements View.OnClickListener {
		/** 两次点击按钮之间的点击间隔不能少于1000毫秒 */
		private static final int MIN_CLICK_DELAY_TIME = 1000;
		/**
		 * lastClickTime starts at 0, so the first click always passes; each listener instance
		 * keeps its own time.
		 */
		private long lastClickTime;

		@Override
		public void onClick(View v) {
			long currentTime = System.currentTimeMillis();
			// Dropped clicks do not move lastClickTime. For example, after a click accepted at
			// 5000 ms, a click at 5600 is dropped (600 < 1000) and one at 6000 passes (exactly
			// 1000).
			if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME){
				lastClickTime = currentTime;
				onSingleClick(v);
			}
		}

		/**
		 * 单击事件
		 */
		public abstract void onSingleClick(View view);
	}

	/**
	 * Forwards every click to onMultiClick with no time check.
	 */
	public abstract class OnMultiClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onMultiClick(v);
		}

		/**
		 * 多次点击事件
		 */
		public abstract void onMultiClick(View view);
	}

	/**
	 * 隐藏键盘
	 */
	public void hideSoftInput(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The focused view supplies the window token or target view, so with nothing focused there
		// is nothing to act on.
		if(getCurrentFocus() == null || imm == null) {
			return;
		}else {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * 显示键盘
	 */
	public void showSoftInput(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(getCurrentFocus() == null || imm == null) {
			return;
		}else {
			imm.showSoftInput(getCurrentFocus(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Undoes the addActivity call made in onCreate.
		ActivityCollector.removeActivity(this);
	}

	public static void finishAll(){
		ActivityCollector.finishAll();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// manager is set only in onRestart, so this step is skipped until a restart has passed the
		// cut-off.
		if(manager!=null){
			manager.goMain = false;
		}
	}
}
