// Stand-in for the ads SDK (not served): a wrapper around the loaded-ad listener.
package b.d.b.a.e.a;

public final class w3 {
    public final b.d.b.a.a.q.j.a_2 a;

    public w3(b.d.b.a.a.q.j.a_2 a) {
        this.a = a;
    }
}
