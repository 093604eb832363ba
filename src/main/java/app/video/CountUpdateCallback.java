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
        // The label reads like "Image(3)" for three images. It is set before the image adapter is
        // notified.
        activity.countText.setText("Image(" + activity.appController.getSelectedItems().size() + ")");
        activity.imageAdapter.notifyDataSetChanged();
    }
}
