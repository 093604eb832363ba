/*
 * RecyclerView adapter that shows the images of whichever bucket AppController currently marks as
 * selected, each in a square cell a quarter of the screen wide. A cell whose image has a nonzero
 * imageCount gets a check mark on black. A tap goes to ImageClickListener, which adds the image to
 * the shared selection.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.R;

public class FolderAdapter extends RecyclerView.Adapter {

	public LayoutInflater inflater;
	public RequestManager glide;
	public ItemClickListener<Object> itemClickListener;
	public AppController appController = AppController.instance;

	public FolderAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.glide = Glide.with(context);

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new FolderViewHolder(inflater.inflate(R.layout.items_folder, parent, false));
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

		FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
		// The position indexes into the current bucket's list, the same list that getItemCount
		// measures, so they stay consistent as long as the bucket does not change between the two
		// calls.
		final ImageData imageData = (ImageData) appController.getBucketItems(appController.getCurrentBucketId()).get(position);
		folderViewHolder.title.setSelected(true);
		// A count of 0 shows no text and a transparent background; any other count shows a check
		// mark on black.
		folderViewHolder.title.setText(imageData.imageCount == 0 ? "" : "✓");
		glide.load(imageData.imagePath).into(folderViewHolder.thumb);
		folderViewHolder.title.setBackgroundColor(imageData.imageCount == 0 ? Color.TRANSPARENT : ContextCompat.getColor(inflater.getContext(), R.color.black));
		folderViewHolder.clickableView.setOnClickListener(new ImageClickListener(this, imageData, folderViewHolder, position));

	}

	@Override
	public int getItemCount() {
		// The size follows the current bucket id, so the adapter must be notified whenever that id
		// changes, or RecyclerView will use a stale count.
		return appController.getBucketItems(appController.getCurrentBucketId()).size();
	}

	public class FolderViewHolder extends RecyclerView.ViewHolder {

		public FrameLayout frameLayout;
		public ImageView thumb;
		public TextView title;
		public View clickableView;
		/**
		 * For example, a 720-pixel-wide screen gives cells of 180 by 180 pixels.
		 */
		public final int thumbSize = itemView.getResources().getDisplayMetrics().widthPixels / 4;

		public FolderViewHolder(View itemView) {
			super(itemView);

			frameLayout = (FrameLayout) itemView.findViewById(R.id.flMain);
			thumb = (ImageView) itemView.findViewById(R.id.imgThumb);
			title = (TextView) itemView.findViewById(R.id.tvTitle);
			clickableView = itemView.findViewById(R.id.clickableView);
			frameLayout.getLayoutParams().width = thumbSize;
			frameLayout.getLayoutParams().height = thumbSize;
		}
	}

}
