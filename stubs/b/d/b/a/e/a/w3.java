// Stand-in for the shrunk ads SDK: a wrapper around the loaded-ad listener.
package b.d.b.a.e.a;

public final class w3 {
    public final b.d.b.a.a.q.j.a_2 a;

    public w3(b.d.b.a.a.q.j.a_2 a) {
        this.a = a;
    }
}
