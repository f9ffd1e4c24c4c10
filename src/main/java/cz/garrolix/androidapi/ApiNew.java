/*
 * Holds the shared configuration and session state for calls to the streaming backend, and builds
 * OkHttp requests against a base URL. init must run first. It stores the client, base URL, device
 * and stream types, account type and unit, and gets the AccountManager that every token method
 * uses. The auth token is read from the Android account of the configured type and cached in
 * mAuthToken. addSessionId then appends it to each outgoing request as a PHPSESSID query
 * parameter. invalidateToken and updateAuthToken let callers drop and refetch that cached token.
 */
package cz.garrolix.androidapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cz.garrolix.androidapi.exception.UserAccountException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

/**
 * The constructor is protected, so code outside this package and its subclasses reaches an
 * instance only through getInstance, which always returns an ApiCalls.
 */
public abstract class ApiNew {

    public static final String SHARED_PREFERENCES_LOGIN_ATTEMPTS = "cz.garrolix.LOGIN_ATTEMPTS";

    public static final String DEFAULT_UNIT			= "default";

    public static final String AUTH_TOKEN_TYPE = "password";

    /**
     * Path segments put after mBaseUrl by generateApiRequest and generateVodApiRequest; both end
     * in a slash so the caller's path joins directly.
     */
    public static final String API_SUFFIX = "api/";
    private static final String VOD_API_SUFFIX = "vod-api/";

    /**
     * Used when init or setBaseUrl get a null or empty URL; it already ends in a slash, the same
     * form assureEndSlash gives.
     */
    private static final String DEFAULT_URL = "http://streamtv.example/";

    public static final String FORMAT_PROGRESSIVE = "vlc";
    public static final String FORMAT_HLS = "m3u8";

    public static final String PLATFORM_MOBILE = "androidportable";

    public static final String BOX_TYPE_1 = "androidtv";
    public static final String BOX_TYPE_2 = "androidbox2";

    private static final String TAG = ApiNew.class.getSimpleName();

    /**
     * disableCertificateCheck replaces this with a rebuilt client, so a reference taken before
     * that call still points to the old one.
     */
    protected OkHttpClient mClient;

    /**
     * Null until init runs; every token and account method dereferences it, so they throw
     * NullPointerException before init.
     */
    private AccountManager mAccountManager;

    protected Context mAppContext;

    protected String mAccountType;

    /**
     * Cached session token; null means not yet fetched or invalidated, and then addSessionId and
     * getAuthToken fetch it again.
     */
    protected String mAuthToken;

    protected String mUnit;

    protected String mBaseUrl = DEFAULT_URL;

    protected String mDeviceType;

    protected String mStreamTypeLinear;
    protected String mStreamTypeNonLinear;
    protected String mStreamTypeStartOver;

    /**
     * Set only by init; generateRequest refuses to build requests while it is false.
     */
    private boolean mIsInitialized;

    // count of login attempts
    private int mDeviceLoginAttemps = 0;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static ApiCalls getInstance() {
        if (sInstance == null) {
            sInstance = new ApiCalls();
        }
        return sInstance;
    }

    private static ApiCalls sInstance;

    protected ApiNew() {
    }

