/*
 * Holds a single style resource identifier as a compile-time int constant.
 */
package app.res.ids;

public final class StyleIds {

    public static final int style = 2131755008;
}
