/*
 * Stand-in for the pipeline settings of Fresco (com.facebook.fresco), whose image pipeline loads
 * native libraries and so cannot run on a plain JVM.
 */
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.imagepipeline.listener.RequestListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ImagePipelineConfig {

    private final Set<RequestListener> requestListeners;

    private ImagePipelineConfig(Builder builder) {
        requestListeners = Collections.unmodifiableSet(new HashSet<>(builder.requestListeners));
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private Set<RequestListener> requestListeners = Collections.emptySet();

        private Builder() {
        }

        public Builder setRequestListeners(Set<RequestListener> requestListeners) {
            this.requestListeners = requestListeners;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
