/*
 * Binds a list of image address strings to grid cells inflated from item_fire, loading each one
 * into a RoundAngleImageView with Glide. A host creates the adapter with a context and a list,
 * registers an OnItemClickListener before the first bind, then attaches the adapter to a
 * RecyclerView. A click reports the row's content layout and its current layout position back to
 * the host.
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

import com.bumptech.glide.Glide;
import com.bralerix.emojidown.R;
import com.bralerix.emojidown.widget.RoundAngleImageView;

import java.util.List;

public class FireAdapter extends RecyclerView.Adapter<FireAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The caller's list is held by reference; getItemCount reads its size on every call, so the
     * caller's later edits show up after a notify call.
     */
    private List<String> mList;

    public FireAdapter(Context context, List<String> list) {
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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide is scoped to mContext and loads the string at this position into the cell's image
        // view, replacing whatever a recycled holder showed before.
        Glide.with(mContext).load(mList.get(position)).into(holder.imageView);
        // The handler is attached only if a listener was set before this row was bound; rows bound
        // earlier get no click handler until they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    // The position is read at click time rather than captured at bind time, so a
                    // row that has moved since binding still reports its present index.
                    int pos = holder.getLayoutPosition();
                    // The listener receives the inner RelativeLayout, not the clicked itemView.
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
