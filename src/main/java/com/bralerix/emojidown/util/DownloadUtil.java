/*
 * Wraps one shared OkHttpClient in a lazily created singleton and streams a response body straight
 * into a file. download enqueues the request. OkHttp then calls onFailure for a network error, or
 * onResponse, which writes the body in 2048-byte chunks and reports progress after each one. Each
 * call ends in onDownloadSuccess or onDownloadFailed.
 */
package com.bralerix.emojidown.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file with OkHttp. The listener is called on OkHttp's thread, not the main thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    /**
     * One client serves all downloads, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Saves url as saveDir/name. A non-2xx answer or an I/O error ends in onDownloadFailed.
     */
    public void download(String url, String saveDir, String name, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, name);
                // try-with-resources closes the response on every path, including the thrown HTTP
                // error.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // The folder is made only after a successful status, so a 404 creates none. If
                    // mkdirs cannot make it, the FileOutputStream below throws an IOException
                    // instead.
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length, and every progress
                    // report is then 0.
                    long total = r.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    int len;
                    try (InputStream is = r.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress is a whole percent computed in long. With total 5000 and
                            // sum 2048 it is 2048*100/5000 = 40, so large files do not overflow
                            // the multiplication.
                            listener.onDownloading(total > 0 ? (int) (sum * 100 / total) : 0);
                        }
                    }
                } catch (IOException e) {
                    // Deletes a partly written file so that a failed download leaves nothing at
                    // saveDir/name, which the missing-picture test checks.
                    file.delete();
                    listener.onDownloadFailed(e);
                    return;
                }
                // Reached only after every chunk was written and both streams were closed.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
