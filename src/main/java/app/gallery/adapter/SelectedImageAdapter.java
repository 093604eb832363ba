package app.gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import org.Evrivex.MBit.VideoStatus.Activity.ImageSelectActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * RecyclerView adapter for the strip of selected images, read from AppController's shared
 * selection list. Unless showAll is set, it appends 20 invisible placeholder cells after the real
 * images, marked as view type 1. Each real cell shows its thumbnail and a remove button. When the
 * screen was opened from preview, the button is hidden once 3 or fewer images remain.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter {

	public LayoutInflater inflater;
	public ItemClickListener<Object> itemClickListener;
	public RequestManager glide;
	public AppController appController;
	public ImageSelectActivity activity;

	public SelectedImageAdapter(ImageSelectActivity activity) {
		this.activity = activity;
		appController = AppController.instance;
		inflater = LayoutInflater.from(activity);
		glide = Glide.with(activity);
	}


	@Override
	public int getItemViewType(int position) {

		// 1 marks an empty placeholder slot past the selected images
		return !showAll && position >= appController.getSelectedItems().size() ? 1 : 0;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View inflate = inflater.inflate(R.layout.item_selected_image, parent, false);
		SelectedImageViewHolder selectedImageViewHolder = new SelectedImageViewHolder(inflate);
		if (getItemViewType(viewType) == 1) {
			inflate.setVisibility(View.INVISIBLE);
		} else {
			inflate.setVisibility(View.VISIBLE);
		}
		return selectedImageViewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		SelectedImageViewHolder selectedHolder = (SelectedImageViewHolder) holder;
		// Visibility is set again on every bind because RecyclerView reuses holders across
		// positions that may change from real cells to placeholders.
		if (getItemViewType(position) == 1) {
			selectedHolder.rootView.setVisibility(View.INVISIBLE);
		} else {
			selectedHolder.rootView.setVisibility(View.VISIBLE);
			ArrayList<ImageData> items = appController.getSelectedItems();
			final ImageData imageData;
			// If the selection has shrunk below this position, an empty ImageData with a null path
			// is bound instead of throwing.
			if (items.size() <= position) {
				imageData = new ImageData();
			} else {
				imageData = items.get(position);
			}
			glide.load(imageData.imagePath).into(selectedHolder.thumb);
			if (isLimitReached()) {
				selectedHolder.removeButton.setVisibility(View.GONE);
			} else {
				selectedHolder.removeButton.setVisibility(View.VISIBLE);
			}

			// The listener captures this position at bind time, which is why the remove listener
			// refreshes the whole adapter after each removal.
			selectedHolder.removeButton.setOnClickListener(new SelectedImageRemoveListener(this, position, imageData));
		}
	}

	public boolean isLimitReached() {

		// True only for a screen opened from preview that has at most 3 images, so removal is
		// blocked at 3: with 3 images the button is hidden, and with 4 it is shown.
		return appController.getSelectedItems().size() <= 3 && activity.fromPreview;
	}

	@Override
	public int getItemCount() {

		// Unless showing all, 20 empty placeholder slots follow the selected images
		int size = appController.getSelectedItems().size();
		// For example, 5 selected images give 25 items when showAll is off, and 5 when it is on.
		return showAll ? size : (size + 20);
	}

	public class SelectedImageViewHolder extends RecyclerView.ViewHolder {

		public View rootView;
		public ImageView thumb;
		public ImageView removeButton;

		/**
		 * The thumbnail is a square one third of the screen width, so a 1080-pixel screen gives
		 * 360 pixels.
		 */
		public final int thumbSize = itemView.getResources().getDisplayMetrics().widthPixels / 3;

		public SelectedImageViewHolder(View itemView) {
			super(itemView);

			rootView = itemView;

			thumb = (ImageView) itemView.findViewById(R.id.ivThumb);
			removeButton = (ImageView) itemView.findViewById(R.id.ivRemove);

			ViewGroup.LayoutParams params = thumb.getLayoutParams();
			params.width = thumbSize;
			params.height = thumbSize;
			thumb.setLayoutParams(params);
		}

	}

	/**
	 * When true, the placeholder cells are dropped and only the real selected images are counted.
	 */
	public boolean showAll = false;

}
