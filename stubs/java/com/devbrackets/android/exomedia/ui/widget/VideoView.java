/* Stand-in for ExoMedia's VideoView: the platform VideoView with ExoMedia's repeat mode and prepared listener. */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {

    // 1 = repeat the video; anything else plays it once.
    private int repeatMode;
    private OnPreparedListener preparedListener;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Looping is set on the player once it is prepared, then the listener is told.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(repeatMode == 1);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }
}
