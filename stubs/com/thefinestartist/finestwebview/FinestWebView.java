package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

/**
 * Stand-in for the FinestWebView library, which no registry here serves: Builder(Activity) and
 * show(url) only, showing the page in a WebView inside a full-screen Dialog.
 */
public class FinestWebView {

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void show(String url) {
            WebView webView = new WebView(activity);
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(webView);
            webView.loadUrl(url);
            dialog.show();
        }
    }
}
