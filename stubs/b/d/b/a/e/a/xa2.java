// Stand-in for the shrunk ads SDK: a wrapper around the ad listener.
package b.d.b.a.e.a;

public final class xa2 {
    public final b.d.b.a.a.b_2 a;

    public xa2(b.d.b.a.a.b_2 a) {
        this.a = a;
    }
}
