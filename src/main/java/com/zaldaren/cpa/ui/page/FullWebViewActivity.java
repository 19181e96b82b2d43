/*
 * Hosts a WebView that loads the "url" extra, with a top bar that is hidden when the "showTop"
 * extra is 0 and a title taken from the "title" extra. The back key steps back through the web
 * history before leaving the activity. The top bar's back button opens a dialog that is built
 * once, and only its save-and-exit action finishes the activity. CustomViewChromeClient moves
 * HTML5 fullscreen video into fullscreenContainer and requests landscape, and
 * onConfigurationChanged then toggles the window's fullscreen flags and the top bar. The WebView
 * follows the activity's pause, resume and destroy calls, and the activity joins ActivityStack in
 * onCreate and leaves it in onDestroy.
 */
package com.zaldaren.cpa.ui.page;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zaldaren.cpa.R;

import app.data.ActivityStack;
import app.ui.click.IndexedClickListener;
import app.dialog.ContinueExitDialog;
import app.dialog.DispatchClickListener;
import analysis.ui.ClickDispatcher;
import app.listener.LinkWebViewClient;
import util.StatusBarUtils;

public class FullWebViewActivity extends AppCompatActivity {
    /**
     * A value of 0 hides the top bar and any other value shows it; it stays 1 when the extra is
     * absent.
     */
    public Integer showTopFlag = 1;
    public WebView webView;
    public TextView titleView;
    /**
     * Holds the fullscreen video view from CustomViewChromeClient while the WebView is hidden.
     */
    public FrameLayout fullscreenContainer;
    public LinearLayout backButton;
    public RelativeLayout topBar;
    public String url = "";
    public String title;

    /**
     * Built on the first tap of the back button and reused on later taps.
     */
    public ContinueExitDialog menuDialog;

    @Override
    public final void onBackPressed() {
        // While the WebView has history, the back key goes to the previous page instead of closing
        // the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 判断当前是竖屏还是横屏
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // 竖屏，显示系统状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // In portrait the top bar is made visible whatever the showTop extra was.
                topBar.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏，隐藏系统状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Landscape is requested by onShowCustomView, so here the bar is hidden while
                // video fills the screen.
                topBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView installs the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils.apply(this);
        // Registration with ActivityStack is paired with removeActivity in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        showTopFlag = getIntent().getIntExtra("showTop", 1);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.mWebView);
        titleView = findViewById(R.id.tvWebTitle);
        fullscreenContainer = findViewById(R.id.mFrameLayout);
        backButton = findViewById(R.id.llToobarBack);
        topBar = findViewById(R.id.rlTop);
        if (showTopFlag == 0) {
            topBar.setVisibility(View.GONE);
        } else {
            topBar.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(v -> {
            if (menuDialog == null) {
                ContinueExitDialog.Builder builder = new ContinueExitDialog.Builder(this);
                // The continue and redo actions do nothing, so only save-and-exit closes the
                // activity.
                builder.continueListener = new NoOpClickListenerTwo();
                builder.redoListener = new NoOpClickListener();
                builder.saveExitListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FullWebViewActivity.this.finish();
                    }
                };
                // Each text in the dialog gets a listener built from the builder and an index.
                builder.continueText.setOnClickListener(new IndexedClickListener(builder, 1));
                builder.redoText.setOnClickListener(new ClickDispatcher(builder, 2));
                builder.saveExitText.setOnClickListener(new DispatchClickListener(builder, 1));
                ContinueExitDialog dialog = builder.dialog;
                dialog.setContentView(builder.contentView);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                menuDialog = dialog;
            }
            // show() is called only when the dialog is not already on screen, so repeated taps do
            // not show it again.
            if (menuDialog != null && !menuDialog.isShowing()) {
                menuDialog.show();
            }
        });


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        CustomViewChromeClient webChromeClient = new CustomViewChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new LinkWebViewClient());
        webView.loadUrl(url);
        // An empty or missing title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases it once the activity is gone.
        webView.destroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the WebView with the activity, and resuming it in onResume, keeps page work from
        // running in the background.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }



    /**
     * 当video播放时，关键配置：
     * 使全屏不失效
     */
    public final class CustomViewChromeClient extends WebChromeClient {

        /**
         * Non-null only while a fullscreen video is showing, and it doubles as the guard against a
         * second one.
         */
        public View customView;
        public CustomViewCallback customViewCallback;

        @Override
        public final void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second request while one video is already fullscreen is refused by telling its
            // callback at once that it is hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            fullscreenContainer.addView(view);
            customViewCallback = callback;
            // The WebView is hidden so only the video shows, and the landscape request pairs with
            // the landscape branch of onConfigurationChanged.
            webView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public final void onHideCustomView() {
            // The WebView is made visible again even when no custom view is active.
            webView.setVisibility(View.VISIBLE);
            if (customView == null) return;
            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);
            // The callback tells the WebView the fullscreen view is gone, and clearing customView
            // lets the next video go fullscreen.
            customViewCallback.onCustomViewHidden();
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

    }
}
