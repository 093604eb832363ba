/*
 * Supplies a do-nothing subclass of c_2 for VideoCreatorActivity: the constructor ignores its
 * activity argument and all four overridden callbacks have empty bodies.
 */
package app.video;

import c.g.b.b.a.u.a_2;
import c.g.b.b.a.u.c_2;

import org.Evrivex.MBit.VideoStatus.Activity.VideoCreatorActivity;

public class EmptyFullscreenCallback extends c_2 {
    public EmptyFullscreenCallback(VideoCreatorActivity aInstance) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(a_2 item) {
    }

    @Override
    public void a(int code) {
    }
}
