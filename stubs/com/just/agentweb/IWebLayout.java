/*
 * Stand-in for the web layout contract of the AgentWeb library, which the registry does not serve.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    /** The root view that holds the web view. */
    V getLayout();

    T getWebView();
}
