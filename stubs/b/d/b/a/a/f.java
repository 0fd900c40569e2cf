// Stand-in for the shrunk ads SDK: the banner view. A load answers later on the main looper,
// so a listener set after the call still hears it.
package b.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class f extends FrameLayout {
    public String adUnitId;
    public e adSize;
    public b_2 listener;

    public f(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (c.online(getContext())) {
                    listener.d();
                } else {
                    listener.a(c.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
