/*
 * Exercises the image picker over a media store filled by the helpers. It covers selecting grid
 * images with their limits and failure message, switching albums while one selection is kept, the
 * sliding panel of selected images, the Done rules, and the edit mode opened with the from-preview
 * extra. The helpers run the main looper until a view holder exists or Glide has set a cell's
 * image, because cells and rows only get holders once they are laid out.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.gallery.adapter.AlbumAdapter;
import app.gallery.adapter.FolderAdapter;

import java.io.File;

import org.Evrivex.MBit.VideoStatus.Activity.ImageSelectActivity;
import org.Evrivex.MBit.VideoStatus.Activity.VideoCreatorActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test runs on a 320 by 800 dp screen, which sets how many grid cells and album rows are
 * laid out and so can be found by position.
 */
@Config(qualifiers = "w320dp-h800dp")
public class ImageSelectActivityTest extends AppTestCase {

    /** The picker over a device of albums holding that many small images each ("Album k", bucket "bk"). */
    public ImageSelectActivity open(boolean fromPreview, int... albums) throws Exception {
        for (int k = 0; k < albums.length; k++) {
            for (int i = 0; i < albums[k]; i++) {
                // Image k-i gets the colour 0x102030 times (i + 1), for example 0x102030 for the
                // first and 0x204060 for the second.
                mediaStore(image(new File(temp.getRoot(), "DCIM/" + k + "-" + i + ".png"), 8, 8, 0x102030 * (i + 1)).getPath(), "Album " + k, "b" + k);
            }
        }
        // The media store is read when loadImages runs, so every row must be added before this
        // call.
        AppController.instance.loadImages();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectActivity.class);
        // The from-preview extra opens the picker in edit mode, which the last test checks.
        return Robolectric.buildActivity(ImageSelectActivity.class, fromPreview ? intent.putExtra("extra_from_preview", true) : intent).setup().get();
    }

    public static FolderAdapter.FolderViewHolder cell(ImageSelectActivity picker, int position) {
        // Returns null while the cell is not laid out.
        return (FolderAdapter.FolderViewHolder) picker.imageList.findViewHolderForAdapterPosition(position);
    }

    public static AlbumAdapter.AlbumViewHolder album(ImageSelectActivity picker, int position) throws Exception {
        idleUntil(5000, () -> picker.albumList.findViewHolderForAdapterPosition(position) != null);
        return (AlbumAdapter.AlbumViewHolder) picker.albumList.findViewHolderForAdapterPosition(position);
    }

    /** Taps grid cells, each once Glide has put its image on it. */
    public static void tap(ImageSelectActivity picker, int... positions) throws Exception {
        for (int position : positions) {
            idleUntil(5000, () -> cell(picker, position) != null && cell(picker, position).thumb.getDrawable() != null);
            cell(picker, position).clickableView.performClick();
        }
        // An idle whose condition always holds runs the looper once more, so the last tap's
        // effects are applied.
        idleUntil(1000, () -> true);
    }

    public static View remove(ImageSelectActivity picker, int position) throws Exception {
        idleUntil(5000, () -> picker.selectedImagesList.findViewHolderForAdapterPosition(position) != null);
        return picker.selectedImagesList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivRemove);
    }

    @Test
    public void aTapSelectsALoadedImageOnceAndUpToTen() throws Exception {
        // A media store row whose file is gone from the device: its cell never shows an image
        mediaStore(new File(temp.getRoot(), "gone.jpg").getPath(), "Album 0", "b0");
        // The gone.jpg row was added first, so the test expects it as cell 0 and the eleven real
        // images as cells 1 to 11, relying on the grid following media store order.
        ImageSelectActivity picker = open(false, 11);
        tap(picker, 1);
        // Clicked without waiting, since this cell's image never loads; the toast appears and the
        // count stays at 1.
        cell(picker, 0).clickableView.performClick();
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        assertEquals("Image(1)", picker.countText.getText().toString());

        // Tapping cell 1 again does not deselect it, so cells 1 to 10 give exactly ten.
        tap(picker, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        assertEquals("Image(10)", picker.countText.getText().toString());
        assertEquals("✓", cell(picker, 10).title.getText().toString());
        assertEquals(Color.BLACK, ((ColorDrawable) cell(picker, 10).title.getBackground()).getColor());
        // An eleventh image is refused at the limit of ten.
        tap(picker, 11);
        assertEquals("Select maximum 10 images to create video.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, AppController.selectedItems.size());
    }

    @Test
    public void anAlbumTapShowsItsImagesAndTheSelectionSpansAlbums() throws Exception {
        ImageSelectActivity picker = open(false, 2, 1);
        // Album rows follow the bucket order, so Album 1 is at position 1.
        assertEquals("Album 1", album(picker, 1).title.getText().toString());
        tap(picker, 1);
        // After this tap the grid shows only Album 1's single image, yet the image selected
        // earlier stays counted.
        album(picker, 1).clickableView.performClick();
        assertEquals(1, picker.imageAdapter.getItemCount());
        assertTrue(album(picker, 1).selectCheckBox.isChecked());
        assertFalse(album(picker, 0).selectCheckBox.isChecked());
        tap(picker, 0);
        assertEquals("Image(2)", picker.countText.getText().toString());
    }

    @Test
    public void thePanelRemovesAndClearsAndBackCollapsesItFirst() throws Exception {
        ImageSelectActivity picker = open(false, 5);
        tap(picker, 0, 1, 2, 3);
        // Tapping the header opens the panel.
        picker.findViewById(R.id.mRelativeLayout_panle_header).performClick();
        assertTrue(picker.overviewPanel.isExpanded());
        assertEquals(4, picker.selectedImagesList.getAdapter().getItemCount());
        remove(picker, 1).performClick();
        assertEquals("Image(3)", picker.countText.getText().toString());
        // The removed image's grid cell loses its check mark.
        idleUntil(1000, () -> cell(picker, 1) != null && cell(picker, 1).title.getText().length() == 0);

        // The first back only collapses the open panel.
        picker.onBackPressed();
        assertFalse(picker.overviewPanel.isExpanded());
        assertFalse(picker.isFinishing());

        picker.clearButton.performClick();
        assertTrue(AppController.selectedItems.isEmpty());
        tap(picker, 4);
        // With the panel closed, back leaves the picker and drops the image selected after the
        // clear.
        picker.onBackPressed();
        assertTrue(AppController.selectedItems.isEmpty());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void doneNeedsThreeImagesThenOpensTheCreator() throws Exception {
        ImageSelectActivity picker = open(false, 3);
        tap(picker, 0, 1);
        // Two images are below the minimum of three, so nothing starts.
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals("Select atleast 3 images to create video.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        tap(picker, 2);
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(VideoCreatorActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void editModeKeepsThreeAndReturnsTheSelection() throws Exception {
        ImageSelectActivity picker = open(true, 4);
        // Edit mode has no clear menu item.
        assertNull(shadowOf(picker).getOptionsMenu().findItem(R.id.menu_clear));
        tap(picker, 0, 1, 2, 3);
        assertEquals(View.VISIBLE, remove(picker, 0).getVisibility());

        // Removing one of four leaves three, the minimum, and brings the warning; from then on the
        // remove buttons are hidden.
        remove(picker, 3).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("At least 3 images require"));
        assertEquals(View.GONE, remove(picker, 0).getVisibility());

        // In edit mode Done returns the selection as a result instead of starting the creator.
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
