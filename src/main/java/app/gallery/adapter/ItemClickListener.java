/*
 * Generic callback that adapters use to report a tapped view together with its data item.
 */
package app.gallery.adapter;

import android.view.View;

public interface ItemClickListener<T> {
	
	void onItemClick(View view, T data);
}
