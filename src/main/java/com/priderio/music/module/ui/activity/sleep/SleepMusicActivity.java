/*
 * Runs a sleep-sounds screen that shows up to six chosen sounds, plays them through a shared
 * ExoPlayerManager, and pauses playback when a countdown timer ends. The full sound catalogue is
 * read once from the bundled sleep.json, then stored as JSON through SPUtil, and every read
 * decodes that stored copy again. Taps on the list or the cover image call playMusic or pause the
 * player, and updatePlayingState then syncs the item flags, adapter and saved last-played keys. A
 * 200 ms poll keeps the 0–16 volume slider matched to the system music volume. The screen closes
 * itself as soon as the headset LiveData reports no connected headset.
 */
package com.priderio.music.module.ui.activity.sleep;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priderio.music.base.data.Headset;
import com.priderio.music.base.vm.AppViewModelKt;
import com.priderio.music.module.ui.activity.utils.ControlUtils;
import com.priderio.music.module.ui.databinding.ActivitySleepMusicBinding;
import com.priderio.music.module.ui.uitls.FileUtil;
import com.priderio.music.module.ui.uitls.SPUtil;
import com.priderio.music.resource.R;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SleepMusicActivity extends BaseActivity<ActivitySleepMusicBinding> {

    /**
     * Holds only the displayed subset (at most six selected items); initData, click handling and
     * updatePlayingState all read its data, so initRecyclerView must create it before any of them
     * run.
     */
    private SleepMusicAdapter adapter;
    private ExoPlayerManager playerManager;
    private static final String ASSETS_SLEEP_JSON = "sleep.json";

    /**
     * Last system volume on the 0–16 slider scale seen by the poll; -1 means no reading yet, so
     * the next poll always counts as a change.
     */
    private int lastSystemVolume = -1;
    /**
     * Set while the slider itself is writing the system volume, so checkVolumeChange and
     * updateVolumeFromSystem do not push a value back into the slider in the middle of that write.
     */
    private boolean isUpdatingVolume = false;

    private static final String KEY_SLEEP_MUSIC_DATA = "sleep_music_data";
    private static final String KEY_SLEEP_MUSIC_INITIALIZED = "sleep_music_initialized";
    private static final String KEY_LAST_PLAYED_SONG_ID = "last_played_song_id";
    private static final String KEY_LAST_PLAYING_STATE = "last_playing_state";
    private static final String KEY_CURRENT_PLAYING_SONG_ID = "current_playing_song_id";

    private static final String KEY_SLEEP_TIMER_MINUTES = "sleep_timer_minutes";
    /**
     * Used when no timer is stored or a negative one is read; a stored 0 means no limit.
     */
    private static final int DEFAULT_TIMER_MINUTES = 30;

    /**
     * Chooses the initially selected items by their zh-CN name, but only during the one-time
     * import in initSleepMusicData.
     */
    private static final List<String> DEFAULT_SELECTED_SONGS = Arrays.asList(
            "水下", "竹林里的风", "河流", "田野", "水流", "中火"
    );

    /**
     * Default selection by song id, used by resetToDefaultSongs and getDefaultSelectedSongIds
     * instead of the name list.
     */
    private static final List<Integer> DEFAULT_SELECTED_SONG_IDS = Arrays.asList(
            10111, 10109, 10117, 10114, 10127, 10104
    );

    private static final int REQUEST_CODE_SET_TIME = 1001;
    private static final int REQUEST_CODE_MANAGE_MUSIC = 1002;
    private AudioManager audioManager;
    private Handler volumeCheckHandler;
    private Runnable volumeCheckRunnable;

    private Handler countDownHandler;
    private Runnable countDownRunnable;
    /**
     * Seconds left on the timer; stopCountDown keeps this value, so a later startCountDown
     * continues from it rather than from the full duration.
     */
    private int remainingSeconds = 0;
    private int timerMinutes = DEFAULT_TIMER_MINUTES;
    private boolean isCountDownRunning = false;
    private long startTime = 0;
    /**
     * Wall-clock end of the running countdown in milliseconds; stopCountDown sets it to 0, and
     * onResume treats 0 as not expired.
     */
    private long endTime = 0;

    @Override
    protected ActivitySleepMusicBinding getViewBinding() {
        return ActivitySleepMusicBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        playerManager = ExoPlayerManager.getInstance(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The list has to be loaded into the adapter before restoreLastPlayedMusic, which looks up
        // the saved song among the displayed items.
        loadMusicList();
        initPlayerListener();
        restoreLastPlayedMusic();
        initTimer();

        observeHeadset();
    }

    private void observeHeadset() {
        AppViewModelKt.getAppViewModel().headset.observe(this, new Observer<Headset>() {
            @Override
            public void onChanged(Headset it) {

                // A null value counts as disconnected, so an empty LiveData also closes the
                // screen.
                if (it == null || !it.isConnected()) {
                    System.out.println("=====it======" + it);

                    // Pause work runs only if sound is actually playing, but the screen finishes
                    // in every disconnected case.
                    if (playerManager != null && playerManager.isPlaying()) {
                        playerManager.pause();

                        binding.sivPic.setSelected(false);
                        SleepMusicItem currentItem = playerManager.getCurrentAudio();
                        updatePlayingState(currentItem, false);

                        stopCountDown();
                    }

                    ControlUtils.isToHeadsetActivity_s = "head";
                    ControlUtils.isToHeadsetActivity = false;
                    finish();
                }
            }
        });
    }

    private void initPlayerListener() {
        ExoPlayerManager manager = ExoPlayerManager.getInstance(this);
        manager.setPlaybackListener(new ExoPlayerManager.OnPlaybackListener() {
            @Override
            public void onPlaybackProgress(long currentPosition, long duration) {
            }

            @Override
            public void onPlaybackStateChanged(boolean isPlaying) {
                // When playback starts, the timer starts or shows the unlimited label; any stop
                // clears every playing flag and stops the countdown while keeping
                // remainingSeconds.
                if (isPlaying) {
                    handleTimerStateOnPlay();
                } else {
                    updatePlayingState(null, false);
                    stopCountDown();
                }
            }

            @Override
            public void onTrackChanged(SleepMusicItem audio) {
                if (audio != null) {
                    // The track passed in may be a different object from the stored items, so it
                    // is matched by song id; tracks not in the stored list change nothing.
                    List<SleepMusicItem> musicList = getSleepMusicList();

                    SleepMusicItem foundItem = null;
                    if (musicList != null) {
                        for (SleepMusicItem item : musicList) {
                            if (item.getSongId() == audio.getSongId()) {
                                foundItem = item;
                                break;
                            }
                        }
                    }
                    if (foundItem != null) {
                        updatePlayingState(foundItem, true);
                        saveLastPlayedMusic(foundItem.getSongId(), true);
                        saveCurrentPlayingSongId(foundItem.getSongId());
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new SleepMusicAdapter(new ArrayList<>());
        binding.rvAsleepMusic.setAdapter(adapter);
        binding.rvAsleepMusic.setHasFixedSize(true);

        // Clicks are routed by adapter position, which onMusicItemClick checks against the current
        // data size.
        adapter.setOnItemClickListener((adapter1, view, position) -> onMusicItemClick(position));
    }

    private void loadMusicList() {
        // Imports the asset on first run only; later calls just read the stored JSON.
        initSleepMusicData();

        List<SleepMusicItem> allMusicList = getSleepMusicList();
        if (allMusicList == null || allMusicList.isEmpty()) {
            return;
        }

        List<SleepMusicItem> selectedList = new ArrayList<>();
        for (SleepMusicItem item : allMusicList) {
            if (item.isSelected()) {
                selectedList.add(item);
            }
        }

        // Keeps the first six selected items in stored order, e.g. eight selected items show the
        // first six; subList is a view backed by selectedList.
        List<SleepMusicItem> displayList = selectedList.size() > 6 ? selectedList.subList(0, 6) : selectedList;
        adapter.setList(displayList);
    }

    @Override
    protected void initListener() {
        // Back is blocked while audio plays, so the user must pause before leaving this screen.
        binding.ivBack.setOnClickListener(v -> {
            if (playerManager != null && playerManager.isPlaying()) {
                Toast.makeText(this, getString(R.string.toast_please_pause_music_first), Toast.LENGTH_SHORT).show();
                return;
            }
            finish();
        });

        binding.sivPic.setOnClickListener(v -> {
            // The cover's selected state stands for playing, so a tap toggles between pause and
            // play.
            if (binding.sivPic.isSelected()) {
                playerManager.pause();
                binding.sivPic.setSelected(false);
                SleepMusicItem currentItem = playerManager.getCurrentAudio();
                updatePlayingState(currentItem, false);
            } else {
                List<SleepMusicItem> musicList = adapter.getData();
                if (musicList != null && !musicList.isEmpty()) {
                    List<SleepMusicItem> currentPlayList = playerManager.getAudioList();
                    // An empty player queue means nothing has been loaded yet, so the displayed
                    // list becomes the queue and its first item starts; otherwise the current
                    // track resumes.
                    if (currentPlayList == null || currentPlayList.isEmpty()) {
                        playerManager.setAudioList(musicList);
                        playerManager.playAudioByIndex(0);
                        SleepMusicItem firstItem = musicList.get(0);
                        if (firstItem != null) {
                            binding.sivPic.setImageResource(firstItem.getResourceId());
                            updatePlayingState(firstItem, true);
                        }
                        handleTimerStateOnPlay();
                    } else {
                        playerManager.play();
                        SleepMusicItem currentItem = playerManager.getCurrentAudio();
                        if (currentItem != null) {
                            updatePlayingState(currentItem, true);
                        }
                        handleTimerStateOnPlay();
                    }
                }
                // Set after the play branch even when the displayed list is empty and nothing was
                // started.
                binding.sivPic.setSelected(true);
            }
        });

        initVolumeControl();

        // Changing the selection is only allowed while paused; on return, onActivityResult reloads
        // the list and the last-played state.
        binding.tvManage.setOnClickListener(v -> {
            if (playerManager != null && playerManager.isPlaying()) {
                Toast.makeText(this, getString(R.string.toast_please_pause_music_first), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, MusicManagerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_MANAGE_MUSIC);
            }
        });

        binding.tvTime.setOnClickListener(v -> {
            Intent intent = new Intent(this, TimeActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SET_TIME);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and data are not read: coming back from either screen always reloads from
        // storage.
        if (requestCode == REQUEST_CODE_SET_TIME) {
            loadTimerMinutes();
            // Reset refills remainingSeconds with the new full duration, e.g. a new 45 min setting
            // gives 2700 s, and startCountDown then runs from that value if playing.
            resetCountDown();

            if (playerManager.isPlaying()) {
                handleTimerStateOnPlay();
            } else {
                if (timerMinutes <= 0) {
                    setUnlimitedLabel();
                }
            }
        }

        else if (requestCode == REQUEST_CODE_MANAGE_MUSIC) {
            loadMusicList();
            restoreLastPlayedMusic();
        }
    }

    /**
     * Maps the stream volume onto the slider's 0–16 range with truncation, e.g. max 15 and current
     * 7 gives 7 * 16 / 15 = 7.46, so 7. Returns 8, the midpoint, if there is no AudioManager or
     * the max is 0.
     */
    private int getSystemVolume() {
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (maxVolume > 0) {
                return (int) (currentVolume * 16.0f / maxVolume);
            }
        }
        return 8;
    }

    private void setSystemVolume(int percent) {
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Converts slider steps back to stream steps, e.g. slider 8 with max 15 gives 8 * 15 /
            // 16 = 7.5, truncated to 7, then clamped to 0..max.
            int targetVolume = (int) (percent * maxVolume / 16.0f);
            targetVolume = Math.max(0, Math.min(maxVolume, targetVolume));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
            // Reads the volume back after the write so the next poll does not take the device's
            // rounded value for an outside change.
            lastSystemVolume = getSystemVolume();
        }
    }

    private void initVolumeControl() {
        int currentVolume = getSystemVolume();
        // Seeds the slider from the current system volume before the change listener is added, so
        // this first setValue does not write the volume back.
        binding.sVolumePercent.setValue(currentVolume);
        updateVolumeText(currentVolume);

        registerVolumeObserver();

        binding.sVolumePercent.addOnChangeListener((slider, value, fromUser) -> {
            // Only user drags write the system volume; setValue calls from the poll arrive with
            // fromUser false and are ignored.
            if (fromUser && !isUpdatingVolume) {
                isUpdatingVolume = true;
                int percent = (int) value;
                setSystemVolume(percent);
                updateVolumeText(percent);
                isUpdatingVolume = false;
            }
        });
    }

    /**
     * The handler and runnable are created once and reused, so unregisterVolumeObserver can remove
     * the same runnable later.
     */
    private void registerVolumeObserver() {
        if (volumeCheckHandler == null) {
            volumeCheckHandler = new Handler(Looper.getMainLooper());
        }
        if (volumeCheckRunnable == null) {
            volumeCheckRunnable = new Runnable() {
                @Override
                public void run() {
                    checkVolumeChange();
                    if (volumeCheckHandler != null) {
                        // Reposts itself every 200 ms on the main looper until removeCallbacks in
                        // unregisterVolumeObserver stops the loop.
                        volumeCheckHandler.postDelayed(this, 200);
                    }
                }
            };
        }

        lastSystemVolume = getSystemVolume();

        if (volumeCheckHandler != null && volumeCheckRunnable != null) {
            volumeCheckHandler.post(volumeCheckRunnable);
        }
    }

    private void unregisterVolumeObserver() {
        if (volumeCheckHandler != null && volumeCheckRunnable != null) {
            volumeCheckHandler.removeCallbacks(volumeCheckRunnable);
        }
        // Resetting to -1 makes the first poll after the next register update the slider even if
        // the volume did not change.
        lastSystemVolume = -1;
    }

    private void checkVolumeChange() {
        if (!isUpdatingVolume) {
            int currentSystemVolume = getSystemVolume();
            // Only a change in the 0–16 value updates the slider, so stream changes too small to
            // move it are not shown.
            if (currentSystemVolume != lastSystemVolume) {
                lastSystemVolume = currentSystemVolume;
                binding.sVolumePercent.setValue(currentSystemVolume);
                updateVolumeText(currentSystemVolume);
            }
        }
    }

    /**
     * Unlike checkVolumeChange, this always refreshes the slider, so onResume shows the current
     * volume at once.
     */
    private void updateVolumeFromSystem() {
        if (!isUpdatingVolume) {
            int currentVolume = getSystemVolume();
            lastSystemVolume = currentVolume;
            binding.sVolumePercent.setValue(currentVolume);
            updateVolumeText(currentVolume);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerVolumeObserver();
        updateVolumeFromSystem();

        if (isCountDownRunning) {
            long currentTime = System.currentTimeMillis();

            // The countdown kept running while hidden, but if endTime passed before the last tick
            // ran, this finishes the timer here: pause, clear flags and refill the display.
            if (endTime > 0 && currentTime >= endTime) {
                stopCountDown();
                playerManager.pause();
                binding.sivPic.setSelected(false);
                SleepMusicItem currentItem = playerManager.getCurrentAudio();
                updatePlayingState(currentItem, false);
                resetCountDown();
            } else {
                // Otherwise the countdown gets a new end time based on the seconds left.
                resumeCountDown();
            }
        } else {
            // With no countdown running but audio playing, the timer is started so playback still
            // has a limit.
            if (playerManager.isPlaying()) {
                handleTimerStateOnPlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterVolumeObserver();

        // A running countdown keeps ticking while the screen is hidden, so it can still pause
        // playback when it ends.
        if (!isCountDownRunning) {
            stopCountDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerManager != null) {
            // Clears the listener on the shared player so later playback events no longer reach
            // this screen's views.
            playerManager.setPlaybackListener(null);
        }
    }

    private void updateVolumeText(int percent) {
        // Turns the 0–16 slider value into a percent shown in the text, e.g. 8 gives 50 and 5
        // gives 31.25, truncated to 31.
        int displayPercent = (int) (percent * 100.0f / 16.0f);
        binding.tvVolume.setText(getString(com.priderio.music.module.ui.R.string.volume_percent, displayPercent));
    }

    private void onMusicItemClick(int position) {
        // Returns early on a null adapter or a stale position, e.g. a click delivered after the
        // list has shrunk.
        if (adapter == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }

        SleepMusicItem item = adapter.getData().get(position);
        if (item == null) {
            return;
        }

        SleepMusicItem currentPlayingItem = getCurrentPlayingItem();
        // Tapping the item already flagged as playing toggles pause and resume; tapping any other
        // item switches to it. The cover image is set to the tapped item in every case.
        if (currentPlayingItem != null && currentPlayingItem.getSongId() == item.getSongId()) {
            if (playerManager.isPlaying()) {
                playerManager.pause();
                updatePlayingState(null, false);
                binding.sivPic.setSelected(false);
            } else {
                playMusic(item);
                binding.sivPic.setSelected(true);
            }
        } else {
            playMusic(item);
            binding.sivPic.setSelected(true);
        }

        binding.sivPic.setImageResource(item.getResourceId());
    }

    /**
     * Uses the in-memory playing flags of the displayed items, not the player, so it returns the
     * first flagged item or null.
     */
    private SleepMusicItem getCurrentPlayingItem() {
        for (SleepMusicItem item : adapter.getData()) {
            if (item.isPlaying()) {
                return item;
            }
        }
        return null;
    }

    private void updatePlayingState(SleepMusicItem playingItem, boolean isPlaying) {
        // -1 stands for no song; only positive ids ever match, so a null item or a song id of 0 or
        // less clears every flag.
        int playingSongId = -1;
        if (playingItem != null) {
            playingSongId = playingItem.getSongId();
        }

        for (SleepMusicItem item : adapter.getData()) {
            if (playingSongId > 0 && item.getSongId() == playingSongId) {
                item.setPlaying(isPlaying);
            } else {
                item.setPlaying(false);
            }
        }

        // This is a fresh decode of the stored list; flags set on it are not written back here.
        List<SleepMusicItem> allMusicList = getSleepMusicList();
        if (allMusicList != null) {
            for (SleepMusicItem item : allMusicList) {
                if (playingSongId > 0 && item.getSongId() == playingSongId) {
                    item.setPlaying(isPlaying);
                } else {
                    item.setPlaying(false);
                }
            }
        }

        // Saves the last song together with the state, e.g. pausing song 10111 keeps id 10111 with
        // false, so restoreLastPlayedMusic can show it again later.
        if (playingSongId > 0) {
            saveLastPlayedMusic(playingSongId, isPlaying);
        } else {
            saveLastPlayedMusic(-1, false);
        }

        // The current-playing id is stored only while playing; every other case writes -1, which
        // getCurrentPlayingSongId reports to other screens.
        if (isPlaying && playingSongId > 0) {
            saveCurrentPlayingSongId(playingSongId);
        } else {
            saveCurrentPlayingSongId(-1);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the new selection by id: null or more than six ids are rejected, unknown ids are
     * ignored, and an empty list deselects everything. It then saves and redisplays the list.
     */
    public void updateDisplayList(List<Integer> selectedSongIds) {
        if (selectedSongIds == null || selectedSongIds.size() > 6) {
            return;
        }

        List<SleepMusicItem> allMusicList = getSleepMusicList();
        if (allMusicList == null) {
            return;
        }

        for (SleepMusicItem item : allMusicList) {
            boolean shouldSelect = selectedSongIds.contains(item.getSongId());
            item.setSelected(shouldSelect);
        }

        saveSleepMusicList(allMusicList);

        loadMusicList();
    }

    private void playMusic(SleepMusicItem item) {
        // Items whose raw resource was not found at import have id 0 and are skipped without
        // changing any state.
        if (item.getAudioResourceId() <= 0) {
            return;
        }

        updatePlayingState(item, true);

        binding.sivPic.setImageResource(item.getResourceId());
        binding.sivPic.setSelected(true);

        // The queue is all selected items in stored order, including any past the six displayed,
        // so the player can move on to those too.
        List<SleepMusicItem> allMusicList = getSleepMusicList();
        List<SleepMusicItem> selectedList = new ArrayList<>();
        for (SleepMusicItem music : allMusicList) {
            if (music.isSelected()) {
                selectedList.add(music);
            }
        }
        playerManager.setAudioList(selectedList);

        // indexOf relies on SleepMusicItem equality with the freshly decoded items; when the
        // tapped item is not found, the queue becomes just that one item.
        int index = selectedList.indexOf(item);
        if (index >= 0) {
            playerManager.playAudioByIndex(index);
        } else {
            List<SleepMusicItem> tempList = new ArrayList<>();
            tempList.add(item);
            playerManager.setAudioList(tempList);
            playerManager.playAudioByIndex(0);
        }

        // Starts the sleep timer, or shows unlimited, for every successful play request.
        handleTimerStateOnPlay();
    }

    private void stopMusic() {
        ExoPlayerManager manager = ExoPlayerManager.getInstance(this);
        manager.pause();

        updatePlayingState(null, false);
    }

    private void initSleepMusicData() {
        // The flag is written only after a successful parse, so a missing or empty asset retries
        // the import on the next load.
        boolean isInitialized = (Boolean) SPUtil.getInstance().get(this, KEY_SLEEP_MUSIC_INITIALIZED, false);

        if (isInitialized) {
            return;
        }

        String jsonStr = FileUtil.readFile(this, ASSETS_SLEEP_JSON, "UTF-8");
        if (jsonStr == null || jsonStr.isEmpty()) {
            return;
        }

        try {
            Gson gson = new Gson();
            List<SleepMusicItem> musicList = gson.fromJson(jsonStr, new TypeToken<List<SleepMusicItem>>() {
            }.getType());

            if (musicList != null) {
                for (SleepMusicItem item : musicList) {
                    // Both the cover drawable and the audio raw resource are looked up from the
                    // same lowercased fileName; getIdentifier returns 0 when no resource matches.
                    int resourceId = getDrawableResourceId(item.getFileName());
                    item.setResourceId(resourceId);

                    int audioResourceId = getRawResourceId(item.getFileName());
                    item.setAudioResourceId(audioResourceId);

                    if (DEFAULT_SELECTED_SONGS.contains(item.getNameZhCN())) {
                        item.setSelected(true);
                    }
                }

                // The resolved resource ids are stored with the items, so later reads skip the
                // lookup.
                String jsonStrToSave = gson.toJson(musicList);
                SPUtil.getInstance().put(this, KEY_SLEEP_MUSIC_DATA, jsonStrToSave);
                SPUtil.getInstance().put(this, KEY_SLEEP_MUSIC_INITIALIZED, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call decodes a new list from storage, so changes to its items last only after
     * saveSleepMusicList; empty or bad JSON gives an empty list.
     */
    public List<SleepMusicItem> getSleepMusicList() {
        String jsonStr = (String) SPUtil.getInstance().get(this, KEY_SLEEP_MUSIC_DATA, "");

        if (jsonStr == null || jsonStr.isEmpty()) {
            return new ArrayList<>();
        }

        try {
            Gson gson = new Gson();
            List<SleepMusicItem> musicList = gson.fromJson(jsonStr, new TypeToken<List<SleepMusicItem>>() {
            }.getType());
            return musicList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<SleepMusicItem> getAllMusicList() {
        return getSleepMusicList();
    }

    public List<Integer> getDisplayedSongIds() {
        List<SleepMusicItem> allMusicList = getSleepMusicList();
        List<Integer> songIds = new ArrayList<>();

        for (SleepMusicItem item : allMusicList) {
            if (item.isSelected()) {
                songIds.add(item.getSongId());
                // Stops at six ids, matching the cap used by loadMusicList for the displayed list.
                if (songIds.size() >= 6) {
                    break;
                }
            }
        }

        return songIds;
    }

    public static List<Integer> getDefaultSelectedSongIds() {
        // Returns a copy, so callers can change it without touching the default list.
        return new ArrayList<>(DEFAULT_SELECTED_SONG_IDS);
    }

    /**
     * Matches defaults by song id, unlike the first import, which matches by name.
     */
    public void resetToDefaultSongs() {
        List<SleepMusicItem> allMusicList = getSleepMusicList();
        if (allMusicList == null) {
            return;
        }

        for (SleepMusicItem item : allMusicList) {
            boolean shouldSelect = DEFAULT_SELECTED_SONG_IDS.contains(item.getSongId());
            item.setSelected(shouldSelect);
        }

        saveSleepMusicList(allMusicList);

        loadMusicList();
    }

    /**
     * Overwrites the whole stored catalogue, including selection and playing flags, with the given
     * list.
     */
    public void saveSleepMusicList(List<SleepMusicItem> musicList) {
        if (musicList == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(musicList);
            SPUtil.getInstance().put(this, KEY_SLEEP_MUSIC_DATA, jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveLastPlayedMusic(int songId, boolean isPlaying) {
        SPUtil.getInstance().put(this, KEY_LAST_PLAYED_SONG_ID, songId);
        SPUtil.getInstance().put(this, KEY_LAST_PLAYING_STATE, isPlaying);
    }

    private void saveCurrentPlayingSongId(int songId) {
        SPUtil.getInstance().put(this, KEY_CURRENT_PLAYING_SONG_ID, songId);
    }

    /**
     * Static so other screens can read the playing id with just a Context; -1 means nothing is
     * playing.
     */
    public static int getCurrentPlayingSongId(Context context) {
        return (Integer) SPUtil.getInstance().get(context, KEY_CURRENT_PLAYING_SONG_ID, -1);
    }

    /**
     * Three outcomes: no saved song shows the first displayed item paused; a saved song that is
     * still displayed gets back its flags and may replay; a saved song that is no longer displayed
     * falls back to the first displayed item.
     */
    private void restoreLastPlayedMusic() {
        int lastSongId = (Integer) SPUtil.getInstance().get(this, KEY_LAST_PLAYED_SONG_ID, -1);
        boolean lastPlayingState = (Boolean) SPUtil.getInstance().get(this, KEY_LAST_PLAYING_STATE, false);

        if (lastSongId <= 0) {
            List<SleepMusicItem> displayedMusicList = adapter.getData();
            if (displayedMusicList != null && !displayedMusicList.isEmpty()) {
                SleepMusicItem firstItem = displayedMusicList.get(0);
                if (firstItem != null) {
                    binding.sivPic.setImageResource(firstItem.getResourceId());
                    binding.sivPic.setSelected(false);
                    // Marking the first item as not playing also saves its id as the last-played
                    // song with state false.
                    updatePlayingState(firstItem, false);
                    // Loads the displayed list as the queue so that the cover's play button can
                    // resume it without starting the first item again.
                    playerManager.setAudioList(displayedMusicList);
                }
            }
            return;
        }

        List<SleepMusicItem> allMusicList = getSleepMusicList();
        SleepMusicItem lastPlayedItem = null;
        if (allMusicList != null) {
            for (SleepMusicItem item : allMusicList) {
                if (item.getSongId() == lastSongId) {
                    lastPlayedItem = item;
                    break;
                }
            }
        }

        if (lastPlayedItem != null) {
            List<SleepMusicItem> displayedMusicList = adapter.getData();
            SleepMusicItem displayedItem = null;
            for (SleepMusicItem item : displayedMusicList) {
                if (item.getSongId() == lastSongId) {
                    displayedItem = item;
                    break;
                }
            }

            // The saved song must be both in the catalogue and on screen; a song deselected in the
            // manager falls through to the default path below.
            if (displayedItem != null) {
                int songId = lastPlayedItem.getSongId();
                for (SleepMusicItem item : displayedMusicList) {
                    if (item.getSongId() == songId) {
                        item.setPlaying(lastPlayingState);
                    } else {
                        item.setPlaying(false);
                    }
                }

                if (allMusicList != null) {
                    for (SleepMusicItem item : allMusicList) {
                        if (item.getSongId() == songId) {
                            item.setPlaying(lastPlayingState);
                        } else {
                            item.setPlaying(false);
                        }
                    }
                }

                adapter.notifyDataSetChanged();

                binding.sivPic.setImageResource(lastPlayedItem.getResourceId());
                binding.sivPic.setSelected(lastPlayingState);

                if (lastPlayingState) {
                    SleepMusicItem finalLastPlayedItem = lastPlayedItem;
                    // Replays after 300 ms through the cover view's message queue; playMusic then
                    // rebuilds the queue and starts the timer.
                    binding.sivPic.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playMusic(finalLastPlayedItem);
                        }
                    }, 300);
                }

                return;
            }
        }

        List<SleepMusicItem> displayedMusicList = adapter.getData();
        if (displayedMusicList != null && !displayedMusicList.isEmpty()) {
            SleepMusicItem defaultFirstItem = displayedMusicList.get(0);
            if (defaultFirstItem != null) {
                binding.sivPic.setImageResource(defaultFirstItem.getResourceId());
                binding.sivPic.setSelected(false);
                updatePlayingState(defaultFirstItem, false);
                playerManager.setAudioList(displayedMusicList);
            }
        }
    }

    /**
     * Lowercases the name because resource names are lowercase; null or empty names give 0, the
     * same as a failed lookup.
     */
    private int getDrawableResourceId(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return 0;
        }

        String resourceName = fileName.toLowerCase();
        return getResources().getIdentifier(resourceName, "drawable", getPackageName());
    }

    private int getRawResourceId(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return 0;
        }

        String resourceName = fileName.toLowerCase();
        return getResources().getIdentifier(resourceName, "raw", getPackageName());
    }

    private void setUnlimitedLabel() {
        binding.tvTime.setText(getString(com.priderio.music.module.ui.R.string.unlimited));
    }

    private void handleTimerStateOnPlay() {
        // A positive duration starts or continues the countdown; 0 stops any countdown and shows
        // the unlimited label.
        if (timerMinutes > 0) {
            startCountDown();
        } else {
            stopCountDown();
            setUnlimitedLabel();
        }
    }

    private void initTimer() {
        loadTimerMinutes();

        // Handler must exist before any start or resume, since those post to it without a null
        // check.
        countDownHandler = new Handler(Looper.getMainLooper());

        resetCountDown();

        if (timerMinutes <= 0) {
            setUnlimitedLabel();
        }
    }

    private void loadTimerMinutes() {
        // Negative stored values fall back to 30 minutes, while 0 is kept and means unlimited.
        timerMinutes = (Integer) SPUtil.getInstance().get(this, KEY_SLEEP_TIMER_MINUTES, DEFAULT_TIMER_MINUTES);
        if (timerMinutes < 0) {
            timerMinutes = DEFAULT_TIMER_MINUTES;
        }
    }

    private void saveTimerMinutes() {
        SPUtil.getInstance().put(this, KEY_SLEEP_TIMER_MINUTES, timerMinutes);
    }

    private void resetCountDown() {
        // Stops first so that a pending tick cannot overwrite the refilled value.
        stopCountDown();

        if (timerMinutes <= 0) {
            setUnlimitedLabel();
            remainingSeconds = 0;
        } else {
            // Full duration in seconds, e.g. the default 30 minutes gives 1800 and shows 30:00.
            remainingSeconds = timerMinutes * 60;
            updateTimeDisplay();
        }
    }

    private void startCountDown() {
        // A second call while running is ignored, so repeated play events do not post extra ticks.
        if (isCountDownRunning) {
            return;
        }

        if (timerMinutes <= 0) {
            setUnlimitedLabel();
            return;
        }

        // Only an empty counter is refilled; a paused countdown continues from the seconds it had
        // left.
        if (remainingSeconds <= 0) {
            remainingSeconds = timerMinutes * 60;
        }

        isCountDownRunning = true;
        startTime = System.currentTimeMillis();
        // Fixes the end on the wall clock, e.g. 750 s left gives now + 750,000 ms, so ticks derive
        // the remaining time instead of counting down by one and drifting.
        endTime = startTime + (remainingSeconds * 1000L);

        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // A tick queued before stopCountDown exits here without rescheduling.
                if (!isCountDownRunning || remainingSeconds <= 0) {
                    return;
                }

                long currentTime = System.currentTimeMillis();
                // Reaching endTime pauses the player, clears the UI and refills the display with
                // the full duration for the next play.
                if (currentTime >= endTime) {
                    stopCountDown();
                    playerManager.pause();
                    binding.sivPic.setSelected(false);
                    SleepMusicItem currentItem = playerManager.getCurrentAudio();
                    updatePlayingState(currentItem, false);
                    resetCountDown();
                    return;
                }

                // Derived from the end time with truncation, e.g. 1,799,400 ms left shows 29:59.
                remainingSeconds = (int) ((endTime - currentTime) / 1000);
                remainingSeconds = Math.max(0, remainingSeconds);

                updateTimeDisplay();

                if (remainingSeconds <= 0) {
                    stopCountDown();
                    playerManager.pause();
                    binding.sivPic.setSelected(false);
                    SleepMusicItem currentItem = playerManager.getCurrentAudio();
                    updatePlayingState(currentItem, false);
                    resetCountDown();
                } else {
                    countDownHandler.postDelayed(this, 1000);
                }
            }
        };
        countDownHandler.post(countDownRunnable);
    }

    private void resumeCountDown() {
        if (!isCountDownRunning || remainingSeconds <= 0) {
            return;
        }

        // Rebuilds the end time from the seconds still left and replaces any queued tick so that
        // only one loop runs.
        endTime = System.currentTimeMillis() + (remainingSeconds * 1000L);
        countDownHandler.removeCallbacks(countDownRunnable);

        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // Same tick logic as in startCountDown, but based on the new end time.
                if (!isCountDownRunning || remainingSeconds <= 0) {
                    return;
                }

                long currentTime = System.currentTimeMillis();
                if (currentTime >= endTime) {
                    stopCountDown();
                    playerManager.pause();
                    binding.sivPic.setSelected(false);
                    SleepMusicItem currentItem = playerManager.getCurrentAudio();
                    updatePlayingState(currentItem, false);
                    resetCountDown();
                    return;
                }

                remainingSeconds = (int) ((endTime - currentTime) / 1000);
                remainingSeconds = Math.max(0, remainingSeconds);

                updateTimeDisplay();

                if (remainingSeconds <= 0) {
                    stopCountDown();
                    playerManager.pause();
                    binding.sivPic.setSelected(false);
                    SleepMusicItem currentItem = playerManager.getCurrentAudio();
                    updatePlayingState(currentItem, false);
                    resetCountDown();
                } else {
                    countDownHandler.postDelayed(this, 1000);
                }
            }
        };
        countDownHandler.post(countDownRunnable);
    }

    private void stopCountDown() {
        // remainingSeconds is left as it is, so a later startCountDown continues from the paused
        // value.
        isCountDownRunning = false;
        endTime = 0;
        if (countDownHandler != null && countDownRunnable != null) {
            countDownHandler.removeCallbacks(countDownRunnable);
        }
    }

    private void updateTimeDisplay() {
        // Minutes are not capped at 59, e.g. a 90 minute timer shows 90:00.
        int minutes = remainingSeconds / 60;
        int seconds = remainingSeconds % 60;
        String timeText = String.format("%02d:%02d", minutes, seconds);
        binding.tvTime.setText(timeText);
    }

    private String formatTime(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
