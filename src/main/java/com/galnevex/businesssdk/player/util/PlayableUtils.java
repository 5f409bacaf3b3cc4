/*
 * Turns server Track lists into Playable playlists and finds positions within them.
 * getPlaylistFromTracks picks the converter: a paid album goes through PayTrackPlayableConverter
 * with the user's VIP status, and any other or null album goes through TrackPlayableConverter.
 * Tracks for which a converter returns null are left out of the result. Other helpers drop tracks
 * already present in a playlist, find a Playable's index by id, and check whether the player's
 * current data is a VIP album.
 */
package com.galnevex.businesssdk.player.util;

import android.util.LongSparseArray;

import com.galnevex.businesssdk.login.UserManager;
import com.galnevex.businesssdk.network.bean.album.Album;
import com.galnevex.businesssdk.network.bean.track.Track;
import com.galnevex.businesssdk.player.core.local.FxPlayerManager;
import com.galnevex.businesssdk.player.entity.Playable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayableUtils {

    /**
     * 从tracks中移除已存在于播放列表中的轨道
     */
    public static void filterRepeatTracks(List<Playable> existedPlayables,
                                          List<Track> tracks) {
        if (CommonUtils.isNullOrEmpty(existedPlayables) || CommonUtils.isNullOrEmpty(tracks)) {
            return;
        }

        // Existing playables are keyed by their id parsed as a long, so each track needs one
        // lookup instead of a scan; a non-numeric id makes parseLong throw.
        LongSparseArray<Playable> ids = new LongSparseArray<>();
        for (Playable p : existedPlayables) {
            ids.put(Long.parseLong(p.getId()), p);
        }

        Iterator<Track> iterator = tracks.iterator();
        while (iterator.hasNext()) {
            Playable found = ids.get(iterator.next().getDataId());
            if (found != null) {
                // Removing through the iterator edits the caller's tracks list in place without a
                // concurrent modification error.
                iterator.remove();
            }
        }
    }

    /**
     * 获取相应的播放列表
     * 
     * @param album  专辑
     * @param tracks 轨道信息
     * @return playables 播放列表
     */
    public static List<Playable> getPlaylistFromPaidTracks(Album album, List<Track> tracks) {
        // VIP status is read once per call and given to the converter for every track in this
        // list.
        boolean isAvailable = UserManager.getInstance().isVipUser();

        PayTrackPlayableConverter converter = new PayTrackPlayableConverter(isAvailable)
                .withAlbum(album);
        // tracks must be non-null here; getPlaylistFromTracks checks for null or empty before
        // calling.
        List<Playable> playables = new ArrayList<>(tracks.size());
        Playable p;

        for (Track track : tracks) {
            p = converter.convert(track);
            if (p != null) {
                playables.add(p);
            }
        }

        return playables;
    }

    public static List<Playable> getPlaylistFromSelectTracks(Album album, List<Track> tracks) {
        TrackPlayableConverter converter = new TrackPlayableConverter().withAlbum(album);
        List<Playable> playables = new ArrayList<>(tracks.size());
        Playable p;

        for (Track track : tracks) {
            p = converter.convert(track);
            if (p != null) {
                playables.add(p);
            }
        }

        return playables;
    }

    /**
     * 获取相应的播放列表
     *
     * @param album  专辑
     * @param tracks 轨道信息
     * @return playables 播放列表
     */
    public static List<Playable> getPlaylistFromTracks(Album album, List<Track> tracks) {
        // A null or empty track list yields a new empty list rather than null.
        if (CommonUtils.isNullOrEmpty(tracks)) {
            return new ArrayList<>();
        }
        List<Playable> playables;

        // 收费过滤
        if (album != null && album.isPaid()) {
            playables = getPlaylistFromPaidTracks(album, tracks);
        } else {
            playables = getPlaylistFromSelectTracks(album, tracks);
        }

        return playables;
    }

    /**
     * Returns 0 for a null current, an empty list or no match, so 0 does not prove the first entry
     * matched; ids are compared as strings.
     */
    public static int getPositionByPlayable(List<Playable> playables, Playable current) {

        if (current == null) {
            return 0;
        }

        if (CommonUtils.isNullOrEmpty(playables)) {
            return 0;
        }

        for (int i = 0; i < playables.size(); i++) {
            if (current.getId().equals(playables.get(i).getId())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * 判断当前播放的专辑是不是vip专辑
     */
    public static boolean isCurrentPlayVipAlbum() {
        // The instanceof check also covers a null current data object, which returns false.
        Object currentData = FxPlayerManager.get().getCurrentData();
        if (!(currentData instanceof Album)) {
            return false;
        }
        Album album = (Album) currentData;
        return album.isVipAlbum();
    }
}
