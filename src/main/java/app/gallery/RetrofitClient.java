package app.gallery;

import c.g.d.j_2;

import g.t;
import g.x;

import j.a0;
import j.e0;
import j.i0;
import j.j0.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.Evrivex.MBit.VideoStatus.Activity.SplashActivity;

public class RetrofitClient {
    /**
     * Copied once when this class loads; later reassignments of SplashActivity.baseUrl are not
     * seen here.
     */
    public static final String baseUrl = SplashActivity.baseUrl;
    public static e0 retrofit = null;

    /**
     * Builds one shared instance on the first call; every later call returns that same instance.
     */
    public static e0 getClient() {
        if (retrofit == null) {
            // Builds the client by hand: base url check, converter and call adapter lists, then the instance
            a0 platform = a0.a;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String url = RetrofitClient.baseUrl;
            i0.a(url, "baseUrl == null");
            t httpUrl = t.d(url);
            i0.a(httpUrl, "baseUrl == null");
            List<String> pathSegments = httpUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + httpUrl;
                throw new IllegalArgumentException(message);
            }
            j_2 gson = new j_2();
            a_2 converterFactory = new a_2(gson);
            i0.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            if (httpUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            x client = new x();
            Executor callbackExecutor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(callbackExecutor));
            int converterCount = converterFactories.size() + 1;
            // Sized for the leading entry added below, the factories gathered above, and the count
            // platform.c() reports.
            int capacity = platform.c() + converterCount;
            List allConverterFactories = new ArrayList<>(capacity);
            // Order matters: this entry goes first, then the factory added above, then the
            // platform's own entries.
            allConverterFactories.add(new j.a_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.b());
            // Wrapped so the built instance cannot add to or remove from its factory lists.
            List finalConverterFactories = Collections.unmodifiableList(allConverterFactories);
            List finalAdapterFactories = Collections.unmodifiableList(adapterFactories);
            retrofit = new e0(client, httpUrl, finalConverterFactories, finalAdapterFactories, callbackExecutor, false);
        }
        return retrofit;
    }


}
