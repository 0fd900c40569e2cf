// Stand-in for the ads SDK (not served): the initialisation listener.
package b.d.b.a.a.t;

public interface c {
    void a(b_2 status);
}
