/*
 * RecyclerView adapter that lists photo albums, one cell per bucket key held by the shared
 * AppController. It sorts the album names, selects the first as the current bucket when it is
 * built, and shows each album with the name and image of its first item. A tap is handed to
 * AlbumClickListener, which updates the shared current bucket and redraws the list, so only one
 * album's checkbox is ticked at a time.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.R;

public class AlbumAdapter extends RecyclerView.Adapter {

	public LayoutInflater inflater;
	public RequestManager glide;
	public ItemClickListener<Object> itemClickListener;

	public AppController appController = AppController.instance;
	/**
	 * The album names are copied once when the adapter is built, so buckets added to AppController
	 * later do not appear until a new adapter is created.
	 */
	public ArrayList<String> albumNames = new ArrayList<>(appController.getItemsByBucket().keySet());

	public AlbumAdapter(Context context) {
		this.glide = Glide.with(context);

		// Sorting ignores case, so "beach" sorts before "Camera" even though uppercase letters
		// come first in plain string order.
		Collections.sort(this.albumNames, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				return lhs.compareToIgnoreCase(rhs);
			}
		});
		// When there are no albums, get(0) throws and no current bucket is set; the catch still
		// creates the inflater, because onCreateViewHolder depends on it.
		try {
			appController.setCurrentBucketId(this.albumNames.get(0));
			inflater = LayoutInflater.from(context);

		}catch (Exception e)
		{
			inflater = LayoutInflater.from(context);
			System.out.println(e.toString());
		}
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new AlbumViewHolder(inflater.inflate(R.layout.item_album, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

		final AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
		final String albumName = albumNames.get(position);
		// Both the title and the thumbnail come from the bucket's first item, so every listed
		// bucket must contain at least one ImageData.
		final ImageData imageData = (ImageData) appController.getBucketItems(albumName).get(0);
		albumHolder.title.setSelected(true);
		albumHolder.title.setText(imageData.folderName);
		glide.load(imageData.imagePath).into(albumHolder.thumb);
		// The checkbox is ticked only for the album whose name matches the shared current bucket
		// id.
		albumHolder.selectCheckBox.setChecked(albumName.equals(appController.getCurrentBucketId()));
		albumHolder.clickableView.setOnClickListener(new AlbumClickListener(this, albumName, imageData));


	}

	@Override
	public int getItemCount() {
		return albumNames.size();
	}

	public class AlbumViewHolder extends RecyclerView.ViewHolder {
		
		public RelativeLayout rootLayout;
		public CheckBox selectCheckBox;
		public ImageView thumb;
		public TextView title;
		public View clickableView;
		/**
		 * The cell is a square one quarter of the screen width, so a 1080-pixel-wide screen gives
		 * 270-pixel cells. The field can read itemView because field initializers run after
		 * super(itemView).
		 */
		public final int thumbSize = itemView.getResources().getDisplayMetrics().widthPixels / 4;
		
		public AlbumViewHolder(View itemView) {
			super(itemView);
			
			rootLayout = (RelativeLayout) itemView.findViewById(R.id.rlMain);
			selectCheckBox = (CheckBox) itemView.findViewById(R.id.mSelectCheckBox);
			thumb = (ImageView) itemView.findViewById(R.id.imgThumbAlbum);
			title = (TextView) itemView.findViewById(R.id.tvTitle);
			clickableView = itemView.findViewById(R.id.clickableView);
			
			rootLayout.getLayoutParams().width = thumbSize;
			rootLayout.getLayoutParams().height = thumbSize;
		}
	}
}
