// Stand-in for the shrunk ads SDK: the initialisation listener.
package b.d.b.a.a.t;

public interface c {
    void a(b_2 status);
}
