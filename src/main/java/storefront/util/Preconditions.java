/*
 * Carries an int kind, which StorefrontUtils.submit receives and ignores, and three helpers that
 * always throw; throwInvalidList appends the list, giving text such as "bad: [a, b]".
 */
package storefront.util;

import java.util.List;

public final class Preconditions {
    public final int kind;

    public Preconditions(int kind) {
        this.kind = kind;
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwInvalidList(List list, String message) {
        throw new IllegalArgumentException(message + list);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
