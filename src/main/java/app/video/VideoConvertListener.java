/*
 * Follows a two-pass ffmpeg-style video render for VideoCreatorActivity. Progress lines reaching b
 * are parsed into a percentage shown on the creator's label. A call to c runs a second command
 * that overlays a watermark image on the temporary video, and that command's own c opens
 * VideoPlayerActivity on the result and finishes the creator.
 */
package app.video;

import android.content.Intent;
import android.graphics.Color;

import f.a.a.c_2;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.Evrivex.MBit.VideoStatus.Activity.VideoCreatorActivity;
import org.Evrivex.MBit.VideoStatus.Activity.VideoPlayerActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;

public class VideoConvertListener extends c_2 {

    public final VideoCreatorActivity.ImageCreatorCallback owner;

    public VideoConvertListener(VideoCreatorActivity.ImageCreatorCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(String message) {
        System.out.println(message);
    }

    @Override
    public void b(String message) {
        System.out.println("videoConverttttt..." + message);

        // The elapsed time sits between "time=" and " bitrate".
        int startTime = message.indexOf("time=");
        int endTime = message.indexOf(" bitrate");
        if (startTime != -1 && endTime != -1) {
            // For a line holding "time=00:00:05.00 bitrate=", adding 5 skips the five characters
            // of "time=", leaving "00:00:05.00".
            String exacttime = message.substring(startTime + 5, endTime);
            if (exacttime != "") {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Prefixing the epoch date and parsing in UTC turns the elapsed time into
                    // milliseconds since the epoch, so "00:00:05.00" becomes 5000.
                    Date myDate = sdf.parse("1970-01-01" + " " + exacttime);
                    long millis = myDate.getTime();
                    // The percentage is the elapsed milliseconds times 100 over videoDuration; for
                    // example 5000 and 20000 give 25.
                    owner.creator.renderPercent = Math.round((int) millis * 100 / owner.creator.videoDuration);
                    owner.creator.percentageText.setText("Video Rendering " + owner.creator.renderPercent + "%");
                    owner.creator.percentageText.setTextColor(Color.parseColor("#FB0B49"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void c(final String input) {
        // Names the output after the day and the time to the second, with kk as the 1-24 hour
        // field.
        SimpleDateFormat fileFormat = new SimpleDateFormat("dd-MM-yyyy-kkmmss");
        String format = fileFormat.format(new Date());

        final String outputLocation = AppUtils.getFolder("Videos") + format + ".mp4";
        String inputVideo = AppUtils.getFolder(".TempVideo");

        // saveWatermark is called before the overlay command is built, and that command reads
        // watermark.png from the .TempVideo folder.
        AppUtils.saveWatermark(owner.creator.activity);
        String inputImagePath = AppUtils.getFolder(".TempVideo") + "watermark.png";

        // overlay=10:10 puts the watermark's top-left corner 10 pixels from the left and top of
        // TempVideo.mp4, and the ultrafast preset favours encoding speed over output size.
        final String[] complexCommand = {"-i", inputVideo +
                "TempVideo.mp4", "-i", inputImagePath, "-filter_complex", "overlay=10:10", "-preset", "ultrafast", outputLocation};
        owner.creator.videoHelper.a(complexCommand, new c_2() {
            // Progress of the watermark pass is not shown.
            @Override
            public void b(String message) {

            }

            // Finishing the creator after starting the player takes it off the back stack, so
            // going back does not return to the render screen.
            @Override
            public void c(String message) {
                Intent intent = new Intent(owner.creator.activity, VideoPlayerActivity.class);
                intent.putExtra("videoPath", outputLocation);
                owner.creator.startActivity(intent);
                owner.creator.finish();
            }

            @Override
            public void a(String message) {
                // A stopped or failed pass never finishes its video, so its output goes.
                new File(outputLocation).delete();
            }
        });

    }
}
