/*
 * Lets the user choose which stored sleep-music items are selected, with at most six selected at
 * once. It reads the full item list as JSON through SPUtil under one key and shows it with
 * MusicManagerAdapter. Each add or remove flips the item's selected flag, writes the whole list
 * back at once and refreshes that row. Removing the song that SleepMusicActivity reports as
 * playing is refused, and the page closes when the headset is missing or disconnected. finish
 * returns RESULT_OK only if some flag changed.
 */
package com.priderio.music.module.ui.activity.sleep;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priderio.music.base.vm.AppViewModelKt;
import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.activity.utils.ControlUtils;
import com.priderio.music.module.ui.databinding.ActivityMusicManagerBinding;
import com.priderio.music.module.ui.uitls.SPUtil;
import com.selviro.ai.ui.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 助眠音乐管理页面
 */
public class MusicManagerActivity extends BaseActivity<ActivityMusicManagerBinding> {

    private static final String KEY_SLEEP_MUSIC_DATA = "sleep_music_data";
    /** 最大选中数量 */
    private static final int MAX_SELECTED_COUNT = 6;

    /**
     * The one list the adapter shows; edits to its items are what saveMusicList writes.
     */
    private final List<SleepMusicItem> allMusicList = new ArrayList<>();
    private MusicManagerAdapter adapter;
    /**
     * Set by every successful add or remove; finish uses it to choose the result.
     */
    private boolean dataChanged = false;

    @Override
    protected ActivityMusicManagerBinding getViewBinding() {
        return ActivityMusicManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        adapter = new MusicManagerAdapter();
        binding.rvAsleepMusicAdd.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadMusicData();
        observeHeadset();
    }

    private void observeHeadset() {
        AppViewModelKt.getAppViewModel().headset.observe(this, it -> {
            // A null value is treated like a disconnected headset: the ControlUtils flags are set
            // and the page closes.
            if (it == null || !it.isConnected()) {
                System.out.println("=====it======" + it);
                ControlUtils.isToHeadsetActivity_s = "head";
                ControlUtils.isToHeadsetActivity = false;
                this.finish();
            }
        });
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        adapter.setOnItemActionListener(new MusicManagerAdapter.OnItemActionListener() {
            @Override
            public void onAddClick(int position) {
                handleAdd(position);
            }

            @Override
            public void onRemoveClick(int position) {
                handleRemove(position);
            }
        });
    }

    /**
     * 从本地存储加载音乐数据
     */
    private void loadMusicData() {
        // Defaults to an empty string, so a missing key shows an empty list.
        String json = (String) SPUtil.getInstance().get(this, KEY_SLEEP_MUSIC_DATA, "");
        if (TextUtils.isEmpty(json)) {
            allMusicList.clear();
            adapter.setList(allMusicList);
            return;
        }
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<SleepMusicItem>>() {}.getType();
            // Gson can return null for input such as the JSON literal null, hence the check below.
            List<SleepMusicItem> list = gson.fromJson(json, listType);
            allMusicList.clear();
            if (list != null) {
                allMusicList.addAll(list);
            }
            adapter.setList(allMusicList);
        } catch (Exception e) {
            e.printStackTrace();
            allMusicList.clear();
            adapter.setList(allMusicList);
        }
    }

    /**
     * 选中音乐（会保存到本地存储）
     */
    private void handleAdd(int position) {
        // Positions outside the list, such as -1 from a row that is no longer bound, are ignored.
        if (!isValidPosition(position)) return;
        
        // 检查选中音乐数量限制
        int currentCount = getSelectedCount();
        // The limit is checked before the item itself: with six selected, every add shows the
        // limit toast.
        if (currentCount >= MAX_SELECTED_COUNT) {
            Toast.makeText(this, getString(R.string.sleep_music_manager_limit), Toast.LENGTH_SHORT).show();
            return;
        }
        
        SleepMusicItem item = allMusicList.get(position);
        if (item.isSelected()) return;
        
        item.setSelected(true);
        saveMusicList();
        adapter.notifyItemChanged(position);
        dataChanged = true;
    }

    /**
     * 取消选中（会保存到本地存储）
     */
    private void handleRemove(int position) {
        if (!isValidPosition(position)) return;
        
        SleepMusicItem item = allMusicList.get(position);
        if (!item.isSelected()) return;
        
        // 检查是否为当前播放的音乐
        int currentSongId = SleepMusicActivity.getCurrentPlayingSongId(this);
        // An id of 0 or below means no song is playing, so any selected item can be removed.
        if (currentSongId > 0 && item.getSongId() == currentSongId) {
            Toast.makeText(this, getString(R.string.sleep_music_manager_cannot_remove_playing), Toast.LENGTH_SHORT).show();
            return;
        }
        
        item.setSelected(false);
        saveMusicList();
        adapter.notifyItemChanged(position);
        dataChanged = true;
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < allMusicList.size();
    }

    private int getSelectedCount() {
        int count = 0;
        for (SleepMusicItem item : allMusicList) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 保存音乐列表到本地存储
     */
    private void saveMusicList() {
        try {
            Gson gson = new Gson();
            // The whole list is written, unselected items included, so storage keeps the full set
            // of items.
            String json = gson.toJson(allMusicList);
            SPUtil.getInstance().put(this, KEY_SLEEP_MUSIC_DATA, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Without a change, the default result is left in place.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