    private String assureEndSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Must be called before any request is generated. Only the application context of the given
     * context is stored. When disableCertificateCheck is true the client is rebuilt; an
     * IOException from that step is only printed, and initialization completes with the original
     * client.
     */
    public void init(OkHttpClient client, String baseUrl, String deviceType, String accountType, String unit, String streamTypeLinear, String streamTypeNonLinear, String streamTypeStartOver, Context context, boolean disableCertificateCheck) {

        Timber.d("api initialization");
        Timber.d("api device type = " + mDeviceType);

        mIsInitialized = true;

        // A null or empty baseUrl falls back to DEFAULT_URL; otherwise a trailing slash is
        // ensured.
        mBaseUrl = TextUtils.isEmpty(baseUrl) ? DEFAULT_URL : assureEndSlash(baseUrl);
        Timber.d("mBaseUrl = " + mBaseUrl);
        mDeviceType = deviceType;
        mAccountType = accountType;
        mUnit = unit;

        mStreamTypeLinear = streamTypeLinear;
        mStreamTypeNonLinear = streamTypeNonLinear;
        mStreamTypeStartOver = streamTypeStartOver;

        mClient = client;
        mAppContext = context.getApplicationContext();
        mAccountManager = AccountManager.get(mAppContext);

        if (disableCertificateCheck) {
            try {
                disableCertificateCheck();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds mClient with a socket factory from a TLS SSLContext. Its only trust manager is the
     * first X509TrustManager of the platform's default TrustManagerFactory, set up with a null
     * KeyStore and so with the system's default certificates. Any failure, including the
     * no-manager case, is logged and rethrown as IOException, and mClient stays unchanged.
     */
    public void disableCertificateCheck() throws IOException {
        try {
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
            // OkHttp needs the trust manager alongside the socket factory; newBuilder carries over
            // the other settings of the current client.
            mClient = mClient.newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .build();
        } catch (Exception e) {
            Timber.e(e, "Failed to disable certificate check");
            throw new IOException("Failed to disable certificate check", e);
        }
    }

    protected Request addSessionId(Request originalRequest) throws Exception {
        if (getAccount() != null) {
            if (mAuthToken == null) {
                updateAuthToken();
            }

            String sPartOne = originalRequest.url().toString();
            String sPartTwo = (mAuthToken != null ? (originalRequest.toString().contains("?") ? "&" : "?") + "PHPSESSID=" + urlEncode(mAuthToken) : "");
            String requestAuthenticated =  sPartOne + sPartTwo;

            originalRequest = originalRequest.newBuilder().url(requestAuthenticated).build();
        }

        return originalRequest;
    }

    /**
     * Fetches the token lazily; a failure is logged and null is returned instead of thrown.
     */
    public String getAuthToken() {
        if (mAuthToken == null) {
            try {
                updateAuthToken();
            } catch (Exception e) {
                Log.e(TAG, "Couldn't get token", e);
            }
        }
        return mAuthToken;
    }

    /**
     * Throws IllegalStateException when init has not run.
     */
    protected Request generateRequest(String fullPath){
        Timber.d("Request = " + fullPath);
        if(!mIsInitialized){
            throw new IllegalStateException("Api initialization has not occurred");
        }
        return new Request.Builder().url(fullPath).build();
    }

    protected Request generateApiRequest(String path){
        return generateRequest(mBaseUrl + API_SUFFIX + path);
    }

    protected Request generateVodApiRequest(String path) {
        return generateRequest(mBaseUrl + VOD_API_SUFFIX + path);
    }

    /**
     * Form-encodes with UTF-8, so spaces become + and reserved characters are percent-escaped;
     * UTF-8 is always available, so the catch exists only for the checked exception.
     */
    protected static String urlEncode(String string) {
        try {
            return URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 is not supported", e);
        }
    }

    /**
     * Blocks on AccountManager for a token of type AUTH_TOKEN_TYPE without a notification on auth
     * failure, so like that blocking call it must not run on the main thread.
     */
    public void updateAuthToken() throws Exception {

        Timber.d("updateAuthToken()");

        Account account = getAccount();

        String response = mAccountManager.blockingGetAuthToken(account, AUTH_TOKEN_TYPE, false);

        // The authenticator reports errors as a token string starting with error:. The cached
        // token is cleared, and the rest of the string becomes the UserAccountException message,
        // e.g. "error:bad password" throws with "bad password".
        if (response.startsWith("error:")) {
            Timber.d("error = " + response);
            mAuthToken = null;
            throw new UserAccountException(response.substring("error:".length()));
        }

        Timber.d("setting new token");
        mAuthToken = response;

        Timber.d("New auth token obtained.");
    }

    /**
     * Only peeks at AccountManager's cache without asking the authenticator, so true means a token
     * is cached, not that the server still accepts it.
     */
    public boolean isTokenValid() {
        Account account = getAccount();
        if (account == null) {
            return false;
        }
        String response = mAccountManager.peekAuthToken(account, AUTH_TOKEN_TYPE);

        return response != null;
    }

    /**
     * Takes the first account of mAccountType when several exist, and null when there is none.
     */
    private Account getAccount() {
        Account[] accountsByType = mAccountManager.getAccountsByType(mAccountType);

        if (accountsByType.length <= 0) {
            return null;
        }
        return accountsByType[0];
    }

    /**
     * Clears the token from AccountManager's cache as well as from memory, so the next
     * updateAuthToken asks the authenticator for a new one instead of getting the cached value
     * back.
     */
    public void invalidateToken() {
        mAccountManager.invalidateAuthToken(mAccountType, mAuthToken);
        mAuthToken = null;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    public int getDeviceLoginAttemps() {
        return mDeviceLoginAttemps;
    }

    public void setDeviceLoginAttemps(int deviceLoginAttemps) {
        this.mDeviceLoginAttemps = deviceLoginAttemps;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Same handling as init: empty falls back to DEFAULT_URL, otherwise a trailing slash is
     * ensured.
     */
    public void setBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = DEFAULT_URL;
        }
        else {
            mBaseUrl = assureEndSlash(baseUrl);
        }
    }

    public String getDeviceType() {
        return mDeviceType;
    }

}
