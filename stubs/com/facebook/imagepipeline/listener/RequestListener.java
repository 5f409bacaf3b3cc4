/*
 * Stand-in for the request listener type of Fresco (com.facebook.fresco), whose image pipeline
 * loads native libraries and so cannot run on a plain JVM.
 */
package com.facebook.imagepipeline.listener;

public interface RequestListener {
}
