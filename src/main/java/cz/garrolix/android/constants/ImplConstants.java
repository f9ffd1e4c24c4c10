/*
 * Non-instantiable holder for a shared line-feed string used as a newline.
 */
package cz.garrolix.android.constants;

public class ImplConstants {

    private ImplConstants() { /* static methods... */ }

    public static final String NEWLINE = "\n";

}
