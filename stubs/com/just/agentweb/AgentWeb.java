// Stand-in for AgentWeb (com.just.agentweb, not served): puts a platform WebView, with JavaScript
// and DOM storage on and the given clients, into the given parent and loads the url.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public UrlLoader getUrlLoader() {
        // Each call gives a new loader that can only reload, while AgentWeb's UrlLoader also loads
        // urls and stops loading.
        return new UrlLoader() {
            @Override
            public void reload() {
                mWebView.reload();
            }
        };
    }

    public interface UrlLoader {
        void reload();
    }

    public static class AgentBuilder {
        private final Context mContext;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private android.webkit.WebChromeClient mWebChromeClient;
        private android.webkit.WebViewClient mWebViewClient;

        AgentBuilder(Context context) {
            mContext = context;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mLayoutParams = lp;
            return this;
        }

        /** AgentWeb's progress bar is not drawn by the stand-in, so there is nothing to close. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public AgentWeb createAgentWeb() {
            // Only JavaScript and DOM storage are set, and absent clients stay unset; AgentWeb
            // itself applies fuller default settings and default clients.
            WebView webView = new WebView(mContext);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            if (mWebChromeClient != null) {
                webView.setWebChromeClient(mWebChromeClient);
            }
            if (mWebViewClient != null) {
                webView.setWebViewClient(mWebViewClient);
            }
            mParent.addView(webView, mLayoutParams);
            return new AgentWeb(webView);
        }
    }
}
