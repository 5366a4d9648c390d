/*
 * Supplies two shared one-argument function objects that cast their argument to Throwable, reject
 * null and return null, dropping the error; kinds 0 and 1 take identical branches.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Accepts a throwable and does nothing with it beyond the null check.
public final class IgnoreErrorHandler extends Lambda implements Function1 {
    public final int kind;
    public static final IgnoreErrorHandler ignoreErrorAlt = new IgnoreErrorHandler(1);
    public static final IgnoreErrorHandler ignoreErrorPlain = new IgnoreErrorHandler(0);

    @Override
    public final Object invoke(Object error) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Throwable) error, "it");
                return null;
            case 1:
                Intrinsics.checkNotNullParameter((Throwable) error, "it");
                return null;
            // Any other kind ends in a NullPointerException from throw null.
            default:
                throw null;
        }
    }

    public IgnoreErrorHandler(int kind) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.kind = kind;
    }
}
