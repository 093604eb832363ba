/*
 * Remove-button handler for a selected-image cell. It deletes the image at the captured position
 * from AppController's selection and tells the adapter's optional listener. It warns when the
 * preview minimum is reached, then rebinds every cell, because positions and the remove button's
 * visibility both depend on the list size.
 */
package app.gallery.adapter;

import android.view.View;
import android.widget.Toast;

public class SelectedImageRemoveListener implements View.OnClickListener {
    public final int position;
    public final ImageData imageData;
    public final SelectedImageAdapter adapter;

    public SelectedImageRemoveListener(SelectedImageAdapter selectedImageAdapter, int i, ImageData imageData) {
        this.adapter = selectedImageAdapter;
        this.position = i;
        this.imageData = imageData;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.activity.fromPreview) {
            // From preview, minPosition is lowered to the slot before the removed one, never going
            // below 0. Removing position 4 gives min(minPosition, 3), and removing position 0
            // gives min(minPosition, 0).
            this.adapter.appController.minPosition = Math.min(this.adapter.appController.minPosition, Math.max(0, this.position - 1));
        }
        this.adapter.appController.removeItem(this.position);
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(view, this.imageData);
        }
        // This is checked after the removal, so the message appears once the remaining count has
        // dropped to 3 or fewer.
        if (this.adapter.isLimitReached()) {
            Toast.makeText(this.adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_SHORT).show();
        }
        this.adapter.notifyDataSetChanged();
    }
}
