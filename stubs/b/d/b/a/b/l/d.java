// Stand-in for the shrunk ads SDK: its log.
package b.d.b.a.b.l;

import android.util.Log;

public final class d {

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
