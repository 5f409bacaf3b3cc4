/*
 * Loads a cover bitmap from a URL on a background thread and posts the result to the main thread.
 * The bundled launcher drawable is delivered instead when the download throws an IOException or
 * the bytes cannot be decoded. An empty URL gets the default at once, on the calling thread.
 * Requests run one at a time in submission order.
 */
package com.galnevex.businesssdk.player.core.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galnevex.businesssdk.R;
import com.galnevex.businesssdk.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageUpdater {
    private static final String TAG = "ImageUpdater";

    private final Context mContext;
    private final Handler mHandler;
    private final ExecutorService mExecutor;
    private Bitmap mDefaultBitmap;

    public ImageUpdater(Context context) {
        this.mContext = context;
        this.mHandler = new Handler(Looper.getMainLooper());
        // With a single thread, loads are queued, so callbacks arrive in the order the requests
        // were made.
        this.mExecutor = Executors.newSingleThreadExecutor();
        // 在构造函数中初始化默认Bitmap
        this.mDefaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.xm_ic_launcher);
    }

    private Bitmap getDefaultBitmap() {
        return mDefaultBitmap;
    }

    public void updateImage(String imageUrl, OnImageCallback callback) {
        // Null or empty URLs are answered synchronously on the caller's thread, not through the
        // handler.
        if (TextUtils.isEmpty(imageUrl)) {
            // 使用本地默认封面
            callback.onUpdate(getDefaultBitmap());
            return;
        }

        mExecutor.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                final Bitmap bitmap;
                try (InputStream in = url.openConnection().getInputStream()) {
                    // decodeStream returns null instead of throwing when the data is not an image,
                    // which the null check below turns into the default cover.
                    bitmap = BitmapFactory.decodeStream(in);
                }

                mHandler.post(() -> {
                    if (bitmap != null) {
                        callback.onUpdate(bitmap);
                    } else {
                        callback.onUpdate(getDefaultBitmap()); // 使用本地默认封面
                    }
                });
            } catch (IOException e) {
                // MalformedURLException is an IOException, so a badly formed URL string also ends
                // up here.
                Logger.e(TAG, "Failed to load image: " + e.getMessage());
                mHandler.post(() -> callback.onUpdate(getDefaultBitmap())); // 使用本地默认封面
            }
        });
    }

    public interface OnImageCallback {
        void onUpdate(Bitmap bitmap);
    }
}
