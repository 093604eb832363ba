package app.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import org.Evrivex.MBit.VideoStatus.CommonData.MyTextView;
import org.Evrivex.MBit.VideoStatus.R;

public class ImageListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Both lists are read at the same position. paths must be at least as long as names, since
     * getCount uses names alone.
     */
    public ArrayList<String> names, paths;
    public ImageLoader imageLoader;

    public ImageListAdapter(Context activity, ArrayList<String> names, ArrayList<String> paths) {
        context = activity;
        this.names = names;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return names.size();
    }


    @Override
    public Object getItem(int key) {
        return names.get(key);
    }


    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public class ViewHolder {
        public MyTextView nameView;
        public NetworkImageView icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The context must be an Activity, because the inflater comes from the cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_app_list, parent, false);
            holder = new ViewHolder();
            holder.icon = (NetworkImageView) convertView.findViewById(R.id.iv_app_icon);
            holder.nameView = (MyTextView) convertView.findViewById(R.id.app_name);
            convertView.setTag(holder);
        } else {
            holder = (ImageListAdapter.ViewHolder) convertView.getTag();
        }
        imageLoader = ImageCache.getInstance(context).imageLoader;
        imageLoader.get(names.get(position),
                ImageLoader.getImageListener(
                        holder.icon,
                        R.drawable.app_icon,
                        android.R.drawable.ic_dialog_alert));


        // Entries in names are used as the image address for the icon, while entries in paths are
        // shown as text.
        holder.icon.setImageUrl(names.get(position), imageLoader);

        holder.nameView.setText(paths.get(position));
        return convertView;
    }
}
