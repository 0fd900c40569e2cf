// Stand-in for the shrunk ads SDK: its start-up and app-wide settings.
package b.d.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import b.d.b.a.a.t.b_2;
import b.d.b.a.a.t.c;

public final class ee2 {
    public static final ee2 instance = new ee2();

    public Settings a_5;

    public static ee2 b() {
        return instance;
    }

    public void a(Context context, String appId, c listener) {
        a_5 = new Settings();
        listener.a(new b_2());
    }

    public static final class Settings {
        public boolean muted;

        public void e(boolean muted) throws RemoteException {
            this.muted = muted;
        }
    }
}
