/*
 * Hosts a WebView created by BusinessSDK and loads either the URL from the launching Intent or the
 * SDK's default URL. onCreate makes the status bar transparent, sets the layout and finds its
 * views. It then builds the WebView, registers the bridge UI callback and the clients, and only
 * after that reads the Intent. A later Intent reuses the same WebView. Back walks the page history
 * before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.priderio.music.module.ui.activity.web

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.priderio.music.module.ui.R
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.BusinessWebViewClient
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.PageLoadCallback
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback

/**
 * WebView Activity
 * 集成 SDK 的 WebView，支持加载指定 URL 或默认 URL
 */
class WebViewActivity : AppCompatActivity() {
    
    companion object {
        private const val TAG = "WebViewActivity"
        /**
         * This is the Intent extra key that callers fill with a URL. A missing or empty value
         * falls back to the default URL.
         */
        const val EXTRA_URL = "extra_url"
    }
    
    /**
     * This is the SDK wrapper, not the WebView itself. It is set to null in onDestroy, so the
     * later ?. calls skip it.
     */
    private var webView: IWebView? = null
    private var progressBar: ProgressBar? = null
    private var webViewContainer: FrameLayout? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 设置状态栏为沉浸式
        setupStatusBar()
        
        // The layout must be set before the findViewById calls below. Otherwise they return null
        // and the WebView is never added.
        setContentView(R.layout.activity_webview)
        
        progressBar = findViewById(R.id.progressBar)
        webViewContainer = findViewById(R.id.webViewContainer)
        
        // 初始化 WebView
        initWebView()
        
