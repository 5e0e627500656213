/*
 * Fills item_fire grid cells from EmojiBean entries, setting each image from a drawable resource
 * and showing the tv_gif label only for entries whose type is 1. The wiring matches FireAdapter:
 * register the OnItemClickListener before binding. Clicks then report the row's content layout
 * with its current layout position.
 */
package com.bralerix.emojidown.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.emojidown.R;
import com.bralerix.emojidown.bean.EmojiBean;
import com.bralerix.emojidown.widget.RoundAngleImageView;

import java.util.List;

/**
 * Uses the same item layout as FireAdapter, but each row comes from an EmojiBean whose path is a
 * drawable resource id rather than a URL.
 */
public class MakingAdapter extends RecyclerView.Adapter<MakingAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The list is held by reference; each bean supplies a drawable id through getPath and a type
     * flag through getType.
     */
    private List<EmojiBean> mList;

    public MakingAdapter(Context context, List<EmojiBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_fire, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Context.getDrawable(int) only exists from API 21, which this annotation declares for the
     * method.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The drawable is read synchronously from resources without Glide, so the id must name a
        // drawable of this app, or getDrawable throws Resources.NotFoundException.
        holder.imageView.setImageDrawable(mContext.getDrawable(mList.get(position).getPath()));
        // Both branches set the visibility because holders are recycled, and a cell reused from a
        // type 1 row would otherwise keep its label. For example, type 1 gives VISIBLE, while type
        // 0 or 2 gives GONE.
        if(mList.get(position).getType() ==1)
            holder.tvGif.setVisibility(View.VISIBLE);
        else
            holder.tvGif.setVisibility(View.GONE);
        // The handler is attached on each bind, and only if a listener exists at that moment.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    // The position is read at click time, so a row that moved since binding
                    // reports its present index.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llContent, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field is private but read directly by the enclosing adapter, which Java allows for
         * nested classes.
         */
        private TextView tvGif;
        public RoundAngleImageView imageView;
        public RelativeLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
            llContent = itemView.findViewById(R.id.ll_content);
            tvGif = itemView.findViewById(R.id.tv_gif);
        }
    }
}
