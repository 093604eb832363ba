/*
 * Adapts a VideoItem list to RecyclerView rows, each showing the item's videoName. The activity
 * supplies the inflater and handles taps: a tap passes the row's position to showDownloadDialog,
 * so that position must index the same list the activity holds.
 */
package app.video.status.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.status.common.model.VideoItem;

import java.util.ArrayList;

import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoListActivity;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * The template list by name; a tap downloads the template through the list screen.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.TemplateViewHolder> {

    public Mbit_VideoListActivity activity;
    public ArrayList<VideoItem> videoItems;

    public VideoAdapter(Mbit_VideoListActivity activity, ArrayList<VideoItem> videoItems) {
        this.activity = activity;
        this.videoItems = videoItems;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView adds the row itself.
        return new TemplateViewHolder(activity.getLayoutInflater().inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TemplateViewHolder holder, int position) {
        holder.title.setText(videoItems.get(position).videoName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than bind time, so it stays right after
                // items move; it is NO_POSITION (-1) while the row is being removed.
                activity.showDownloadDialog(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }
}