        // 处理 Intent 中的 URL
        handleIntent(intent)
    }
    
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest Intent. handleIntent then loads its URL into
        // the existing WebView without creating a new one.
        setIntent(intent)
        handleIntent(intent)
    }
    
    /**
     * 设置状态栏为沉浸式（状态栏透明）
     */
    private fun setupStatusBar() {
        // Any exception is logged and swallowed, so onCreate goes on with the default status bar.
        try {
            // On API 30 and above, the decor stops fitting system windows. Below that, the stable
            // and fullscreen layout flags do the same job. Both branches let content draw behind a
            // transparent status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ (API 30+) 使用新的 API
                window.setDecorFitsSystemWindows(false)
                window.statusBarColor = android.graphics.Color.TRANSPARENT
            } else {
                // Android 11 以下使用旧的 API
                window.decorView.systemUiVisibility = (
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
                window.statusBarColor = android.graphics.Color.TRANSPARENT
            }
        } catch (e: Exception) {
            // 兼容性处理：如果设置失败，不影响正常使用
            Logger.w(TAG, "设置沉浸式状态栏失败: ${e.message}")
        }
    }
    
    /**
     * 初始化 WebView
     * 通过 BusinessSDK.getInstance().webViewManager.createWebView(activity) 创建 WebView
     * 并通过 setUIEventCallback() 注册 UI 事件回调
     */
    private fun initWebView() {
        // 创建并配置 WebView
        webView = BusinessSDK.getInstance().webViewManager.createWebView(this)
        
        // 注册 UI 事件回调，用于处理 JSBridge 的 UI 相关事件
        try {
            // Every handler answers with resultCallback(true, null). The page URL and tab-layout
            // requests are only logged.
            webView?.setUIEventCallback(object : UIEventCallback {
                override fun onNotifyPageUrl(
                    url: String,
                    resultCallback: (Boolean?, String?) -> Unit
                ) {
                    // 接收页面 URL 通知
                    Logger.d(TAG, "onNotifyPageUrl: $url")
                    resultCallback(true, null)
                }
                
                // finish() only schedules the Activity to close, so the logging and resultCallback
                // below still run within this call.
                override fun onCloseWebViewContainerRequested(
                    resultCallback: (Boolean?, String?) -> Unit
                ) {
                    // 处理关闭 WebView 容器的请求
                    finish()
                    Logger.d(TAG, "onCloseWebViewContainerRequested")
                    resultCallback(true, null)
                }
                
                override fun onTabLayoutVisibilityChangeRequested(
                    visible: Boolean,
                    resultCallback: (Boolean?, String?) -> Unit
                ) {
                    Logger.d(TAG, "onTabLayoutVisibilityChangeRequested: $visible")
                    resultCallback(true, null)
                }
                
                override fun onTabLayoutVisibilityQueryRequested(
                    resultCallback: (Boolean?, String?) -> Unit
                ) {
                    Logger.d(TAG, "onTabLayoutVisibilityQueryRequested")
                    resultCallback(true, null)
                }
            })
        } catch (e: Exception) {
            // setUIEventCallback 设置失败时不影响正常使用
            Logger.w(TAG, "设置 UI 事件回调失败，可能 SDK 版本不支持: ${e.message}")
        }
        
        // 添加到容器
        // 将 IWebView.getView() 返回的 View 添加到布局，仅当其为 WebView 时
        val webViewView: View? = webView?.getView()
        // If getView() returns something other than a WebView, nothing is added and no clients are
        // set. URLs are still sent through IWebView.loadUrl.
        val webViewInstance = webViewView as? WebView
        webViewInstance?.let { webViewObj ->
            webViewContainer?.addView(webViewObj)
            
            // 设置 WebViewClient
            setupWebViewClient(webViewObj)
            
            Logger.d(TAG, "WebView 初始化完成，SDK 已注册标准桥接器")
        }
    }
    
    /**
     * 设置 WebViewClient
     * 使用 BusinessWebViewClient 处理 scheme 和 URL 拦截
     * 入参 pageLoadCallback 用于处理页面加载事件（onPageStarted、onPageFinished、onSchemeError）
     */
    private fun setupWebViewClient(webView: WebView) {
        // 使用 WebChromeClient 显示加载进度
        webView.webChromeClient = object : WebChromeClient() {
            // For example, 45 shows the bar at 45, and 100 hides it with GONE. A null progressBar
            // is skipped.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.let {
                    it.visibility = if (newProgress < 100) android.view.View.VISIBLE else android.view.View.GONE
                    it.progress = newProgress
                }
            }
            
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    Logger.d(TAG, "Console: ${it.message()} (${it.sourceId()}:${it.lineNumber()})")
                }
                // Returning true marks the console message as handled by this client after it has
                // been logged.
                return true
            }
        }
        
        // 使用 BusinessWebViewClient
        // pageLoadCallback 入参用于接收页面加载相关事件
        webView.webViewClient = BusinessWebViewClient(object : PageLoadCallback {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Logger.d(TAG, "页面开始加载: $url")
            }
            
            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.d(TAG, "页面加载完成: $url")
            }
            
            // A failed scheme is logged and a short toast is shown. Nothing is retried.
            override fun onSchemeError(url: String, error: Exception) {
                Logger.e(TAG, "处理 Scheme 失败: $url", error)
                Toast.makeText(this@WebViewActivity, "无法打开链接", Toast.LENGTH_SHORT).show()
            }
            
            // 支持标准 WebViewClient 的 URL 拦截方法（兼容性）
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Both overloads return false, the usual WebViewClient value for letting the
                // WebView load the URL itself. The String overload covers older API levels.
                return false // 返回 false，不拦截
            }
            
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false // 返回 false，不拦截
            }
        })
    }
    
    /**
     * 处理 Intent，加载指定的 URL 或默认 URL
     */
    private fun handleIntent(intent: Intent?) {
        // This is null when the Intent is null or the extra is missing. Null and "" both lead to
        // the default URL.
        val url = intent?.getStringExtra(EXTRA_URL)
        if (!url.isNullOrEmpty()) {
            // 加载指定的 URL
            Logger.d(TAG, "加载指定 URL: $url")
            // 通过 IWebView 接口加载 URL
            webView?.loadUrl(url)
        } else {
            // 加载默认 URL
            loadDefaultUrl()
        }
    }
    
    /**
     * 加载默认 URL（使用 SDK 提供的方法）
     * 使用 BusinessSDK.loadDefaultUrl(webView) 加载默认 URL
     */
    private fun loadDefaultUrl() {
        Logger.d(TAG, "加载默认 URL")
        val sdk = BusinessSDK.getInstance()
        // When webView is null, nothing is loaded.
        webView?.let { sdk.loadDefaultUrl(it) }
    }
    
    override fun onBackPressed() {
        // 获取底层的 WebView 实例，使用原生的 WebView.canGoBack() 和 WebView.goBack()
        val view: View? = webView?.getView()
        val webViewInstance = view as? WebView
        Logger.d(TAG, "法海不懂爱……")
        // A null or non-WebView result counts as false here, so back falls through to
        // super.onBackPressed.
        if (webViewInstance?.canGoBack() == true) {
            // 在 WebView 的历史列表里后退
            webViewInstance.goBack()
        } else {
            super.onBackPressed()
        }
    }
    
    /**
     * The WebView is detached from the container before destroy() is called. The field is then set
     * to null so later calls skip the destroyed instance. super.onDestroy runs last.
     */
    override fun onDestroy() {
        // 清理 WebView
        webViewContainer?.removeAllViews()
        val view: View? = webView?.getView()
        val webViewInstance = view as? WebView
        webViewInstance?.destroy()
        webView = null
        super.onDestroy()
    }
}
