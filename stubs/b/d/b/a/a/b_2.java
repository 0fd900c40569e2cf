// Stand-in for the ads SDK (not served): the ad listener; a() closed, a(int) failed to load, d() loaded.
package b.d.b.a.a;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
