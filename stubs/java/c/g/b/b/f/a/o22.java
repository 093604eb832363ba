/* Stand-in for Google Mobile Ads' internal ad loader builder. */
package c.g.b.b.f.a;

import android.os.RemoteException;

public class o22 {

    private m3 nativeListener;
    private w0 options;
    private j12 adListener;

    o22() {
    }

    public void a(m3 nativeListener) throws RemoteException {
        this.nativeListener = nativeListener;
    }

    public void a(w0 options) throws RemoteException {
        this.options = options;
    }

    public void a(j12 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    // Builds the ad loader; its failures go to the wrapped AdListener.
    public s22 j0() throws RemoteException {
        s22 loader = new s22();
        if (adListener != null) {
            loader.a(adListener.listener);
        }
        return loader;
    }
}
