package app.gallery;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.Evrivex.MBit.VideoStatus.Activity.SplashActivity;

public class RetrofitClient {
    /**
     * Copied once when this class loads; later reassignments of SplashActivity.baseUrl are not
     * seen here.
     */
    public static final String baseUrl = SplashActivity.baseUrl;
    public static Retrofit retrofit = null;

    /**
     * Builds one shared instance on the first call; every later call returns that same instance.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            // Built through Retrofit.Builder, which checks that the base url ends in /; Gson converts
            // the bodies, and callbacks run on the main thread as Android's platform executor runs them
            retrofit = new Retrofit.Builder()
                    .baseUrl(RetrofitClient.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }


}
