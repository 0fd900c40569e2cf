// Stand-in for the ads SDK (not served): the initialisation status.
package b.d.b.a.a.t;

public class b_2 {
}
