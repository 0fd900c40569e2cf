// Stand-in for the shrunk ads SDK: the mediation adapter a loader is built with.
package b.d.b.a.e.a;

public final class s9 {
}
