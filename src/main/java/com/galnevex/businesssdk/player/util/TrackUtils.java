/*
 * Finds a track's index in a list by its data id and joins the data ids of a track list into a
 * comma-separated string. Both helpers treat a null or empty list as having no result.
 */
package com.galnevex.businesssdk.player.util;

import com.galnevex.businesssdk.network.bean.track.Track;

import java.util.List;

public class TrackUtils {

    private static final String TAG = "TrackUtils";

    public static final String KEY_SELECT_RECOMMEND_TAB_ID = "key_select_recommend_tab_id";
    public static final String KEY_SELECT_RECOMMEND_TAB_NAME = "key_select_recommend_tab_name";

    /**
     * 获取 position
     *
     * @param tracks  轨道列表
     * @param trackId 轨道id
     *
     * @return 对应轨道在列表中的位置，找不到时为0
     */
    public static int getPositionByTrackId(List<Track> tracks, long trackId) {
        if (CommonUtils.isNullOrEmpty(tracks)) {
            return 0;
        }
        
        for (int i = 0; i < tracks.size(); i++) {
            Track aTrack = tracks.get(i);
            // Null entries are skipped; 0 is returned both for no match and for a match at the
            // first index.
            if (aTrack != null && aTrack.getDataId() == trackId) {
                return i;
            }
        }
        
        return 0;
    }

    /**
     * 获取trackIds字段，每个track中间以","间隔
     * @param tracks 组成trackIds的所有track
     * @return 含有所有trackId的字符串，以","间隔
     */
    public static String getTrackIds(List<Track> tracks) {
        String trackIds = "";
        
        if(tracks == null || tracks.isEmpty()){
            return trackIds;
        }
        
        StringBuilder trackIdsSB = new StringBuilder();
            for(Track track:tracks){
                trackIdsSB.append(track.getDataId());
                trackIdsSB.append(",");
            }
        // Drops the trailing comma left by the loop: ids 12 and 34 build "12,34," and become
        // "12,34".
        if(trackIdsSB.length() > 1){
            trackIds = trackIdsSB.substring(0,trackIdsSB.length()-1);
        }
        return trackIds;
    }
}
