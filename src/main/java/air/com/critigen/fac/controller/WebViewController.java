/*
 * Keeps the web view hidden while a page loads, then shows it and hides the progress view owned by
 * FACPROG_LoadingNGSSheet.
 */
package air.com.critigen.fac.controller;

import air.com.critigen.fac.model.FACApplication;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewController extends WebViewClient {

    private WebView _webView = null;

    public WebViewController(WebView webView) {
        _webView = webView;
        // Clearing the history keeps back navigation from returning to earlier pages.
        _webView.clearHistory();

        // Hidden until the page has finished loading.
        _webView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        _webView.setVisibility(View.VISIBLE);
        // This owner string must match the one given to showProgressView.
        FACApplication.getInstance().hideProgressView(FACApplication.FACProcessMenus.FACPROG_LoadingNGSSheet.toString());
        super.onPageFinished(view, url);
    }

}
