/*
 * Binds a list of LightBean entries to item_light rows. Each row shows its name in the bean's own
 * color over the bean's shape background, and taps are reported to one registered listener. The
 * constructor keeps the caller's list by reference without copying it. getItemCount and
 * onBindViewHolder read that list directly, and nothing here calls a notify method when it
 * changes.
 */
package com.priderio.music.module.ui.activity.light.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.activity.light.bean.LightBean;

import java.util.List;

public class LightAdapter extends RecyclerView.Adapter<LightAdapter.LightHolder> {
    /**
     * Holds at most one listener. It is null until setOnItemClickListener is called, and taps
     * before then are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(LightBean bean);
    }

    private List<LightBean> mData;

    @NonNull
    @Override
    public LightHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    private LightHolder createViewHolder(ViewGroup parent) {

        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_light, parent, false);
        return new LightHolder(view);
    }

    public LightAdapter(List<LightBean> mData) {
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(@NonNull LightHolder holder, @SuppressLint("RecyclerView") int position) {
        LightBean lightBean = mData.get(position);
        holder.tv.setText(lightBean.getNameRes());
        // Color.parseColor expects a string such as "#829BC4". A value it cannot parse throws
        // IllegalArgumentException while the row is being bound.
        holder.tv.setTextColor(Color.parseColor(lightBean.getColorRes()));
        holder.ll.setBackgroundResource(lightBean.getShapeRes());
        // A fresh click listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled row always reports the bean it currently shows.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(lightBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The non-static holder looks up the text view and the clickable container once per inflated
     * row, so binding does not repeat findViewById.
     */
    class LightHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout ll;

        public LightHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tvLight);
            ll = itemView.findViewById(R.id.llLight);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
