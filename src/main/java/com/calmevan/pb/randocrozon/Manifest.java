/*
 * Holds one string constant naming a package-scoped permission.
 */
package com.calmevan.pb.randocrozon;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calmevan.pb.randocrozon.permission.C2D_MESSAGE";
    }
}
