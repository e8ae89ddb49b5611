/*
 * Two view identifiers; each field name spells its value in hexadecimal.
 */
package app.res.ids;

public final class ViewIds {

    public static final int res_0x7f0a0005 = 2131361797;
    public static final int res_0x7f0a0014 = 2131361812;
}
