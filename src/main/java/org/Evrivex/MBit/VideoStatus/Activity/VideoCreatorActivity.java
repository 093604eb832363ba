package org.Evrivex.MBit.VideoStatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.g.b.b.a.d_2;
import c.g.b.b.a.u.b_2;

import f.a.a.h_2;

import app.gallery.adapter.ImageData;
import app.video.EmptyFullscreenCallback;
import app.video.EmptyVideoCallback;
import app.video.VideoConvertListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * Renders the selected photos into .TempVideo/TempVideo.mp4 with FFmpeg, under the template chosen
 * in PreviewActivity when there is one. VideoConvertListener then adds the watermark, saves the
 * video under Videos and opens the player.
 */
public class VideoCreatorActivity extends AppCompatActivity {

    /**
     * How long each photo stays on screen, in seconds.
     */
    public static final int SECONDS_PER_IMAGE = 2;

    public Activity activity;
    public h_2 videoHelper;
    public TextView percentageText;
    /**
     * The rendered video's length in milliseconds, against which progress is measured.
     */
    public int videoDuration;
    /**
     * The last rendering percentage.
     */
    public int renderPercent;
    public b_2 rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_creator);

        activity = this;
        percentageText = findViewById(R.id.tvPercentage);
        videoHelper = h_2.a(this);
        videoHelper.a();

        rewardedAd = new b_2(this, AppController.rewardedAdUnitId);
        rewardedAd.a(new d_2.a_2().a(), new EmptyVideoCallback(this));

        // Stops the running render and goes back to the picker in edit mode; a RESULT_OK from it
        // renders again.
        findViewById(R.id.btnEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoHelper.b();
                if (rewardedAd.a()) {
                    rewardedAd.a(VideoCreatorActivity.this, new EmptyFullscreenCallback(VideoCreatorActivity.this));
                }
                Intent intent = new Intent(VideoCreatorActivity.this, ImageSelectActivity.class);
                intent.putExtra("extra_from_preview", true);
                startActivityForResult(intent, 1);
            }
        });

        new ImageCreatorCallback().run();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            new ImageCreatorCallback().run();
        }
    }

    /**
     * The FFmpeg arguments that render the photos, each fitted into a 720x1280 frame, one after
     * another; a chosen template's webm lies over them, with its mp4's sound, and the video ends
     * with its shortest stream. The webm is decoded by libvpx, which keeps its transparency.
     */
    public String[] buildCommand() {
        ArrayList<ImageData> images = AppController.instance.getSelectedItems();
        int count = images.size();
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList("-y"));
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < count; i++) {
            cmd.addAll(Arrays.asList("-loop", "1", "-t", String.valueOf(SECONDS_PER_IMAGE), "-i", images.get(i).imagePath));
            filter.append("[").append(i).append(":v]scale=720:1280:force_original_aspect_ratio=decrease,pad=720:1280:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25[v").append(i).append("];");
        }
        for (int i = 0; i < count; i++) {
            filter.append("[v").append(i).append("]");
        }
        filter.append("concat=n=").append(count).append(":v=1:a=0[out]");
        if (PreviewActivity.webmUrl != null) {
            cmd.addAll(Arrays.asList("-c:v", "libvpx-vp9", "-i", PreviewActivity.webmUrl, "-i", PreviewActivity.videoUrl));
            filter.append(";[").append(count).append(":v]scale=720:1280[template];[out][template]overlay=shortest=1[out]");
        }
        cmd.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[out]"));
        if (PreviewActivity.webmUrl != null) {
            cmd.addAll(Arrays.asList("-map", (count + 1) + ":a?", "-shortest"));
        }
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", "-preset", "ultrafast", AppUtils.getFolder(".TempVideo") + "TempVideo.mp4"));
        videoDuration = count * SECONDS_PER_IMAGE * 1000;
        return cmd.toArray(new String[0]);
    }

    /**
     * Starts the render of the current selection; VideoConvertListener reaches this screen through
     * it.
     */
    public class ImageCreatorCallback implements Runnable {

        public final VideoCreatorActivity creator = VideoCreatorActivity.this;

        @Override
        public void run() {
            videoHelper.a(buildCommand(), new VideoConvertListener(this));
        }
    }
}
