/*
 * Stand-in for the logging request listener of Fresco (com.facebook.fresco), whose image pipeline
 * loads native libraries and so cannot run on a plain JVM. The stand-in pipeline makes no
 * requests, so there is nothing to log.
 */
package com.facebook.imagepipeline.listener;

public class RequestLoggingListener implements RequestListener {
}
