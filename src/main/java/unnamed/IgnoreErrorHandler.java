package unnamed;

import i.n.b.l;
import i.n.c.g_2;
import i.n.c.h_2;

// Accepts a throwable and does nothing with it beyond the null check.
public final class IgnoreErrorHandler extends h_2 implements l {
    public final int kind;
    public static final IgnoreErrorHandler ignoreErrorAlt = new IgnoreErrorHandler(1);
    public static final IgnoreErrorHandler ignoreErrorPlain = new IgnoreErrorHandler(0);

    @Override
    public final Object f(Object error) {
        // Both kinds behave the same; any other kind throws a NullPointerException, and the
        // constructor accepts any int.
        switch (kind) {
            case 0:
                // A non-Throwable argument fails here with a ClassCastException.
                g_2.f((Throwable) error, "it");
                return null;
            case 1:
                g_2.f((Throwable) error, "it");
                return null;
            default:
                throw null;
        }
    }

    public IgnoreErrorHandler(int kind) {
        super(1);
        this.kind = kind;
    }
}
