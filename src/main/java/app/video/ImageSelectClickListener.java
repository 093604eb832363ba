package app.video;

import android.view.View;

import org.Evrivex.MBit.VideoStatus.Activity.ImageSelectActivity;

public class ImageSelectClickListener implements View.OnClickListener {
    public final ImageSelectActivity activity;

    public ImageSelectClickListener(ImageSelectActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        // Every click, whichever view it came from, goes to clearSelection.
        activity.clearSelection();
    }
}
