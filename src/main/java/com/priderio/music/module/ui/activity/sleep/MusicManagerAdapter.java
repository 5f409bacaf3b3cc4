/*
 * Binds the rows of the music-management list. Each row shows the item's localized name, dark when
 * selected and light when not, and either an add or a remove button depending on the selected
 * flag. Button taps are passed on as adapter positions to one OnItemActionListener, which changes
 * the data and refreshes the row.
 */
package com.priderio.music.module.ui.activity.sleep;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.databinding.ItemSoothingMusicManagerBinding;

import java.util.Locale;

/**
 * 助眠音乐管理列表 Adapter
 * 显示中英文双语，根据当前语言选择显示
 */
public class MusicManagerAdapter extends BaseQuickAdapter<SleepMusicItem, BaseViewHolder> {

    /**
     * Gets the tapped row's adapter position, which can be -1 when the row is no longer bound.
     */
    public interface OnItemActionListener {
        void onAddClick(int position);
        void onRemoveClick(int position);
    }

    private OnItemActionListener itemActionListener;

    public MusicManagerAdapter() {
        super(R.layout.item_soothing_music_manager);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SleepMusicItem item) {
        // Binds to the recycled row view on every call, so the click handlers set below replace
        // those of the item shown before.
        ItemSoothingMusicManagerBinding binding = ItemSoothingMusicManagerBinding.bind(holder.itemView);
        
        // 根据当前语言显示名称
        String displayName = getDisplayName(item);
        binding.tvName.setText(displayName);

        // 根据选中状态设置名称颜色
        binding.tvName.setTextColor(item.isSelected() ? 
            getContext().getColor(com.priderio.music.resource.R.color.c_1e1e1e) : 
            getContext().getColor(com.priderio.music.resource.R.color.c_d9d9d9));

        // 显示操作按钮
        boolean isSelected = item.isSelected();
        // Exactly one button is visible: add for unselected items, remove for selected ones.
        binding.ivAdd.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        binding.ivRemove.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // 设置加号点击事件
        binding.ivAdd.setOnClickListener(v -> {
            if (itemActionListener != null) {
                // The position is read at click time rather than at bind time, so it follows later
                // inserts or moves.
                itemActionListener.onAddClick(holder.getAdapterPosition());
            }
        });

        // 设置减号点击事件
        binding.ivRemove.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onRemoveClick(holder.getAdapterPosition());
            }
        });
    }
    
    /**
     * 根据当前语言获取显示名称
     */
    private String getDisplayName(SleepMusicItem item) {
        // Uses the first locale of the current configuration.
        Locale locale = getContext().getResources().getConfiguration().getLocales().get(0);
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            
            // Chinese with region TW, HK or MO prefers the traditional name, other Chinese prefers
            // simplified, and any other language prefers English.
            if ("zh".equalsIgnoreCase(language)) {
                // 中文
                if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country)) {
                    // 繁体中文
                    return safeString(item.getNameZhTW(), item.getNameZhCN(), item.getNameEn());
                } else {
                    // 简体中文
                    return safeString(item.getNameZhCN(), item.getNameZhTW(), item.getNameEn());
                }
            } else {
                // 英文或其他语言
                return safeString(item.getNameEn(), item.getNameZhCN(), item.getNameZhTW());
            }
        }
        
        // 默认返回简体中文
        return safeString(item.getNameZhCN(), item.getNameZhTW(), item.getNameEn());
    }
    
    /**
     * Returns the first non-empty of the first two names, else the third, or "" when that is null:
     * ("", "A", null) gives "A" and (null, "", null) gives "".
     */
    private String safeString(String preferred, String fallback1, String fallback2) {
        if (preferred != null && !preferred.isEmpty()) {
            return preferred;
        }
        if (fallback1 != null && !fallback1.isEmpty()) {
            return fallback1;
        }
        return fallback2 != null ? fallback2 : "";
    }
}
