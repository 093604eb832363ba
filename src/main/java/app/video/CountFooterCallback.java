package app.video;

import android.view.View;

import app.gallery.adapter.ItemClickListener;

import org.Evrivex.MBit.VideoStatus.Activity.ImageSelectActivity;

public class CountFooterCallback implements ItemClickListener<Object> {
    public final ImageSelectActivity activity;

    public CountFooterCallback(ImageSelectActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onItemClick(View view, Object obj) {
        // The label reads like "Image(3)" for three images. It is set before the selection
        // adapter is notified.
        activity.countText.setText("Image(" + activity.appController.getSelectedItems().size() + ")");
        activity.selectedAdapter.notifyDataSetChanged();
    }
}
