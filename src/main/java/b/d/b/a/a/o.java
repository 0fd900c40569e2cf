/*
 * Immutable triple of booleans a, b and c. It is built either from the nested builder a_2, whose
 * defaults are true, false and false, or by copying fields b, c and d of an hf2.
 */
package b.d.b.a.a;

import b.d.b.a.e.a.hf2;

public final class o {
    public final boolean a;
    public final boolean b;
    public final boolean c;

    public static final class a_2 {
        public boolean a = true;
        public boolean b = false;
        public boolean c = false;

        public final o a() {
            // The builder passes null for the unused a0 argument.
            return new o(this, null);
        }
    }

    public o(a_2 builder, a0 marker) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }

    public o(hf2 source) {
        this.a = source.b;
        this.b = source.c;
        this.c = source.d;
    }
}
