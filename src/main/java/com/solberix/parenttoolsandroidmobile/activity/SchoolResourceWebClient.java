package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solberix.parenttoolsandroidmobile.model.WebViewResultModel;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class SchoolResourceWebClient extends WebViewClient {
    SchoolResourceWebClient(final SchoolResourceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(final WebView view, final String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        Logger.logError("onPageFinished", "url = " + url);
        // Dismisses the progress dialog that onPageStarted showed for this load.
        this.activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url,
            final Bitmap bitmap) {
        Logger.logError("onPageStarted", "url = " + url);
        // Shown at every page start; onPageFinished dismisses it again.
        this.activity.progressDialog.show();
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
            final String url) {
        if (StringUtils.isNotEmpty(url)) {
            Logger.logError("url", "" + url);
            // Links with the puer:// scheme carry a JSON media description after the prefix
            if (url.contains("puer://")) {
                try {
                    // The whole URL is percent-decoded first so the embedded JSON is readable.
                    // UTF-8 is a charset that every Java platform must support.
                    final String decodedUrl = URLDecoder.decode(url, "UTF-8");
                    final String prefix = decodedUrl.subSequence(0,
                            decodedUrl.indexOf("puer://")) + "puer://";
                    // replace removes every occurrence of the prefix, not only the leading one.
                    final String jsonStr = decodedUrl.replace(prefix, "");
                    if (StringUtils.isNotEmpty(jsonStr)) {
                        Logger.logError("jsonStr", "" + jsonStr);
                        // When the model is null, nothing opens, but the link is still consumed by
                        // the return below.
                        final WebViewResultModel model = this.activity.parseWebViewResult(jsonStr);
                        if (model != null) {
                            Intent intent = null;
                            // The file URL is built from the model's fileURL and the stored user
                            // id, or an empty string if no user id is saved.
                            final String fileUrl = StringUtils.buildFileUrl(
                                    model.fileURL, this.activity.prefs.getString(
                                            "USERID",
                                            ""));
                            // mediaType "0" opens audio, "1" an image and "2" video. Any other
                            // value leaves intent null, so no screen starts.
                            if ("0".equals(model.mediaType)) {
                                intent = new Intent(this.activity.getApplicationContext(),
                                        AudioActivity.class);
                            } else if ("1".equals(model.mediaType)) {
                                intent = new Intent(this.activity.getApplicationContext(),
                                        ShowImgActivity.class);
                            } else if ("2".equals(model.mediaType)) {
                                intent = new Intent(this.activity.getApplicationContext(),
                                        VideoViewActivity.class);
                            }
                            if (intent != null) {
                                intent.putExtra("url", fileUrl);
                                this.activity.startActivity(intent);
                            }
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    final SchoolResourceActivity activity;
}
