/*
 * Holds three public constant arrays of attribute resource ids; one id appears in all three
 * arrays.
 */
package de.ka.jamit.schwabe;

// Arrays of attribute resource ids
public final class AttrIds {
  public static final int[] firstAttrIds = {2130903519, 2130904122};

  public static final int[] secondAttrIds = {16843296, 16843364, 2130903417, 2130903509, 2130903519, 2130903681};

  public static final int[] thirdAttrIds = {2130903506, 2130903519};
}
