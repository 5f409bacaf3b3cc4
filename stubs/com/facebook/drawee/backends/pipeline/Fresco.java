/*
 * Stand-in for the entry point of Fresco (com.facebook.fresco), whose image pipeline loads native
 * libraries and so cannot run on a plain JVM. initialize keeps the settings; the stand-in
 * SimpleDraweeView shows images through the platform ImageView.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public final class Fresco {

    private static volatile ImagePipelineConfig config;

    private Fresco() {
    }

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig != null ? imagePipelineConfig : ImagePipelineConfig.newBuilder(context).build();
    }
}
