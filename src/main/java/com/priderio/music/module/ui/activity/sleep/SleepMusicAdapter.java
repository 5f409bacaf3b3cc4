/*
 * Binds the rows of the sleep-music list from a list the caller supplies. Each row shows the
 * item's localized name, falling back across the traditional Chinese, simplified Chinese and
 * English names, plus its picture from a resource id. A playing indicator is visible and started
 * only for items whose playing flag is set.
 */
package com.priderio.music.module.ui.activity.sleep;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.databinding.ItemSoothingMusicBinding;

import java.util.List;
import java.util.Locale;

/**
 * 助眠音乐列表 Adapter
 * 显示中英文双语，根据当前语言选择显示
 */
public class SleepMusicAdapter extends BaseQuickAdapter<SleepMusicItem, BaseViewHolder> {

    public SleepMusicAdapter(List<SleepMusicItem> list) {
        // Hands the caller's list to the base adapter as its data.
        super(R.layout.item_soothing_music, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SleepMusicItem item) {
        ItemSoothingMusicBinding binding = ItemSoothingMusicBinding.bind(holder.itemView);
        
        // 根据当前语言显示名称
        String displayName = getDisplayName(item);
        binding.tvName.setText(displayName);

        // The picture is set for a positive resource id and cleared otherwise.
        if (item.getResourceId() > 0) {
            binding.ivPic.setImageResource(item.getResourceId());
        } else {
            binding.ivPic.setImageDrawable(null);
        }

        // Other rows use INVISIBLE, so the indicator keeps its layout space, and stop() halts an
        // indicator that a recycled row started for an earlier item.
        if (item.isPlaying()) {
            binding.ivPicPlaying.setVisibility(View.VISIBLE);
            binding.ivPicPlaying.start();
        } else {
            binding.ivPicPlaying.setVisibility(View.INVISIBLE);
            binding.ivPicPlaying.stop();
        }
    }
    
    /**
     * 根据当前语言获取显示名称
     */
    private String getDisplayName(SleepMusicItem item) {
        // Under Chinese, region TW, HK or MO puts the traditional name first and other regions the
        // simplified one; other languages put English first.
        Locale locale = getContext().getResources().getConfiguration().getLocales().get(0);
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            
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
     * Example: (null, "", "B") returns "B", and a null last choice gives "".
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
