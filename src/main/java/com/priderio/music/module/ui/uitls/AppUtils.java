/*
 * Static helpers that share no state: text and number formatting, MD5 hashing to hex through
 * BytesUtils, package version lookup, store intents, folder creation under PathUtil paths,
 * music-file detection and tempo banding. The folder getters all follow one pattern: they return
 * null when external storage is not mounted or the folder cannot be made, and otherwise return its
 * absolute path.
 */
package com.priderio.music.module.ui.uitls;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

public class AppUtils {

    /**
     * 将unicode码点转换成utf-16编码的16进制字符串
     */
    public static String getUtf16(int unicode) {
        String result = "";
        try {
            // Code points above U+FFFF become a surrogate pair. Each char prints as unsigned hex
            // of at least two digits, e.g. 0x41 gives "41", 0x4E2D gives "4e2d" and 0x1F600 gives
            // "d83dde00". An invalid code point throws inside the try, and "" is returned.
            char[] chars = String.valueOf(Character.toChars(unicode)).toCharArray();
            StringBuilder hexbyte = new StringBuilder(128);
            for (char repchar : chars) {
                hexbyte.append(String.format("%02x", (short) repchar));
            }
            return hexbyte.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 单位（m）,保留一位小数
     */
    public static float getDistanceFloat(int distance) {

        // Two integer divisions truncate to one decimal, with no rounding: 12345 gives 123 and
        // then 12.3, and 12399 also gives 12.3. When the tenths digit is 0, both branches give the
        // same value, e.g. 12000 gives 12.0.
        int kms = distance / 100;

        return kms % 10 == 0 ? kms / 10 : kms / 10f;
    }

    /**
     * 单位（m）,保留一位小数
     */
    public static float getDistanceFloat(long distance) {
        // Same steps as the int version; very large values lose precision in the float result.
        long kms = distance / 100;
        return kms % 10 == 0 ? kms / 10 : kms / 10f;
    }

    public static float getCalFloat(int cal) {

        // Truncates to one decimal: 1999 gives 19 and then 1.9.
        int kcal = cal / 100;

        return kcal / (float) 10.0;
    }

    public static float getCalFloat(long cal) {

        // The quotient is cast to int, so a long above about 214 billion overflows the cast.
        int kcal = (int) (cal / 100);

        return kcal / (float) 10.0;
    }

    public static String md5(String str) {
        if (str == null)
            return "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android, so the hash
            // covers those bytes.
            md.update(str.getBytes());
            byte[] md5 = md.digest();
            return BytesUtils.toHexString(md5);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static void deleteAudioRecordsTask(final Context context) {
        // Returns at once while the folder is deleted on a background thread; each call creates a
        // new cached thread pool.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FileUtil.deleteAllFiles(new File(PathUtil.PATH_USER_AUDIO(context)));
                return null;
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 获取软件版本号
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package lookup throws, because the exception is swallowed.
        String version = "";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;

        } catch (Exception e) {
        }

        return version;
    }

    //00:00:00
    public static int parseTimeStr(String sExpTime) {
        // "01:02:03" gives 3723 and "02:03" gives 123. Any other number of parts gives 0 and null
        // gives -1. A part that is not a number throws NumberFormatException out of the method.
        int mExpTime = 0;
        if (sExpTime == null) {
            return -1;
        }

        String time[] = sExpTime.split("\\:");
        if (time != null) {
            if (time.length == 3) {
                mExpTime = ((Integer.parseInt(time[0]) * 3600) +
                        (Integer.parseInt(time[1]) * 60) +
                        Integer.parseInt(time[2]));
            } else if (time.length == 2) {
                mExpTime = (Integer.parseInt(time[0]) * 60 +
                        Integer.parseInt(time[1]));
            }
        }
        return mExpTime;
    }


    public static String utf8Decode(String url) {

        // Stays the input unchanged if decoding fails. Note that decoding also turns '+' into a
        // space.
        String re = url;
        try {
            re = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return re;
    }

    public static String unitFormat(int i) {
        StringBuilder retStr = new StringBuilder();
        // Only 0 to 9 get padded, so 7 gives "07" while 12 and -3 are left as they are.
        if (i >= 0 && i < 10) {
            retStr.append("0");
            retStr.append(Integer.toString(i));
        } else {
            retStr.append(i);
        }
        return retStr.toString();
    }


    public static boolean isFlac(String url) {
        if (url == null)
            return false;
        // Only the text after the last dot is checked, case-insensitively and by containment. So
        // "song.FLAC" and "a.flac?x=1" both match, but "flac" with no dot does not.
        int lastIndex = url.lastIndexOf(".");
        if (lastIndex < 0)
            return false;
        String lastSuffix = url.substring(lastIndex + 1);
        return lastSuffix != null && lastSuffix.toLowerCase().contains("flac");
    }

    /**
     * Returns the raw 16-byte digest. A missing MD5 provider is rethrown as a RuntimeException,
     * whereas md5() returns "".
     */
    public static byte[] compute32KeyMd5(byte[] passwd) {

        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("MD5 not supported", e);
        }
        md.reset();
        md.update(passwd);

        return md.digest();
    }

    public static String compute32KeyMd5String(String passwd) {
        // Hex of all 16 digest bytes, from the default-charset bytes of passwd.
        byte[] bytes = compute32KeyMd5(passwd.getBytes());
        return BytesUtils.toHexString(bytes, 0, bytes.length);
    }

    public static String getNumberStringRandom(int randomBits) {
        // Each digit 0 to 9 comes from java.util.Random, so the result may start with 0. A count
        // of zero or less gives "".
        StringBuilder buf = new StringBuilder();
        Random rnd;
        rnd = new Random();
        for (int i = 0; i < randomBits; i++)
            buf.append(String.valueOf(rnd.nextInt(10)));
        return buf.toString();
    }

    /**
     * 根据文件尺寸以及文件类型判断是否是音乐
     */
    public static boolean isMusic(File file) {
        // All of these must hold: the file exists, its name has a flac suffix or a MediaFile audio
        // type, and its size is over 800 KB.
        boolean isMusic = false;
        if (file.exists()) {
            String fileName = file.toString();
            //判读后缀是否匹配且文件大小大于800KB
            if (isFlac(fileName) || MediaFile.isAudioFileType(fileName)) {
                long size = FileUtil.getFileSizes(file);
                // 800*1024 is 819200 bytes, and a file of exactly that size does not count.
                if (size > 800 * 1024) {
                    isMusic = true;
                }
            }
        }
        return isMusic;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest whole number: 10 dp at
        // density 2.625 gives 26.25 + 0.5, which becomes 26.
        return (int) (dp * density + 0.5);
    }

    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5);
    }


