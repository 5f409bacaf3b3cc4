/*
 * Binds LightBean entries to item_light_mode cells that show a name and an icon, and forwards a
 * tap on a cell to a single optional listener. It has the same shape as LightAdapter but its own
 * listener interface and holder, and it does not read the bean's color string. The list passed to
 * the constructor is kept by reference and read on every bind and count.
 */
package com.priderio.music.module.ui.activity.light.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.activity.light.bean.LightBean;

import java.util.List;

public class LightModeAdapter extends RecyclerView.Adapter<LightModeAdapter.LightHolder> {
    /**
     * Stays null until setOnItemClickListener is called. Clicks that arrive before then do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(LightBean bean);
    }

    private List<LightBean> mData;

    @NonNull
    @Override
    public LightModeAdapter.LightHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    private LightModeAdapter.LightHolder createViewHolder(ViewGroup parent) {

        // The item_light_mode layout must contain tvLight, ivMode and llLight, or the holder's
        // lookups return null and binding fails.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_light_mode, parent, false);
        return new LightModeAdapter.LightHolder(view);
    }

    public LightModeAdapter(List<LightBean> mData) {
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(@NonNull LightModeAdapter.LightHolder holder, @SuppressLint("RecyclerView") int position) {
        LightBean lightBean = mData.get(position);
        holder.tv.setText(lightBean.getNameRes());
        // getShapeRes is used as an image resource here, so the drawables given to this adapter
        // are icons such as icon_monochrome rather than background shapes.
        holder.iv.setImageResource(lightBean.getShapeRes());
        // The listener is reassigned on each bind and captures this position's bean, so a recycled
        // cell never reports the entry it showed earlier.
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
     * The holder resolves three views once when a cell is inflated. As an inner class, it also
     * keeps a reference to its adapter.
     */
    class LightHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;
        LinearLayout ll;

        public LightHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tvLight);
            iv = itemView.findViewById(R.id.ivMode);
            ll = itemView.findViewById(R.id.llLight);

        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
