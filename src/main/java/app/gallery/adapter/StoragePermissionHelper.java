/*
 * Reports whether the write-external-storage permission still has to be requested at runtime,
 * using the stored context.
 */
package app.gallery.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

public class StoragePermissionHelper {
	
	public StoragePermissionHelper(Context context){
		this.context = context;
		PreferenceManager.getDefaultSharedPreferences(context);
	}

	public Context context;
	
	public boolean needsStoragePermission() {
		// Below API 23 (Android 6.0) this always returns false, because those versions grant the
		// permission at install. From API 23 on, it returns true only while the permission is not
		// granted.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
	}
}
