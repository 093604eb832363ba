/* Stand-in for PRDownloader's DownloadRequest: an HTTP download into dirPath/fileName. */
package c.f.p;

import android.os.Handler;
import android.os.Looper;

import app.sdk.SdkConfig;
import app.sdk.SdkInitializer;

import c.f.b_2;
import c.f.i_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {

    private final d_2 request;
    // Progress listener; may be null.
    public c.f.d_2 k;

    public a_2(d_2 request) {
        this.request = request;
    }

    /** Starts the download on a background thread; progress and the end arrive on the main thread. */
    public void a(final b_2 listener) {
        // Unlike PRDownloader's start, which returns a download id, this returns nothing and has
        // no queue or cancel.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(main);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a();
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(new c.f.a_2(e));
                        }
                    });
                }
            }
        }).start();
    }

    private void download(Handler main) throws IOException {
        SdkConfig config = SdkInitializer.getConfig();
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        conn.setConnectTimeout(config.connectTimeout);
        conn.setReadTimeout(config.readTimeout);
        try {
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + request.url);
            }
            final long total = conn.getContentLengthLong();
            File dir = new File(request.dirPath);
            dir.mkdirs();
            long done = 0;
            long lastPercent = -1;
            byte[] buf = new byte[8192];
            // Bytes go straight into fileName, with no temporary file and no Range header.
            // PRDownloader resumes a partial download instead of restarting it.
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, request.fileName))) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // Progress needs a known total; it is posted once per whole percent.
                    long percent = total > 0 ? done * 100 / total : 0;
                    if (k != null && total > 0 && percent != lastPercent) {
                        lastPercent = percent;
                        final i_2 progress = new i_2(done, total);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (k != null) {
                                    k.a(progress);
                                }
                            }
                        });
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
