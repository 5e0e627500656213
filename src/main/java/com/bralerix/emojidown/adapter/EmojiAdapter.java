/*
 * Binds a list of picture URLs to grid cells, loads each image with Glide, and tracks at most one
 * selected cell. Taps on a cell's save or share button are forwarded to the single registered
 * listener, together with that cell's URL. items is public, and SearchCallback replaces it
 * directly before calling notifyDataSetChanged.
 */
package com.bralerix.emojidown.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralerix.emojidown.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    public List<String> items = new ArrayList<>();
    /**
     * -1 means no cell is selected; any other value is the index of the one cell whose overlay is
     * visible.
     */
    public int selectedPosition = -1;

    public interface OnEmojiActionListener {
        void onSaveClick(String url);
        void onShareClick(String url);
    }

    public OnEmojiActionListener listener;

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.t, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, final int position) {
        final String url = items.get(position);

        // 加载图片
        Glide.with(holder.itemView.getContext())
                .load(url)
                .into(holder.emojiImage);

        // 设置选中状态
        holder.selectedOverlay.setVisibility(
                position == selectedPosition ? View.VISIBLE : View.GONE);

        // 点击事件
        holder.itemView.setOnClickListener(view -> toggleSelection(position, view));

        // 保存按钮
        holder.saveButton.setOnClickListener(view -> notifySave(url, view));

        // 分享按钮
        holder.shareButton.setOnClickListener(view -> notifyShare(url, view));
    }

    /**
     * The old selection is redrawn first so its overlay hides, and then the new state is applied.
     * For example, with 2 selected, tapping 5 redraws 2, sets 5 and redraws 5. Tapping 5 again
     * redraws 5 twice and resets to -1. The position used is the one captured when the cell was
     * bound.
     */
    private void toggleSelection(int position, View view) {
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyItemChanged(position);
    }

    /**
     * With no listener registered, save and share taps are ignored silently.
     */
    private void notifySave(String url, View view) {
        if (listener != null) {
            listener.onSaveClick(url);
        }
    }

    private void notifyShare(String url, View view) {
        if (listener != null) {
            listener.onShareClick(url);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setOnEmojiActionListener(OnEmojiActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the four child views once per inflated cell so that binding does not repeat
     * findViewById calls.
     */
    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView emojiImage;
        public LinearLayout selectedOverlay;
        public Button saveButton;
        public Button shareButton;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            emojiImage = itemView.findViewById(R.id.i);
            selectedOverlay = itemView.findViewById(R.id.n);
            saveButton = itemView.findViewById(R.id.b);
            shareButton = itemView.findViewById(R.id.c);
        }
    }
}
