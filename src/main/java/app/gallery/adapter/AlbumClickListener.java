/*
 * Click handler for one album cell. It makes that album the shared current bucket, passes the tap
 * and the album's first image to the adapter's optional listener, and then redraws every cell.
 */
package app.gallery.adapter;

import android.view.View;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final String albumName;
    public final ImageData imageData;

    public AlbumClickListener(AlbumAdapter adapter, String str, ImageData imageData) {
        this.adapter = adapter;
        this.albumName = str;
        this.imageData = imageData;
    }

    @Override
    public void onClick(View view) {
        // The bucket is changed before the listener runs, so a listener that reloads the image
        // grid reads the new album.
        this.adapter.appController.setCurrentBucketId(this.albumName);
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(view, this.imageData);
        }
        // A full refresh is needed because the old album's checkbox also has to be cleared.
        this.adapter.notifyDataSetChanged();
    }
}
