/*
 * Subclasses d_2 with both overridden callbacks left empty; the VideoCreatorActivity passed to the
 * constructor is not stored.
 */
package app.video;

import c.g.b.b.a.u.d_2;

import org.Evrivex.MBit.VideoStatus.Activity.VideoCreatorActivity;

public class EmptyVideoCallback extends d_2 {
    public EmptyVideoCallback(VideoCreatorActivity aInstance) {
    }

    @Override
    public void a(int code) {

    }

    @Override
    public void a() {

    }
}
