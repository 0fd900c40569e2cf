// Stand-in for the shrunk ads SDK: the video options as the SDK holds them.
package b.d.b.a.e.a;

public class hf2 {
    public boolean b;
    public boolean c;
    public boolean d;
}
