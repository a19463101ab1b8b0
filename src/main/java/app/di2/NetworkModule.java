/*
 * Builds the networking stack: a Gson with custom type adapters, a converter around it, three
 * kinds of OkHttpClient and Retrofit instances for two hosts. createOkHttpClient and
 * createDefaultClient share the private configureTls step and the ErrorLoggingInterceptor, which
 * records the start of error response bodies. createLoggingClient adds a key and body logging
 * instead. Both Retrofit builders combine a client and a converter with an RxJava 2 call adapter.
 * The class has no fields, so every method returns a new object on every call.
 */
package app.di2;

import android.location.Address;
import android.os.Build;

import com.syvazo.api.ApiHelper;
import com.syvazo.api.ApiKeyInterceptor;
import com.syvazo.api.AuthInterceptor;
import com.syvazo.api.Tls12SocketFactory;
import com.syvazo.api.model.HideActionsConfig;
import com.syvazo.api.model.HidePeopleFieldsConfig;
import com.syvazo.api.model.HideSectionsConfig;
import com.syvazo.api.model.HideStatusesConfig;
import com.syvazo.api.model.gplace.AddressDeSerializer;
import com.syvazo.api.utils.PersonDeserilizer;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.utils.AnalyticsUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

public class NetworkModule {
    Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        // Writes fields that are null as explicit JSON nulls instead of leaving them out of the
        // output.
        builder.serializeNulls();
        // registerTypeAdapter binds each adapter to that exact class only and replaces Gson's
        // reflective handling for it; subclasses would still use the default.
        builder.registerTypeAdapter(PeopleResult.class, new PersonDeserilizer());
        builder.registerTypeAdapter(HidePeopleFieldsConfig.class, new HidePeopleFieldsConfig.HiddenFieldAdapter());
        builder.registerTypeAdapter(Address.class, new AddressDeSerializer());
        builder.registerTypeAdapter(HideStatusesConfig.class, new HideStatusesConfig.HiddenStatusAdapter());
        builder.registerTypeAdapter(HideSectionsConfig.class, new HideSectionsConfig.HiddenSectionAdapter());
        builder.registerTypeAdapter(HideActionsConfig.class, new HideActionsConfig.HiddenActionAdapter());
        return builder.create();
    }

    GsonConverterFactory createConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    /**
     * Builds a new AuthInterceptor bound to the given AppPreferences on each call.
     */
    AuthInterceptor createApiInterceptor(AppPreferences manager) {
        return new AuthInterceptor(manager);
    }

    /**
     * An OkHttpClient for calling the Api.
     * @param apiInterceptor The API interceptor.
     * @return The configured client
     */
    OkHttpClient createOkHttpClient(AuthInterceptor apiInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the error logger wraps AuthInterceptor:
        // it sees the request before AuthInterceptor does and the response after it.
        builder.addInterceptor(new ErrorLoggingInterceptor());
        builder.addInterceptor(apiInterceptor);
        // Together with the next line, this follows redirects, including ones that switch between
        // http and https.
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        // configureTls changes the builder in place, so its return value is not needed here.
        configureTls(builder);
        // The connect, read and write phases can each take up to 60 seconds before the call fails
        // with a timeout.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }

    // On API 16 to 22, forces TLS 1.2 through the default trust manager.
    private OkHttpClient.Builder configureTls(OkHttpClient.Builder builder) {
        // Runs only on API levels 16 through 22 inclusive (JELLY_BEAN to LOLLIPOP_MR1). For
        // example, API 21 enters the block, while on API 23 the builder is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // The sslSocketFactory overload below needs a single X509TrustManager. Any other
                // result throws IllegalStateException, which none of the catch clauses handle, so
                // it propagates out of the method.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key managers means no client certificate is offered; a null SecureRandom
                // selects the default source.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                // OkHttp's two-argument sslSocketFactory takes the trust manager alongside the
                // factory it wraps.
                builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);

            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }

            // Keeps the MODERN_TLS cipher suites but restricts the protocol to TLS 1.2.
            ConnectionSpec.Builder cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2);

            ConnectionSpec cs2 = cs.build();
            // The TLS 1.2 spec comes first, COMPATIBLE_TLS second, and CLEARTEXT last; OkHttp
            // allows plain http URLs only when CLEARTEXT is among the specs.
            List<ConnectionSpec> connectionSpecs = new ArrayList<>();
            connectionSpecs.add(cs2);
            connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
            connectionSpecs.add(ConnectionSpec.CLEARTEXT);
            builder.connectionSpecs(connectionSpecs);
        }

        return builder;
    }

    // Logs the start of the body of 4xx and 5xx responses.
    private class ErrorLoggingInterceptor implements Interceptor {
        @Override public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Records only codes 400 through 503 inclusive. For example, a 404 or 500 is recorded,
            // while a 504 or any 2xx or 3xx response is not.
            if (response.code() >= 400 && response.code() <= 503) {
                // peekBody copies at most 255 bytes and leaves the original body unread, so the
                // caller can still consume it in full.
                AnalyticsUtils.recordErrorEvent("NetworkModuleError",
                        response.peekBody(255).string());
            }
            // The response is returned unchanged whether or not it was recorded.
            return response;
        }
    }
    /**
     * Retrofit instance built with the standard NationBuilder URL.
     * @param okHttpClient The http client
     * @param gsonConverterFactory The Gson converter
     * @return The rest client
     */
    Retrofit createRetrofit(OkHttpClient okHttpClient,
                                GsonConverterFactory gsonConverterFactory) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit.Builder.baseUrl throws IllegalArgumentException if the URL it receives has a
        // path that does not end with a slash.
        builder.baseUrl(ApiHelper.baseUrl("https://slug.nationbuilder.com"));
        builder.client(okHttpClient);
        builder.addConverterFactory(gsonConverterFactory);
        // Lets service methods return RxJava 2 types such as Observable or Single instead of Call.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }

    /**
     * A client that adds the API key and logs request and response bodies.
     * @param key The API key
     * @return The client
     */
    OkHttpClient createLoggingClient(String key) {
        // Sends each log line to Timber at debug level with an "Http: " prefix.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Timber.d("Http: %s", s);
            }
        });
        // BODY logs request and response lines, headers and full bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // ApiKeyInterceptor is added first, so the logger sees each request after the key step has
        // run. This client has no TLS setup, no error logging and OkHttp's default timeouts.
        return new OkHttpClient.Builder().addInterceptor(new ApiKeyInterceptor(key)).addInterceptor(interceptor).build();
    }

    /**
     * A client without the API interceptor.
     * @return The client.
     */
    OkHttpClient createDefaultClient() {
        OkHttpClient.Builder newClientBuilder = new OkHttpClient.Builder();
        // Only the connect timeout is raised to 60 seconds; read and write keep OkHttp's defaults,
        // unlike in createOkHttpClient.
        newClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        newClientBuilder.addInterceptor(new ErrorLoggingInterceptor());
        newClientBuilder.followRedirects(true);
        newClientBuilder.followSslRedirects(true);
        configureTls(newClientBuilder);
        return newClientBuilder.build();
    }

    /**
     * Retrofit instance for the Google Places API.
     * @param okHttpClient The http client
     * @param gsonConverterFactory The Gson converter
     * @return The rest client
     */
    Retrofit createPlacesRetrofit(OkHttpClient okHttpClient,
                                       GsonConverterFactory gsonConverterFactory) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Relative endpoint paths in a service interface resolve under this base, so they are
        // written without a leading slash to stay under /place/.
        builder.baseUrl(ApiHelper.baseUrl("https://maps.googleapis.com/maps/api/place/"));
        builder.client(okHttpClient);
        builder.addConverterFactory(gsonConverterFactory);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }
}
