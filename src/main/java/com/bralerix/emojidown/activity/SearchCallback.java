package com.bralerix.emojidown.activity;

import android.widget.Toast;

import e.c_2;

import java.io.IOException;

import k0.d_2;

import model.SearchResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp invokes these methods on a background thread, so every UI change goes through
 * runOnUiThread.
 */
public class SearchCallback implements Callback {
        private final SearchActivity activity;

        public SearchCallback(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            activity.runOnUiThread(() -> showFailureToast(e));
        }

        private void showFailureToast(IOException e) {
            activity.hideLoading();
            Toast.makeText(activity,
                    "搜索失败：" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
            activity.showEmptyState();
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // A non-2xx status shows the HTTP code and skips parsing the body.
            if (!response.isSuccessful()) {
                activity.runOnUiThread(() -> showResponseError(response));
                return;
            }

            // string() reads the whole body and closes it, so it can be read only once.
            String json = response.body().string();
            // 解析JSON响应
            d_2 gson = new d_2();
            SearchResponse result = gson.h(json, SearchResponse.class);

            c_2.a(result);
            activity.runOnUiThread(() -> finishSearch(result));
        }

        private void showResponseError(Response response) {
            activity.hideLoading();
            Toast.makeText(activity,
                    "搜索失败：" + response.code(),
                    Toast.LENGTH_SHORT).show();
            activity.showEmptyState();
        }

        /**
         * The loading indicator always ends here, even on success.
         */
        private void finishSearch(SearchResponse result) {
            activity.hideLoading();
            activity.showEmptyState();
        }
    }
