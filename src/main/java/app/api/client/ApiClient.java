/*
 * Builds Retrofit service proxies against a configurable base URL. One Retrofit instance is cached
 * in a static field and rebuilt whenever the resolved URL differs from the one it was built with,
 * so a changed system property takes effect on the next create call.
 */
package app.api.client;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The API base URL; the system property {@code ssp.api.url} overrides it (read whenever {@link #retrofit} is built). */
    public static final String BASE_URL = "https://www.sports-api.example/apis/";

    public static Retrofit retrofit;

    public static String baseUrl() {
        String url = System.getProperty("ssp.api.url", BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static <S> S create(Class<S> serviceClass) {
        // An instance built for another URL is replaced; services created earlier keep using the
        // old one.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl())) {
            // Connect, read and write each time out after 60 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
            Gson gson = new Gson();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
