/*
 * Handles the HTTP result of one search, which arrives off the main thread, and turns it into view
 * changes on the SearchActivity it was given. A network failure, a non-success status and a parsed
 * body are each posted through runOnUiThread, and each path hides the loading indicator. The JSON
 * body is read and parsed with Gson on the callback thread before being posted, so the UI thread
 * only gets the finished SearchResponse.
 */
package com.bralerix.emojidown.activity;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import com.google.gson.Gson;

import model.SearchResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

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
            // A non-2xx reply is closed at once to release the connection. The status code stays
            // readable afterwards for the toast.
            if (!response.isSuccessful()) {
                response.close();
                activity.runOnUiThread(() -> showResponseError(response));
                return;
            }

            // string() reads the whole body into memory and closes it, so no explicit close is
            // needed on this path.
            String json = response.body().string();
            // 解析JSON响应
            Gson gson = new Gson();
            SearchResponse result = gson.fromJson(json, SearchResponse.class);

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
         * The loading indicator ends here. The pictures fill the grid; with none, the empty state
         * shows.
         */
        private void finishSearch(SearchResponse result) {
            activity.hideLoading();
            // A null or empty res list shows the empty panel instead of an empty grid.
            if (result.res == null || result.res.isEmpty()) {
                activity.showEmptyState();
                return;
            }
            // Swaps in the new list reference and redraws every cell, because the old results are
            // fully replaced.
            activity.adapter.items = result.res;
            activity.adapter.notifyDataSetChanged();
            activity.resultLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }
