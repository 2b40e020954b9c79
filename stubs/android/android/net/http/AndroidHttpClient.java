/*
 * A stand-in for the platform's android.net.http.AndroidHttpClient, which android-all 15 (the
 * SDK the app is built and run against here) no longer has and no registry serves for it. It
 * keeps the few members the app calls (ImageLoader: newInstance, execute, close) and hands the
 * work on to Apache httpclient 4.5.14.
 */
package android.net.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

import java.io.IOException;

/**
 * Unlike the platform class, which sets 60-second connect and read timeouts, stops following
 * redirects and pools connections for many threads, this stub keeps DefaultHttpClient's defaults
 * for all three.
 */
public final class AndroidHttpClient {
    private final DefaultHttpClient delegate;

    private AndroidHttpClient(DefaultHttpClient delegate) {
        this.delegate = delegate;
    }

    /**
     * A new client that sends the given User-Agent header. DefaultHttpClient, as HttpHelper uses:
     * HttpClients' builder loads SSLConnectionSocketFactory, which fails under Robolectric on
     * android-all's partial org.apache.http.conn.ssl (no AllowAllHostnameVerifier.INSTANCE).
     */
    public static AndroidHttpClient newInstance(String userAgent) {
        DefaultHttpClient client = new DefaultHttpClient();
        client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        return new AndroidHttpClient(client);
    }

    /** Runs the request; the caller reads (and consumes) the response entity. */
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return delegate.execute(request);
    }

    /** Releases the client's connections. */
    public void close() {
        delegate.getConnectionManager().shutdown();
    }
}
