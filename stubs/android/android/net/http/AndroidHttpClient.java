/*
 * A stand-in for the platform's android.net.http.AndroidHttpClient, which android-all 15 (the
 * SDK the app is built and run against here) no longer has and no registry serves for it. It
 * keeps the few members the app calls (ImageLoader: newInstance, execute, close) and hands the
 * work on to Apache httpclient 4.5.14.
 */
package android.net.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

import java.io.IOException;

public final class AndroidHttpClient {
    private final CloseableHttpClient delegate;

    private AndroidHttpClient(CloseableHttpClient delegate) {
        this.delegate = delegate;
    }

    /**
     * A new client that sends the given User-Agent header. Plain http only: the builder's default
     * https factory (SSLConnectionSocketFactory) needs members that android-all's own
     * org.apache.http.conn.ssl classes, which the Robolectric sandbox loads first, lack.
     */
    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(HttpClients.custom().setUserAgent(userAgent)
                .setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
                .build());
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
