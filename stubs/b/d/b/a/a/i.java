// Stand-in for the shrunk ads SDK: the interstitial. A load answers later on the main looper;
// showing it toasts the ad unit instead of opening a full-screen ad.
package b.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class i {
    public final Context context;
    public final Ad a_5 = new Ad();
    public String adUnitId;
    public b_2 listener;
    public boolean loaded;

    public i(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public class Ad {

        public void a(d.Parcel request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded = c.online(context);
                    if (listener == null) {
                        return;
                    }
                    if (loaded) {
                        listener.d();
                    } else {
                        listener.a(c.ERROR_CODE_NETWORK_ERROR);
                    }
                }
            });
        }

        public void c() {
            loaded = false;
            Toast.makeText(context, "Ad: " + adUnitId, Toast.LENGTH_SHORT).show();
        }
    }
}
