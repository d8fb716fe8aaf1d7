/*
 * Inflates a layout whose top view is a WebView, without attaching it to any parent. That one view
 * is exposed through getRoot, getRootWebView and the webView field, which all refer to the same
 * object.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//CHECKSTYLE.OFF: .*
public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public final WebView getRootWebView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131558574, null, false);
    // Guards the inflate result before the cast; the exception message names the local variable
    // rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root; a layout whose top view is not a WebView fails here with a
    // ClassCastException.
    WebView webView = (WebView) rootView;

    return new WebViewBinding((WebView) rootView, webView);
  }
}
//CHECKSTYLE.ON: .*
