// Stand-in for the shrunk ads SDK: the native ad loader. It asks no ad service: a load answers
// later on the main looper with a placeholder ad, or with network error 2 when offline.
package b.d.b.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import b.d.b.a.a.q.j;
import b.d.b.a.e.a.dc2;

public class c {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final Context context;
    public final dc2 builder;

    public c(Context context, dc2 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!online(context)) {
                    builder.listener.a.a(ERROR_CODE_NETWORK_ERROR);
                    return;
                }
                builder.loadedListener.a.a(new j(builder.adUnitId));
                builder.listener.a.d();
            }
        });
    }

    static boolean online(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
