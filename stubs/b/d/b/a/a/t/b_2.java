// Stand-in for the shrunk ads SDK: the initialisation status.
package b.d.b.a.a.t;

public class b_2 {
}
