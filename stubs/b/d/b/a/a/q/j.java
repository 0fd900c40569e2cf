// Stand-in for the shrunk ads SDK: the native ad, a placeholder whose headline names its ad unit.
package b.d.b.a.a.q;

public class j {
    public final String headline;
    public boolean destroyed;

    public j(String adUnitId) {
        this.headline = "Ad: " + adUnitId;
    }

    public void a() {
        destroyed = true;
    }

    public interface a_2 {
        void a(j nativeAd);
    }
}
