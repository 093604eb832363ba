package app.video;

import android.view.View;

import app.gallery.adapter.ItemClickListener;

import org.Evrivex.MBit.VideoStatus.Activity.ImageSelectActivity;

public class ClearCallback implements ItemClickListener<Object> {
    public final ImageSelectActivity activity;

    public ClearCallback(ImageSelectActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onItemClick(View view, Object obj) {
        // The clicked view and item are ignored; only the image adapter is notified.
        activity.imageAdapter.notifyDataSetChanged();
    }
}
