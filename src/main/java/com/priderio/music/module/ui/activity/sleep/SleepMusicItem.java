package com.priderio.music.module.ui.activity.sleep;

/**
 * One sleep sound: its id, names per language, the file name of its picture and track, the resources found
 * for that name, and whether it is selected and playing.
 */
public class SleepMusicItem {
    private int songId;
    private String nameEn;
    private String nameZhCN;
    private String nameZhTW;
    private String fileName;
    private int resourceId;
    private int audioResourceId;
    private boolean selected;
    private boolean playing;

    public int getSongId() { return songId; }
    public String getNameEn() { return nameEn; }
    public String getNameZhCN() { return nameZhCN; }
    public String getNameZhTW() { return nameZhTW; }
    public String getFileName() { return fileName; }
    public int getResourceId() { return resourceId; }
    public void setResourceId(int resourceId) { this.resourceId = resourceId; }
    public int getAudioResourceId() { return audioResourceId; }
    public void setAudioResourceId(int audioResourceId) { this.audioResourceId = audioResourceId; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }

    /** Same song when the ids match, so an item of one parsed list is found in another (SleepMusicActivity.playMusic). */
    @Override
    public boolean equals(Object o) {
        return o instanceof SleepMusicItem && ((SleepMusicItem) o).songId == songId;
    }

    @Override
    public int hashCode() { return songId; }
}
