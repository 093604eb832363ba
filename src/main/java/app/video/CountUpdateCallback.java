package app.video;

import android.view.View;

import app.gallery.adapter.ItemClickListener;

import org.Evrivex.MBit.VideoStatus.Activity.ImageSelectActivity;

public class CountUpdateCallback implements ItemClickListener<Object> {
    public final ImageSelectActivity activity;

    public CountUpdateCallback(ImageSelectActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onItemClick(View view, Object obj) {
        // The label reads like "Image(3)" for three images. It is set before the image adapter's
        // a_5 is called.
        activity.imageCountText.setText("Image(" + String.valueOf(activity.imageStore.getImages().size()) + ")");
        activity.imageAdapter.a_5.a();
    }
}
