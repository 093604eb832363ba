/*
 * Click listener that makes the held activity act as if the system back button was pressed, for
 * example from a toolbar arrow.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;

public final class BackPressListener implements View.OnClickListener {

    public final Activity activity;

    public BackPressListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
