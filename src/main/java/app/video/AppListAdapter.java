/*
 * Backs a grid of apps in which each row shows an icon fetched by URL and a name, read from two
 * parallel lists at the same position. getView reuses rows through ViewHolder tags and loads icons
 * with the Volley ImageLoader kept by the ImageCache singleton.
 */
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

public class AppListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Both lists are read at the same position. appNames must be at least as long as iconUrls,
     * since getCount uses iconUrls alone.
     */
    public ArrayList<String> iconUrls, appNames;
    public ImageLoader imageLoader;

    public AppListAdapter(Context activity, ArrayList<String> iconUrls, ArrayList<String> appNames) {
        context = activity;
        this.iconUrls = iconUrls;
        this.appNames = appNames;
    }

    @Override
    public int getCount() {
        return iconUrls.size();
    }


    @Override
    public Object getItem(int key) {
        return iconUrls.get(key);
    }


    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Holds a row's views in the row's tag, so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public MyTextView nameView;
        public NetworkImageView icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row; otherwise the holder stored by an earlier call is
        // reused.
        if (convertView == null) {
            // The context must be an Activity, because the inflater comes from the cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_app_list, parent, false);
            holder = new ViewHolder();
            holder.icon = (NetworkImageView) convertView.findViewById(R.id.iv_app_icon);
            holder.nameView = (MyTextView) convertView.findViewById(R.id.app_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The loader is fetched again on each bind and stored in the field; it comes from the
        // cache built for this context.
        imageLoader = ImageCache.getInstance(context).imageLoader;
        // While the icon loads, holder.icon shows app_icon; if the load fails, it shows the system
        // alert icon.
        imageLoader.get(iconUrls.get(position),
                ImageLoader.getImageListener(
                        holder.icon,
                        R.drawable.app_icon,
                        android.R.drawable.ic_dialog_alert));


        // The NetworkImageView gets the same URL and loader, which keeps a recycled row on the
        // current position's icon.
        holder.icon.setImageUrl(iconUrls.get(position), imageLoader);

        holder.nameView.setText(appNames.get(position));
        return convertView;
    }
}
