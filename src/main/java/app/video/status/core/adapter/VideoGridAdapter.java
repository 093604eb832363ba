/*
 * Loads each VideoItem2 thumbnail into a grid cell with Glide and passes taps to a
 * VideoItemClickListener supplied by the host. The listener gets the tapped view and the row's
 * adapter position, which the host can use as an index into the same videoItems list.
 */
package app.video.status.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.video.status.core.model.VideoItem2;

import java.util.ArrayList;

import org.Evrivex.MBit.VideoStatus.R;

/**
 * Grid of video thumbnails; a tap reports the position of the tapped item.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoViewHolder> {

    /**
     * Implemented by the host screen; position indexes videoItems as the adapter currently holds
     * it.
     */
    public interface VideoItemClickListener {
        void onItemClick(View view, int position);
    }

    public Activity activity;
    public ArrayList<VideoItem2> videoItems;
    public String adType;
    public VideoItemClickListener clickListener;

    public VideoGridAdapter(Activity activity, ArrayList<VideoItem2> videoItems, String adType, VideoItemClickListener clickListener) {
        this.activity = activity;
        this.videoItems = videoItems;
        this.adType = adType;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the cell itself.
        return new VideoViewHolder(activity.getLayoutInflater().inflate(R.layout.item_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, int position) {
        // Glide is tied to the activity, so pending loads follow its lifecycle; thumbUrl may be a
        // URL or a file path.
        Glide.with(activity).load(videoItems.get(position).thumbUrl).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken when the cell is tapped, not when it is bound, so it stays
                // correct after items shift; it is NO_POSITION (-1) while the cell is being
                // removed.
                clickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivThumb);
        }
    }
}
