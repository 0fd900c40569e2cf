// Stand-in for the shrunk ads SDK: a marker the video options take.
package b.d.b.a.a;

public final class a0 {
}
