/*
 * Holds one gallery image: its file path, its folder name, and a count that the adapters use to
 * decide whether to draw a selected mark.
 */
package app.gallery.adapter;

import android.text.TextUtils;

public class ImageData {
	
	public String imagePath;
	public String folderName;
	public int imageCount = 0;

	@Override
	public String toString() {
		// A null or empty path falls back to Object's default identity string.
		if (TextUtils.isEmpty(imagePath))
			return super.toString();
		
		return new StringBuilder()
				.append("ImageData { ")
				.append("imagePath=")
				.append(imagePath)
				.append(",")
		        .append("folderName=")
                .append(folderName)
				.append(",")  .append("imageCount=")
				.append(imageCount).append(" }").toString();
	}

}
