/*
 * Builds file-system path strings for downloads, caches, upgrade images and audio, without
 * creating any directory. Constant fields are rooted at a fixed folder in shared external storage
 * and are computed once when the class loads. The methods taking a Context are rooted at the app's
 * external downloads or cache directory and are recomputed on each call. Upgrade file paths are
 * composed from a per-device directory method plus a file name constant.
 */
package com.priderio.music.module.ui.uitls;

import android.content.Context;
import android.os.Environment;

public class PathUtil {
    /**
     * Ends with a separator so the constants below can append a sub-folder name directly;
     * BASE_PATH is the same folder without it.
     */
    public static final String PATH_BASE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/1MORE/";
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/1MORE";
    /**
     * 应用内文件基础目录
     */
    public static final String PATH_BASE_IN_APP(Context context){
        // Appends a separator so callers can append a name directly, e.g. PATH_USER_AUDIO yields
        // <downloads dir>/Sound/.
        String base=context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/" ;
        return base;
    }
    /**
     * 应用内文件基础目录 比如 APP_ROOT/cache/  这里文件会在系统清理应用缓存的时候一同删除以节约应用空间
     */
    public static final String PATH_CACHE_BASE(Context context){
        // Sits under the app's external cache directory, which the system can clear, so files here
        // must be re-creatable; PATH_MUSIC and PATH_SELF_MUSIC add their folder name straight
        // after this trailing separator.
        String base=context.getExternalCacheDir()+"/1MORE/" ;
        return base;
    }


    public static final String BT_UPGRADE_TASK_ID = "upgrade";

    public static final String ads_img(Context activity,String imgFileName){

        return PATH_BASE_IN_APP(activity)+"/"+"ads_img"+"/" + imgFileName;
    }
    public static final String PATH_RUN_MUSIC = PATH_BASE + "runmusic";
    public static final String PATH_LYRIC = PATH_BASE + "lyric";
    public static final String PATH_IMAGE = PATH_BASE + "image";
    public static final String PATH_COURSE = PATH_BASE + "course";
    public static final String PATH_COURSE_VOICE = PATH_BASE + "course/voice";
    public static final String PATH_COURSE_MUSIC = PATH_BASE + "course/music";
    public static final String PATH_COURSE_ANIMATION = PATH_BASE + "course/animation";
    public static final String PATH_COURSE_MAP_IMAGE = PATH_BASE + "course/map";
    public static final String MOT_AGREEMENT_PATH = PATH_BASE + "agreement";
    public static final String PATH_MUSIC(Context context){
        return PATH_CACHE_BASE(context) + "music";
    }
    public static final String PATH_SELF_MUSIC(Context context){
        return PATH_CACHE_BASE(context) + "selfMusic";
    }
    public static final String PATH_USER_AUDIO(Context context){
        return PATH_BASE_IN_APP(context) + "Sound/";
    }

    public static final String PATH_LOG = PATH_BASE + "log/";




    public static final String BTE_UPDATE_PATH(Context context) {
        // No trailing separator, so the file path helpers insert one: BTE_UPDATE_FILE_PATH gives
        // <downloads dir>/upgrade/upgrade.bin and S1001_BTE_UPDATE_FILE_PATH gives <downloads
        // dir>/upgrade/upgrade.ota.
        return PATH_BASE_IN_APP(context)+"upgrade";
    }

    public static final String ESS3001T_UPDATE_PATH(Context context) {
        return PATH_BASE_IN_APP(context)+"ess3001t_upgrade/";
    }

    public static final String SLEEP_BEANS_MUSIC_PATH(Context context) {
        return PATH_BASE_IN_APP(context)+"beans/";
    }
    public static final String SLEEP_BEANS_FOR_ALL_MUSIC_PATH(Context context) {
        return PATH_BASE_IN_APP(context)+"sleep/songs/";
    }

    public static final String PATH_STORAGE(Context context){
        return PATH_BASE_IN_APP(context)+"storage";
    }
    public static final String UPGRADE_FILE_NAME = "upgrade.bin";
    public static final String S1001_UPGRADE_FILE_NAME = "upgrade.ota";
    public static final String ES303_UPGRADE_FILE_NAME = "ES303.bin";
    public static final String EO007_UPGRADE_FILE_NAME = "EO007.bin";
    public static final String ESS3001T_UPGRADE_FILE_NAME = "ESS3001T.zip";
    public static final String SLEEP_BEANS_FILE_NAME = "beans.zip";

    public static final String BTE_UPDATE_FILE_PATH(Context context) {
        return BTE_UPDATE_PATH(context)+"/"+UPGRADE_FILE_NAME;
    }

    public static final String S1001_BTE_UPDATE_FILE_PATH(Context context) {
        return BTE_UPDATE_PATH(context)+"/"+S1001_UPGRADE_FILE_NAME;
    }

    public static final String ES303_UPDATE_PATH(Context context){
        // Ends with a separator, unlike BTE_UPDATE_PATH, so ES303_UPGRADE_FILE_PATH concatenates
        // the name directly: <downloads dir>/ES303/ES303.bin.
        return PATH_BASE_IN_APP(context)+"ES303/";
    }

    public static final String ES303_UPGRADE_FILE_PATH(Context context){
        return ES303_UPDATE_PATH(context)+ES303_UPGRADE_FILE_NAME;
    }

    public static final String EO007_UPDATE_PATH(Context context){
        return PATH_BASE_IN_APP(context)+"EO007/";
    }

    public static final String EO007_UPGRADE_FILE_PATH(Context context){
        return EO007_UPDATE_PATH(context)+EO007_UPGRADE_FILE_NAME;
    }

    public static final String ESS3001T_UPGRADE_FILE_PATH(Context context){
        return ESS3001T_UPDATE_PATH(context)+ESS3001T_UPGRADE_FILE_NAME;
    }

    public static final String SLEEP_BEANS_FILE_PATH(Context context){
        // Resolves to <downloads dir>/beans/beans.zip, inside the folder SLEEP_BEANS_MUSIC_PATH
        // returns.
        return SLEEP_BEANS_MUSIC_PATH(context)+SLEEP_BEANS_FILE_NAME;
    }

    public static final String EH902_OTA_FILE_PATH(Context context){
        // These OTA files sit directly in the downloads base, not in a per-device sub-folder.
        return PATH_BASE_IN_APP(context)+"eh902.bin";
    }

    public static final String ES602_OTA_FILE_PATH(Context context){
        return PATH_BASE_IN_APP(context)+"es602.bin";
    }

    public static final String BT_DOWNED_TASK_ID = "song_downed";
}
