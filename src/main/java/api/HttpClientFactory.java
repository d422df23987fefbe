/*
 * Builds the OkHttpClient behind every ApiClient and offers TLS socket factory helpers.
 * createOkHttpClient wires a persistent cookie jar, a 20 MB disk cache, an interceptor that
 * switches between cache and network by connectivity, and a header interceptor, then sets
 * timeouts. The factory itself is a lazily created singleton from getInstance. The SSL helpers
 * build an SSLSocketFactory from either the platform's default trust store or one X.509
 * certificate, which openCertificateStream can read from assets. createOkHttpClient leaves TLS at
 * the platform defaults.
 */
package api;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.utils.api.cookie.persistence.SharedPrefsCookiePersistor;

import app.util2.NetworkUtils;

import app.cookie.PersistentCookieJar;
import app.cookie.cache.SetCookieCache;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 描述: 创建okHttp
 */
public class HttpClientFactory {
    public static final String TAG = "j";
    public static volatile HttpClientFactory instance;
    public static final int CONNECT_TIMEOUT_SECONDS = 15;
    public static final int READ_TIMEOUT_SECONDS = 15;
    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes; OkHttp evicts cached responses once the cache grows
     * past this size.
     */
    public static final long CACHE_SIZE_BYTES = 1024 * 1024 * 20;
    /**
     * 60 * 60 * 24 * 2 = 172,800 seconds, that is two days; it is written as max-stale into
     * responses received while offline.
     */
    public static final long MAX_STALE_SECONDS = 60 * 60 * 24 * 2;

    /**
     * Every check is delegated to the platform's default X509TrustManager, so certificates are
     * validated as the system would validate them.
     */
    public static class TrustAllManager implements X509TrustManager {

        private final X509TrustManager delegate = defaultTrustManager();

        /**
         * Initialising the factory with a null KeyStore loads the system's default CA store. The
         * first X509TrustManager it yields is returned; if none can be obtained, construction of
         * the enclosing manager fails with IllegalStateException.
         */
        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
                throws CertificateException {
            delegate.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                throws CertificateException {
            delegate.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Defers to HttpsURLConnection's default hostname verifier, so hostnames are checked as for a
     * plain HTTPS connection.
     */
    public static class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    // 创建使用系统默认证书校验的SocketFactory
    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createTrustAllSocketFactory() {
        // Stays null if creating or initialising the TLS context throws, since that exception is
        // dropped; callers must handle a null factory.
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[] {new TrustAllManager()},
                    new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }

    public static HttpClientFactory getInstance() {
        if (instance == null) {
            // Locks on ApiClient.class, the same monitor ApiClient.getHttpClient holds when it
            // calls here; Java monitors are reentrant, so that nesting cannot block itself.
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new HttpClientFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 描述：创建SSL的连接 <br>
     *
     * @param certificate 证书
     */
    public static SSLSocketFactory createSocketFactory(Context context, InputStream certificate) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        SSLSocketFactory ssfFactory = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            // The certificate goes into an empty in-memory key store under the alias "0", so the
            // resulting trust managers accept only chains that lead to that one certificate.
            keyStore.setCertificateEntry(String.valueOf(0), cf.generateCertificate(certificate));
            if (certificate != null) {
                // The stream is closed here after parsing, so the caller hands over ownership of
                // it.
                certificate.close();
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // 做为客户端需要验证服务器端的证书，如果还需要双向认证(服务器验证客户端）就需要初始化KeyManagerFactory
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, tmf.getTrustManagers(), new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            // Any failure is printed and null is returned, so a null result means the certificate
            // or TLS setup failed.
            e.printStackTrace();
        }

        return ssfFactory;
    }

    /**
     * 描述：获取证书文件流 <br>
     */
    public InputStream openCertificateStream() {
        // Returns null after logging if the asset cannot be opened; otherwise the caller owns the
        // stream and must close it.
        InputStream caInput = null;

        try {
            caInput = AppApplication.getContext().getAssets().open("cacert.pem");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.log(TAG, "Get CerInputStream IS NULL");
        }

        return caInput;
    }

    /**
     * 创建一个OKHttpClient对象
     */
    public OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // cookie 管理
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(
                        AppApplication.getContext()));

        // 目录
        File cacheDir = new File(AppApplication.getContext().getCacheDir(), "cache");

        Cache cache = new Cache(cacheDir, HttpClientFactory.CACHE_SIZE_BYTES); // 20M

        // 未联网拦截器
        Interceptor offlineInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // With no connection, FORCE_CACHE serves only stored responses; if nothing is
                // stored, OkHttp answers with a synthetic 504 instead of using the network.
                if (!NetworkUtils.isConnected(AppApplication.getContext())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                } else if(NetworkUtils.isConnected(AppApplication.getContext())) {
                    // When connected, FORCE_NETWORK skips any cached copy for this request.
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build();
                }

                Response originalResponse = chain.proceed(request);

                if (NetworkUtils.isConnected(AppApplication.getContext())) {
                    String cacheControl = "public, max-age=0";
                    return originalResponse.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached," + "max-stale=" + MAX_STALE_SECONDS)
                            .removeHeader("Pragma")
                            .build();
                }
            }
        };


        // Header拦截器
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder builder = originalRequest.newBuilder();
                builder.addHeader("Accept-Charset", "UTF-8");
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                // Re-applies the original method and body so the rebuilt request keeps them; the
                // two headers are added to every request, whatever its method.
                builder.method(originalRequest.method(), originalRequest.body());

                return chain.proceed(builder.build());
            }
        };

        builder.cookieJar(cookieJar);

        // 设置缓存配置 缓存最大20M
        builder.cache(cache);
        // The same interceptor runs as an application interceptor, where it picks FORCE_CACHE or
        // FORCE_NETWORK, and as a network interceptor, where its header rewrite reaches the
        // response the cache stores. On a network call it therefore runs twice.
        builder.interceptors().add(offlineInterceptor);
        builder.networkInterceptors().add(offlineInterceptor);
        builder.addInterceptor(headerInterceptor);

        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // The write timeout reuses READ_TIMEOUT_SECONDS, so all three timeouts are 15 seconds.
        builder.writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // 使用系统默认的证书校验和主机名校验
        return builder.build();
    }
}