    /**
     * 获取的音乐下载存放到的文件目录，输出的是完成后的完整路径
     */
    public static String getMusicDownloadPath(Context context) {
        String path = null;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 未找到存储卡，无法存储音乐文件
            return null;
        }
        File file = new File(PathUtil.PATH_MUSIC(context));
        if (!file.exists()) {
            // mkdirs also creates missing parent folders; if it fails, null tells the caller there
            // is nowhere to save.
            if (!file.mkdirs()) {
                // 无法创建音乐文件目录
                return null;
            }
        }
        path = file.getAbsolutePath();
        return path;
    }

    /**
     * 自己上传音乐存储路径
     */
    public static String getSelfMusicDownloadPath(Context context) {
        String path = null;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 未找到存储卡，无法存储音乐文件
            return null;
        }
        File file = new File(PathUtil.PATH_SELF_MUSIC(context));
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // 无法创建音乐文件目录
                return null;
            }
        }
        path = file.getAbsolutePath();
        return path;
    }

    /**
     * 获取跑步音乐下载到的文件目录，输出的是完成后的完整路径
     */
    public static String getRunMusicDownloadPath() {
        String path = null;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 未找到存储卡，无法存储音乐文件
            return null;
        }
        File file = new File(PathUtil.PATH_RUN_MUSIC);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // 无法创建音乐文件目录
                return null;
            }
        }
        path = file.getAbsolutePath();
        return path;
    }


    /**
     * 图片存储路径
     */
    public static String getImageDownloadPath() {
        String path = null;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 未找到存储卡，无法存储图片文件
            return null;
        }
        File file = new File(PathUtil.PATH_IMAGE);
        //判断文件夹是否存在
        if (!file.exists()) {
            //创建文件夹
            if (!file.mkdirs()) {
                //创建失败
                return null;
            }
        }
        path = file.getAbsolutePath();
        return path;
    }

    /**
     * 歌词文件存储路径
     */
    public static String getLyricDownloadPath() {
        String path = null;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 未找到存储卡，无法存储歌词文件
            return null;
        }
        File file = new File(PathUtil.PATH_LYRIC);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // 无法创建文件目录
                return null;
            }
        }
        path = file.getAbsolutePath();
        return path;
    }

    /***
     * 课程存储路径
     */
    public static String getCoursePath() {
        // Returns the constant as is, with no storage check and no folder creation, unlike
        // getCourseDownloadPath.
        String path = PathUtil.PATH_COURSE;
        return path;
    }

    /***
     * 课程存储路径
     * @param courseName 课程名
     */
    public static String getCourseDownloadPath(String courseName) {
        String path = null;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 未找到存储卡，无法存储文件
            return null;
        }
        // A courseName that contains separators makes nested folders, all created by mkdirs.
        File file = new File(PathUtil.PATH_COURSE + File.separator + courseName);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // 无法创建文件目录
                return null;
            }
        }
        path = file.getAbsolutePath();
        return path;
    }

    public static String twoDigits(int n) {
        // Pads single digits the way unitFormat does: 5 gives "05" and 15 gives "15".
        return (n < 10) ? ("0" + n) : ("" + n);
    }

    public static String convertUnicodeByteToString(byte[] bytes) {
        // Returns null when BytesUtils gives null, and also when UTF-8 decoding throws.
        byte[] unicodeUtf8 = BytesUtils.convertUnicodeToUtf8(bytes);
        if (unicodeUtf8 == null)
            return null;
        String unicode = null;
        try {
            unicode = new String(unicodeUtf8, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return unicode;
    }

    /**
     * @return 获取应用程序版本号（versionCode）
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // Stays 0 when the package is not found.
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static Intent getIntent(Context context) {
        // The market scheme is opened by whichever installed store app handles it; judge can check
        // whether one exists.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    public static boolean judge(Context context, Intent intent) {

        PackageManager packageManager = context.getPackageManager();

        // The result is inverted: true means no activity can handle the intent, false means at
        // least one can.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (activities == null || activities.size() <= 0) {
            return true;
        }

        return false;

    }

    public static void launchAppDetailWeb(Context context) {
        Uri uri = Uri.parse("http://app.mi.com/details?id=com.bitaxon.n2&ref=search");
        // Opens a fixed store web page through a chooser with an empty title.
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), ""));
    }

    public static String getAddrEndStr(String addr) {
        // 取去掉冒号后的地址的后六位
        String mcuidCode = null;
        //一个MAC地址有17个字符
        if (addr.length() > 6) {
            // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" and then "DDEEFF". An input of six
            // characters or fewer returns null.
            String addrTemp = addr.replace(":", "");
            mcuidCode = addrTemp.substring(addrTemp.length() - 6);
        }
        return mcuidCode;
    }

    public static int getBpmLevel(int bpm) {
        // 音乐的速度 0最慢；1适中；2最快
        int level;
        // Bands are inclusive at the top: 80 gives 0, 120 gives 1 and 121 gives 2.
        if (bpm <= 80) {
            level = 0;
        } else if (bpm <= 120) {
            level = 1;
        } else {
            level = 2;
        }
        return level;
    }

    public static int getBpmRank(long bpm) {
        // The same bands as getBpmLevel, for long input.
        int level;
        if (bpm <= 80) {
            level = 0;
        } else if (bpm <= 120) {
            level = 1;
        } else {
            level = 2;
        }
        return level;
    }

    //float保留两位小数
    public static float getTwoDigit(float input) {
        // Truncates toward zero: 3.149 gives 314 and then 3.14, and -1.239 gives -1.23.
        return (int)(input*100)/(float)100;
    }


}
