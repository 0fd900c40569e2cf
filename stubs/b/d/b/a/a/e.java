// Stand-in for the shrunk ads SDK: the ad size.
package b.d.b.a.a;

import android.content.Context;

public class e {
    public static final e m = new e(320, 50);

    public final int width;
    public final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static e a(Context context, int widthDp) {
        return new e(widthDp, 50);
    }
}
