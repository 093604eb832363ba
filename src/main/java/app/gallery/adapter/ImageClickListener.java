/*
 * Tap handler for one image cell. It adds the image to AppController's shared selection only when
 * fewer than 10 images are selected, the image is not already in the selection, and its thumbnail
 * has finished loading. After adding, it refreshes that cell and notifies the adapter's optional
 * listener.
 */
package app.gallery.adapter;

import android.view.View;
import android.widget.Toast;

public class ImageClickListener implements View.OnClickListener {
    public final int position;
    public final ImageData imageData;
    public final FolderAdapter.FolderViewHolder holder;
    public final FolderAdapter adapter;

    public ImageClickListener(FolderAdapter imageadapter, ImageData imageData, FolderAdapter.FolderViewHolder folderViewHolder, int i) {
        this.adapter = imageadapter;
        this.imageData = imageData;
        this.holder = folderViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The limit is checked before the duplicate check, so once 10 images are selected, tapping
        // any image, even one already selected, shows the limit message.
        if (this.adapter.appController.getSelectedItems().size() >= 10) {
            Toast.makeText(this.adapter.appController, "Select maximum 10 images to create video.", Toast.LENGTH_SHORT).show();
        } else if (!this.adapter.appController.getSelectedItems().contains(this.imageData)) {
            // A null drawable means Glide put no bitmap into the thumbnail, which is taken to mean
            // the file cannot be shown, so the image is not added.
            if (this.holder.thumb.getDrawable() == null) {
                Toast.makeText(this.adapter.appController, "Image currpted or not support.", Toast.LENGTH_SHORT).show();
                return;
            }
            this.adapter.appController.addItem(this.imageData);
            // Only this one cell is redrawn, so its check mark can update without rebinding the
            // whole grid.
            this.adapter.notifyItemRangeChanged(this.position, 1);
            if (this.adapter.itemClickListener != null) {
                this.adapter.itemClickListener.onItemClick(view, this.imageData);
            }
        }
    }
}
