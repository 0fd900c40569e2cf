// Stand-in for the ads SDK (not served): a marker the video options take.
package b.d.b.a.a;

public final class a0 {
}
