// Stand-in for the shrunk ads SDK: the native ad options.
package b.d.b.a.a.q;

import b.d.b.a.a.o;

public class c {
    public final o e;

    c(a_2 builder) {
        this.e = builder.e;
    }

    public static class a_2 {
        public o e;

        public c a() {
            return new c(this);
        }
    }
}
