/* Stand-in for FFmpegAndroid's FFmpeg: runs this machine's ffmpeg (system property ffmpeg.path, default "ffmpeg"). */
package f.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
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

    /** The ffmpeg process of the last run, which b() stops. */
    private Process running;

    /**
     * Runs ffmpeg with cmd: the process starts at once, its output is read on a background thread
     * and the handler hears of it on the main thread, in order.
     */
    public void a(final String[] cmd, final c_2 handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        List<String> args = new ArrayList<>();
        args.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        args.addAll(Arrays.asList(cmd));
        Process process = null;
        IOException failure = null;
        try {
            process = running = new ProcessBuilder(args).redirectErrorStream(true).start();
        } catch (IOException e) {
            failure = e;
        }
        final Process started = process;
        final IOException startFailure = failure;
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(started, startFailure, handler, main);
            }
        }).start();
    }

    /** Stops the running command, as FFmpegAndroid's killRunningProcesses does; its handler hears of a failure. */
    public void b() {
        if (running != null) {
            running.destroyForcibly();
        }
    }

    private void execute(Process process, IOException startFailure, final c_2 handler, Handler main) {
        StringBuilder output = new StringBuilder();
        int exitCode;
        try {
            if (startFailure != null) {
                throw startFailure;
            }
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
