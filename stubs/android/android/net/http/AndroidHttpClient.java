/*
 * A stand-in for the platform's android.net.http.AndroidHttpClient, which android-all 15 (the
 * SDK the app is built and run against here) no longer has and no registry serves for it. It
 * keeps the few members the app calls (ImageLoader: newInstance, execute, close) and hands the
 * work on to Apache httpclient 4.5.14.
 */
package android.net.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import java.io.IOException;

public final class AndroidHttpClient {
    private final CloseableHttpClient delegate;

    private AndroidHttpClient(CloseableHttpClient delegate) {
        this.delegate = delegate;
    }

    /** A new client that sends the given User-Agent header. */
    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(HttpClients.custom().setUserAgent(userAgent).build());
    }

    /** Runs the request; the caller reads (and consumes) the response entity. */
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return delegate.execute(request);
    }

    /** Releases the client's connections. */
    public void close() {
        try {
            delegate.close();
        } catch (IOException e) {
            // Nothing to do: the connections are gone either way.
        }
    }
}
