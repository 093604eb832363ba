/*
 * Drives the template renderer end to end. It writes a template folder holding a video and a JSON
 * render recipe, puts two photo paths in Mbit_Preview_Activity's static selection, and starts
 * Mbit_VideoCreateActivity with only the folder path in its intent. It then waits until the
 * activity opens the player. The checks cover the duration the activity worked out, the percentage
 * label, the folder the video was saved in, that the file is an MP4 and that the activity closed.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.Evrivex.MBit.VideoStatus.Activity.VideoPlayerActivity;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_Preview_Activity;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoCreateActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class Mbit_VideoCreateActivityTest extends AppTestCase {

    @Test
    public void rendersTheTemplateWithThePhotosAndPlaysIt() throws Exception {
        File template = temp.newFolder("Party");
        video(new File(template, "bg.mp4"), "32x32");
        // Each photo entry loops its image for 1 s ahead of its -i, so the two photos make 2 s,
        // the same as the -t 2 in the "d" list and the durationSeconds checked below.
        String photo = "{\"prefix\":[\"-loop\",\"1\",\"-t\",\"1\",\"-i\"],\"postfix\":[],\"w\":540}";
        // Two photos, one after the other, with the template's video over them and its sound
        Files.write(new File(template, "system_log.json").toPath(), ("{\"images\":[" + photo + "," + photo + "],"
                + "\"initial_inputs\":[{\"prefix\":[\"-i\"],\"name\":\"bg.mp4\",\"postfix\":[]}],"
                + "\"a\":[\"{system}\"],"
                + "\"b\":[\"[0:v]scale=64:64,{sarlog}=1[p0];[1:v]scale=64:64,{sarlog}=1[p1];[p0][p1]{syscon}=n=2:v=1:a=0[s];[s][2:v]{logdash}=16:16[out]\"],"
                + "\"b1\":[],"
                + "\"c\":[\"{dashcode}\",\"[out]\",\"{dashcode}\",\"2:a\",\"-pix_fmt\",\"yuv420p\"],"
                + "\"d\":[\"-y\",\"-t\",\"2\"]}").getBytes(StandardCharsets.UTF_8));
        // The preview hands the template folder on in the intent; its own field is gone after a restart of the process
        Mbit_Preview_Activity.folderPath = null;
        Intent render = new Intent(RuntimeEnvironment.getApplication(), Mbit_VideoCreateActivity.class).putExtra("folder_path", template.getPath());
        // selectedImages is a static list, so the photos go in before the activity is built; the
        // recipe's filter takes them as inputs 0 and 1 and bg.mp4 as input 2, so their order and
        // count must match it.
        Mbit_Preview_Activity.selectedImages.addAll(Arrays.asList(
                image(new File(temp.getRoot(), "a.jpg"), 64, 64, 0xff0000).getPath(),
                image(new File(temp.getRoot(), "b.jpg"), 64, 64, 0x0000ff).getPath()));

        Mbit_VideoCreateActivity create = Robolectric.buildActivity(Mbit_VideoCreateActivity.class, render).setup().get();
        // Peeking leaves the player intent queued, so getNextStartedActivity below can still take
        // it.
        idleUntil(60000, () -> shadowOf(create).peekNextStartedActivity() != null);

        assertEquals(2, create.durationSeconds);
        assertTrue(create.percentageView.getText().toString().matches("\\d+ %"));
        Intent player = shadowOf(create).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        File video = new File(player.getStringExtra("videoPath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), create.getString(R.string.app_name) + "/" + create.getString(R.string.output)), video.getParentFile());
        byte[] bytes = Files.readAllBytes(video.toPath());
        assertTrue(bytes.length > 1000);
        // An MP4 file opens with a box whose 4-byte size is followed by the type ftyp, so bytes 4
        // to 7 show the output is an MP4 container.
        assertEquals("ftyp", new String(bytes, 4, 4, StandardCharsets.US_ASCII));
        assertTrue(create.isFinishing());
    }
}
