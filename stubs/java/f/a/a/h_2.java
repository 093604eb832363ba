/* Stand-in for FFmpegAndroid's FFmpeg: runs this machine's ffmpeg (system property ffmpeg.path, default "ffmpeg"). */
package f.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class h_2 {

    private static h_2 instance;

    private h_2() {
    }

    public static synchronized h_2 a(Context context) {
        if (instance == null) {
            instance = new h_2();
        }
        return instance;
    }

    /** Loads the binary: the machine's ffmpeg is already installed, so there is nothing to do. */
    public void a() {
    }

    /** Runs ffmpeg with cmd on a background thread; the handler hears of it on the main thread, in order. */
    public void a(final String[] cmd, final c_2 handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(cmd, handler, main);
            }
        }).start();
    }

    private void execute(String[] cmd, final c_2 handler, Handler main) {
        List<String> args = new ArrayList<>();
        args.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        args.addAll(Arrays.asList(cmd));
        StringBuilder output = new StringBuilder();
        int exitCode;
        try {
            ProcessBuilder builder = new ProcessBuilder(args);
            builder.redirectErrorStream(true);
            Process process = builder.start();
            process.getOutputStream().close();
            // Progress lines end with \r, other lines with \n; each non-empty line goes to b.
            StringBuilder line = new StringBuilder();
            try (Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                int ch;
                while ((ch = in.read()) != -1) {
                    output.append((char) ch);
                    if (ch == '\r' || ch == '\n') {
                        postLine(handler, line, main);
                    } else {
                        line.append((char) ch);
                    }
                }
            }
            postLine(handler, line, main);
            exitCode = process.waitFor();
        } catch (Exception e) {
            output.append(e);
            exitCode = -1;
        }
        final String whole = output.toString();
        final boolean ok = exitCode == 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    handler.c(whole);
                } else {
                    handler.a(whole);
                }
                handler.a();
            }
        });
    }

    private void postLine(final c_2 handler, StringBuilder line, Handler main) {
        if (line.length() == 0) {
            return;
        }
        final String text = line.toString();
        line.setLength(0);
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.b(text);
            }
        });
    }
}
