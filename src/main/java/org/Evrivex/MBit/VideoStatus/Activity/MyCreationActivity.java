/*
 * Lists the videos saved under the app's Videos folder in a grid and plays a tapped one in
 * VideoPlayerActivity. onCreate builds the same eight-span grid used for online lists, then
 * loadVideos walks the folder tree with collectVideoFiles, wraps each path as a VideoItem2 whose
 * three URL fields all hold the local path, reverses the list and attaches the adapter. When
 * nothing is found, the empty layout replaces the grid.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.status.core.adapter.VideoGridAdapter;
import app.video.status.core.model.VideoItem2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;

public class MyCreationActivity extends AppCompatActivity {

    public Activity activity;
    public RecyclerView videoRecycler;
    public ArrayList<VideoItem2> videoItems = new ArrayList<>();
    public GridLayoutManager gridManager;
    public VideoGridAdapter videoAdapter;
    public LinearLayout emptyLayout;

    public ArrayList<String> videoPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        activity = this;
        AppUtils.logScreen(activity, getResources().getString(R.string.myCreation));
        emptyLayout = findViewById(R.id.llEmpty);
        videoRecycler = findViewById(R.id.rvVideoData);

        // Two items per row on eight spans, with every position where position mod 7 is 6 spanning
        // the full row.
        gridManager = new GridLayoutManager(getApplicationContext(), 8);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position % 7 == 6) ? 8 : 4;
            }
        });
        videoRecycler.setLayoutManager(gridManager);

        //set adapter
        videoAdapter = new VideoGridAdapter(activity, videoItems, "Facebook", new VideoGridAdapter.VideoItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Passes the item's local path as videoPath; position indexes videoItems, so that
                // list must match the adapter's order.
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                intent.putExtra("videoPath", videoItems.get(position).videoUrl);
                startActivity(intent);
            }
        });

        loadVideos();
    }

    // Load videos...
    public void loadVideos() {
        // Any exception skips the rest silently, leaving the adapter unset and the empty view
        // hidden.
        try {
            // collect all videos...
            collectVideoFiles(new File(AppUtils.getFolder("Videos")), videoPaths);
            for (int j = 0; j < videoPaths.size(); j++) {
                String videourl = videoPaths.get(j);
                VideoItem2 videoItem = new VideoItem2();
                videoItem.videoUrl = videourl;
                videoItem.thumbUrl = videourl;
                videoItem.webmUrl = videourl;
                videoItems.add(videoItem);
            }

            // reverse the loaded video list
            Collections.reverse(videoItems);
            // The reverse flips the order in which files were found; listFiles gives no guaranteed
            // order.
            videoRecycler.setAdapter(videoAdapter);
            // With no files found, the grid is hidden and the empty layout shown.
            if (videoItems.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                videoRecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    // collect the paths of all .mp4 files below a directory, recursively
    public void collectVideoFiles(File dir, ArrayList<String> fileUris) {
        try {
            // listFiles returns null for a missing or unreadable directory; the loop then throws,
            // the catch prints it, and that directory adds nothing.
            File list[] = dir.listFiles();
            for (File file : list) {
                if (file.isDirectory()) {
                    collectVideoFiles(file, fileUris);
                } else {
                    // A substring test on the whole absolute path rather than an extension check:
                    // a.mp4 matches, and so does a.mp4.part.
                    if (file.getAbsolutePath().contains(".mp4")) {
                        fileUris.add(file.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
