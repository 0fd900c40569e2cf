// Stand-in for the shrunk ads SDK: a wrapper around the native ad options.
package b.d.b.a.e.a;

public final class d1 {
    public final b.d.b.a.a.q.c a;

    public d1(b.d.b.a.a.q.c a) {
        this.a = a;
    }
}
