/*
 * Builds a command line from a JSON file on disk and the user's selected images, runs it, shows
 * its progress as a percentage, and opens the player on the result. onCreate prepares the app and
 * output folders, copies the selected image paths, takes the template folder from the intent, then
 * starts SystemLogLoadTask. That task reads the JSON file and the target duration off the main
 * thread. Its onPostExecute calls startCreation, which calls buildAndRunCommand to assemble the
 * arguments and pass them to runFfmpeg. The callback given in runFfmpeg turns time= values into a
 * percentage for percentageView, and on success sends outputPath to VideoPlayerActivity.
 */
package org.Evrivex.MBit.VideoStatus.EvriVex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import f.a.a.c_2;
import f.a.a.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.Evrivex.MBit.VideoStatus.Activity.VideoPlayerActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class Mbit_VideoCreateActivity extends AppCompatActivity {
    public DisplayMetrics displayMetrics;
    public File appDir;
    public File inputDir;
    public File outputDir;
    public h_2 ffmpeg;
    public String backgroundPath = "";
    /**
     * Divisor for the progress percentage. The load task sets it to 30 and then to the third
     * element of the file's d array; the progress handler returns early when it is 0.
     */
    public int durationSeconds = 23;
    /**
     * Holds the selected images first, added in onCreate, then one empty string per images entry,
     * appended by the load task. buildAndRunCommand reads index i, so images entry i gets the i-th
     * selected image.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set in the success callback; startCreation builds nothing once it is true.
     */
    public boolean videoCreated = false;
    /**
     * Chooses between the b1 and b arrays and adds the watermark input; startCreation clears it
     * before each build.
     */
    public boolean useWatermark = false;
    public File logDir;
    /**
     * Parsed JSON file. It stays null if no matching file is found or parsing fails, and
     * buildAndRunCommand then throws inside its try and only logs.
     */
    public JSONObject systemLog;
    public int imageCount;
    /**
     * Set by buildAndRunCommand before the command runs and read by the success callback.
     */
    public String outputPath = "";
    /**
     * Holds the w of the last images entry, because the load loop overwrites it on each pass;
     * onPostExecute compares it with 540.
     */
    public int imageWidth;

    public TextView percentageView;
    public String inputPath, startTime = "";
    public String sourcePath;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.mbit_activity_videocreate);


        // The native ad is requested only when the active network reports connected. Any exception
        // from loading it is printed and ignored, so the screen still opens.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            try {
                AppUtils.loadNativeAd(this, (RelativeLayout) findViewById(R.id.adLayout), (CardView) findViewById(R.id.adsroot));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        displayMetrics = getResources().getDisplayMetrics();
        int heightScreen = displayMetrics.heightPixels;
        int widthScreen = displayMetrics.widthPixels;


        // Folders sit under the external storage root, named by the app_name and output string
        // resources; mkdirs runs only when a folder is missing.
        appDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        outputDir = new File(appDir, getResources().getString(R.string.output));
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        // Must run before the load task starts, since that task appends placeholders after these
        // paths.
        imagePaths.addAll(Mbit_Preview_Activity.selectedImages);

        this.ffmpeg = h_2.a(this);

        h_2.a(this).a();

        // inputDir stays null when the intent has no folder_path extra.
        sourcePath = getIntent().getStringExtra("folder_path");
        if (sourcePath != null) {
            inputDir = new File(sourcePath);
        }


        // Loading runs on a background thread. Creation starts only from its onPostExecute, so the
        // command is built after systemLog and durationSeconds are set.
        new SystemLogLoadTask().execute();

        percentageView = findViewById(R.id.tvPercentage);

    }

    public void onNarrowLayout() {
    }

    public void onWideLayout() {
    }

    /**
     * Logs each argument, then passes the array and a callback object to ffmpeg.a. Exceptions
     * thrown by that call are printed and nothing else happens.
     */
    public void runFfmpeg(String[] cmd) {
        for (int i = 0; i < cmd.length; i++) {
            Log.e("execFFmpegBinary: ", cmd[i] + "");
        }
        try {

            this.ffmpeg.a(cmd, new c_2() {

                @Override
                public void a() {
                    Log.d("Finish", "Video finished");
                }

                // Failure handler: logs the message, shows a toast and closes the activity, so no
                // player opens.
                @Override
                public void a(String str) {
                    super.a(str);
                    Log.e(" FFMPEG Failed :", str);
                    Toast.makeText(getApplicationContext(), "VIDEO NOT CREATED...", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void b(String log) {
                    try {
                        Log.e(" FFMPEG onProgress :", log);
                        Scanner sc = new Scanner(log);
                        // Takes the first run of digits, colons and dots after time= in the log
                        // text; text without time= is ignored.
                        String format = sc.findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
                        if (format == null) {
                            return;
                        }
                        String[] arrOfStr;
                        try {
                            arrOfStr = format.split(":");
                            // A zero duration returns here, before the division below.
                            if (Mbit_VideoCreateActivity.this.durationSeconds == 0) {
                                return;
                            }
                        } catch (Exception e) {
                            Log.e("=))=22:", e.getMessage());
                            return;
                        }

                        try {
                            // Converts h:m:s to seconds and divides by durationSeconds. For
                            // time=00:00:15.50 and 30 seconds this gives 15.5 / 30 * 100 = 51.67.
                            // Fewer than three parts or a non-numeric field throws and lands in
                            // the catch below.
                            float f2 = (((float) ((Integer.parseInt(arrOfStr[0]) * 3600) + (Integer.parseInt(arrOfStr[1]) * 60) + Float.parseFloat(arrOfStr[2]))) / ((float) Mbit_VideoCreateActivity.this.durationSeconds)) * 100.0f;
                            if (f2 > 100.0f) {
                                f2 = 100.0f;
                            }
                            // Float.toString keeps a dot, so the cut keeps the whole part:
                            // 51.666668 shows as 51 %, and a clamped value as 100 %.
                            String s = String.valueOf(f2);
                            percentageView.setText(s.substring(0, s.indexOf(".")) + " %");
                            Log.d("FFMPEG_PROGRESS: ", "=======PROGRESS======== " + f2);

                        } catch (Exception e) {
                            try {
                                Log.e("=))=11:", e.getMessage());
                            } catch (Exception e2) {
                                Log.e("=))=22:", e2.getMessage());
                            }
                        }

                    } catch (Exception e) {
                        Log.e("=))=33:", e.getMessage());

                    }
                }

                // Success handler: marks videoCreated, opens VideoPlayerActivity with outputPath
                // under the videoPath extra, and closes this screen.
                @Override
                public void c(String str) {

                    Log.d("Success", "Video completed");
                    videoCreated = true;


                    Toast.makeText(getApplicationContext(), "VIDEO CREATED...", Toast.LENGTH_SHORT).show();


                    Intent videoPlayIntent = new Intent(Mbit_VideoCreateActivity.this, VideoPlayerActivity.class);
                    videoPlayIntent.putExtra("videoPath", outputPath);
                    startActivity(videoPlayIntent);
                    finish();


                }

                @Override
                public void onStart() {
                    Log.e("strt", "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Expands the placeholder tokens of the template into ffmpeg filter names and options.
    public String replaceTokens(String str) {
        return str.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade").replace("{system}", "-filter_complex").replace("{systembeta}", "alphamerge").replace("{sarlog}", "setsar").replace("{alphaversion}", "zoompan").replace("{scancode}", "fade").replace("{syscon}", "concat").replace("{logdash}", "overlay").replace("{dashcode}", "-map");
    }

    public void onCommandReady() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Argument order: each images entry's prefix, its image path and its postfix; each
     * initial_inputs entry the same way with a file under inputDir; the optional -ss/-i pair; the
     * optional watermark input; then arrays a, b or b1, c and d with tokens expanded; then -preset
     * ultrafast and the output path. Only the a to d arrays pass through replaceTokens.
     */
    public void buildAndRunCommand() {
        ArrayList<String> cmd = new ArrayList<>();

        // The millisecond timestamp gives each run its own name; an existing file with that name
        // is deleted first.
        File output = new File(outputDir, "Video_" + System.currentTimeMillis() + ".mp4");
        if (output.exists()) {
            output.delete();
        }
        outputPath = output.getAbsolutePath();
        try {
            JSONArray imagesArr = systemLog.getJSONArray("images");
            for (int i = 0; i < imagesArr.length(); i++) {
                JSONObject imageObj = imagesArr.getJSONObject(i);
                JSONArray preArr = imageObj.getJSONArray("prefix");
                if (preArr.length() > 0) {
                    for (int j = 0; j < preArr.length(); j++) {
                        cmd.add(preArr.getString(j));
                    }
                }
                // Takes the i-th selected image, since selected images precede the empty
                // placeholders in imagePaths.
                cmd.add(imagePaths.get(i));
                JSONArray postArr = imageObj.getJSONArray("postfix");
                if (postArr.length() > 0) {
                    for (int j = 0; j < postArr.length(); j++) {
                        cmd.add(postArr.getString(j));
                    }
                }
            }

            JSONArray initialInputs = systemLog.getJSONArray("initial_inputs");
            for (int i = 0; i < initialInputs.length(); i++) {
                JSONObject inputObj = initialInputs.getJSONObject(i);
                JSONArray preArr = inputObj.getJSONArray("prefix");
                if (preArr.length() > 0) {
                    for (int j = 0; j < preArr.length(); j++) {
                        cmd.add(preArr.getString(j));
                    }
                }
                // Names in initial_inputs are resolved against the folder passed as folder_path.
                cmd.add(inputDir.getAbsolutePath() + File.separator + inputObj.getString("name"));
                JSONArray postArr = inputObj.getJSONArray("postfix");
                if (postArr.length() > 0) {
                    for (int j = 0; j < postArr.length(); j++) {
                        cmd.add(postArr.getString(j));
                    }
                }
            }


            // Both fields must be non-null for the seek and the extra input to be added; startTime
            // defaults to an empty string.
            if (inputPath != null && startTime != null) {

                cmd.add("-ss");

                cmd.add(startTime);

                cmd.add("-i");

                cmd.add(inputPath);
            }

            if (useWatermark) {
                cmd.add("-i");
                File wmDir = new File(appDir, getResources().getString(R.string.watermark));
                if (!wmDir.exists()) {
                    wmDir.mkdirs();
                }
                File wmFile = new File(wmDir, "watermark.png");
                // The watermark path is appended only when watermark.png exists in the watermark
                // folder, which is created if missing.
                if (wmFile.exists()) {
                    cmd.add(wmFile.getAbsolutePath());
                }
            }

            JSONArray aArr = systemLog.getJSONArray("a");
            if (aArr.length() > 0) {
                for (int i = 0; i < aArr.length(); i++) {
                    cmd.add(replaceTokens(aArr.getString(i)));
                }
            }

            // With a watermark the b1 array takes the place of b, so only one of them is used.
            if (useWatermark) {
                JSONArray b1Arr = systemLog.getJSONArray("b1");
                if (b1Arr.length() > 0) {
                    for (int i = 0; i < b1Arr.length(); i++) {
                        cmd.add(replaceTokens(b1Arr.getString(i)));
                    }
                }
            } else {
                JSONArray bArr = systemLog.getJSONArray("b");
                if (bArr.length() > 0) {
                    for (int i = 0; i < bArr.length(); i++) {
                        cmd.add(replaceTokens(bArr.getString(i)));
                    }
                }
            }

            JSONArray cArr = systemLog.getJSONArray("c");
            if (cArr.length() > 0) {
                for (int i = 0; i < cArr.length(); i++) {
                    cmd.add(replaceTokens(cArr.getString(i)));
                }
            }

            JSONArray dArr = systemLog.getJSONArray("d");
            if (dArr.length() > 0) {
                for (int i = 0; i < dArr.length(); i++) {
                    cmd.add(replaceTokens(dArr.getString(i)));
                }
            }

            cmd.add("-preset");
            cmd.add("ultrafast");

            cmd.add(outputPath);

            // onCommandReady is called once runFfmpeg returns.
            runFfmpeg(cmd.toArray(new String[cmd.size()]));

            onCommandReady();
        } catch (Throwable e) {
            Log.e("JSONParser>>>", Log.getStackTraceString(e));
        }
    }

    /**
     * Skips the build once a video has been created. It clears the watermark flag so the b array
     * is used.
     */
    public void startCreation() {
        if (!videoCreated) {
            useWatermark = false;
            buildAndRunCommand();
        }
    }


    public class SystemLogLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... unused) {
            {
                // When several names contain background_video, the last one in listFiles order
                // wins.
                if (inputDir.exists()) {
                    for (File file : inputDir.listFiles()) {
                        if (file.getName().contains("background_video")) {
                            backgroundPath = file.getAbsolutePath();
                        }
                    }
                }
                // 30 is the fallback duration when no readable system_log file is found.
                durationSeconds = 30;
                Log.e("back", backgroundPath + "");
                Log.e("backss", durationSeconds + "");
                logDir = new File(inputDir.getAbsolutePath());
                if (logDir.exists()) {
                    for (File file : logDir.listFiles()) {
                        // Each matching file is parsed in turn, so with several matches the last
                        // successful parse is kept. A parse error is swallowed and leaves the
                        // previous value.
                        if (file.getName().contains("system_log")) {
                            try {
                                systemLog = new JSONObject(AppUtils.readFile(file.getAbsolutePath()));
                                if (systemLog != null) {
                                    JSONArray imagesArr = systemLog.getJSONArray("images");
                                    JSONArray durationArry = systemLog.getJSONArray("d");
                                    // Duration comes from index 2 of the d array, the same array
                                    // later appended to the command.
                                    durationSeconds = durationArry.getInt(2);
                                    imageCount = imagesArr.length();
                                    for (int i = 0; i < imagesArr.length(); i++) {
                                        // One empty placeholder per images entry, added after the
                                        // selected images already in the list.
                                        imagePaths.add("");
                                        imageWidth = imagesArr.getJSONObject(i).getInt("w");
                                        Log.e("img_width", imageWidth + "");
                                    }
                                }

                            } catch (Throwable e) {
                            }
                        }
                    }

                }
            }


            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            // Runs on the main thread after loading. A width of 540 selects onNarrowLayout and any
            // other width onWideLayout, then creation begins.
            if (imageWidth == 540) {
                onNarrowLayout();
            } else {
                onWideLayout();
            }
            startCreation();
        }
    }
}
