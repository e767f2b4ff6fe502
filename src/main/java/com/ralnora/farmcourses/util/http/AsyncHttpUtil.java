package com.ralnora.farmcourses.util.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ralnora.farmcourses.constant.Constant;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * The one asynchronous HTTP client of the app (android-async-http). Every address goes to the
 * server setting: absolute addresses through Constant.toServer. Answers reach the handler on the
 * thread that made it (the main thread).
 */
public class AsyncHttpUtil {

    private static AsyncHttpUtil instance;
    /** Runs the requests; counts those not yet finished, so a caller can wait for them. */
    private static final Requests REQUESTS = new Requests();

    /**
     * Each request gets a context of its own over the client's shared one (cookies, credentials): in one shared
     * context, requests running at once read each other's connection, and one that another has released fails.
     */
    private final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    /**
     * The client trusts the platform's certificate authorities for https; setting that up is what
     * may throw.
     */
    private AsyncHttpUtil() throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        client.setSSLSocketFactory(new SSLSocketFactory(ssl));
        client.setThreadPool(REQUESTS);
    }

    public static synchronized AsyncHttpUtil getInstance()
            throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        if (instance == null) {
            instance = new AsyncHttpUtil();
        }
        return instance;
    }

    public RequestHandle get(Context context, String url, ResponseHandlerInterface responseHandler) {
        return client.get(context, Constant.toServer(url), responseHandler);
    }

    /** The client itself, for HttpHelper's service calls. */
    AsyncHttpClient client() {
        return client;
    }

    /**
     * Waits until no request is running or waiting (answers may then still be queued for the main
     * thread). False when the time ran out first.
     */
    public static boolean awaitRequests(long timeoutMillis) throws InterruptedException {
        return REQUESTS.awaitIdle(timeoutMillis);
    }

    private static final class Requests extends ThreadPoolExecutor {
        private int open;

        Requests() {
            super(4, 4, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            allowCoreThreadTimeOut(true);
        }

        @Override
        public void execute(Runnable command) {
            synchronized (this) {
                open++;
            }
            super.execute(command);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            synchronized (this) {
                open--;
                notifyAll();
            }
        }

        synchronized boolean awaitIdle(long timeoutMillis) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMillis;
            while (open > 0 && System.currentTimeMillis() < end) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return open == 0;
        }
    }
}
