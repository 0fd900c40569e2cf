// Stand-in for the shrunk ads SDK: the ad request and its builder.
package b.d.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class d {
    public final Parcel a;

    d(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public final Parcel a = new Parcel();

        public d a() {
            return new d(this);
        }
    }

    public static class Parcel {
        public final List<String> testDevices = new ArrayList<>();

        public void a(String deviceId) {
            testDevices.add(deviceId);
        }
    }
}
