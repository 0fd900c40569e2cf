// Stand-in for the shrunk ads SDK: where native ad loader builders come from.
package b.d.b.a.e.a;

import android.content.Context;

public final class wb2 {
    public static final wb2 j = new wb2();

    public final Builders b_4 = new Builders();

    public static final class Builders {

        public dc2 a(Context context, String adUnitId, s9 adapter) {
            return new dc2(context, adUnitId);
        }
    }
}
