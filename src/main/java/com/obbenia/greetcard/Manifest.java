/*
 * Holds the C2D_MESSAGE permission name, scoped under this package, as a constant.
 */
package com.obbenia.greetcard;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.obbenia.greetcard.permission.C2D_MESSAGE";
    }
}
