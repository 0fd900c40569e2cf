// Stand-in for the shrunk ads SDK: the native ad loader's builder.
package b.d.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

public class dc2 {
    public final Context context;
    public final String adUnitId;
    public w3 loadedListener;
    public d1 options;
    public xa2 listener;

    public dc2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void a(w3 loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public void a(d1 options) throws RemoteException {
        this.options = options;
    }

    public void b(xa2 listener) throws RemoteException {
        this.listener = listener;
    }

    public dc2 J0() throws RemoteException {
        return this;
    }
}
