/*
 * Shows the site's pay page in a WebView, first copying the stored login cookie into the WebView
 * cookie store so the page loads signed in. Links with a payment app scheme go to an external app,
 * while other links load in the page. Back closes the screen from the pay page and otherwise steps
 * back through WebView history.
 */
package com.lorleria.purebook.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityAccountDepositBinding;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.ToastUtils;

import com.google.common.base.Strings;

public class AccountDepositActivity extends BaseActivity {

  /** The site's pay page, on the host of the network setting (the stand-in in every run). */
  private String depositUrl;

  private ActivityAccountDepositBinding binding;

  private boolean openExternal(Uri uri) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.setData(uri);
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(intent);
      return true;
    }
    return false;
  }

  /**
   * Each ';'-separated piece becomes its own cookie on depositUrl, e.g. "a=1; b=2" sets "a=1" and
   * "b=2". Old cookies are removed first, and flush persists the new ones. With no stored cookie
   * the store is left as it is.
   */
  private void syncCookies() {
    String cookie = AuthManager.getInstance(this).getCookie();
    CookieManager cookieManager = CookieManager.getInstance();
    if (cookie != null) {
      cookieManager.removeAllCookies(null);
      String[] splits = cookie.split(";");
      for (String split : splits) {
        cookieManager.setCookie(depositUrl, split.trim());
      }
      cookieManager.flush();
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void setupWebView() {
    // Must be set before syncCookies, which scopes cookies to it, and before onBackPressed
    // compares against it.
    depositUrl = "http://" + getSettings().getNetworkHost() + "/pay";
    getToolbar().setTitle(R.string.account_deposit_toolbar_title);

    syncCookies();

    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        String scheme = Strings.nullToEmpty(url.getScheme());
        // Returning true means the app handled the link. An alipays link that nothing can open
        // returns false, so the WebView loads it itself. A weixin link is always consumed, with an
        // error toast when no app opens it.
        switch (scheme) {
          case "alipays":
            return openExternal(url);
          case "weixin":
            boolean isOpen = openExternal(url);
            if (!isOpen) {
              ToastUtils.showErrorToast(getActivityContext(),
                  R.string.account_deposit_wechat_not_installed);
            }
            return true;
          default:
            return false;
        }
      }
    });
    binding.webView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
          binding.progressBar.setVisibility(View.GONE);
        }
      }
    });

    binding.webView.loadUrl(depositUrl);
  }

  @Override
  protected View createContentView() {
    binding = ActivityAccountDepositBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onBackPressed() {
    if (depositUrl.equals(binding.webView.getUrl())) {
      super.onBackPressed();
    } else if (binding.webView.canGoBack()) {
      binding.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupWebView();
  }
}
