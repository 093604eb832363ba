/* Stand-in for FFmpegAndroid's ExecuteBinaryResponseHandler: callbacks of one ffmpeg run, all empty. */
package f.a.a;

public class c_2 {

    // The run has begun.
    public void onStart() {
    }

    // One line of ffmpeg's output.
    public void b(String message) {
    }

    // ffmpeg exited with 0; message is its whole output.
    public void c(String message) {
    }

    // ffmpeg failed; message is its whole output.
    public void a(String message) {
    }

    // The run is over, after c or a.
    public void a() {
    }
}
