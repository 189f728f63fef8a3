/*
 * Seven public static arrays of fixed attribute resource ids, two to nine entries each, and the
 * abstract class has no methods. Final fixes only each array reference, so code that writes into
 * an entry changes it for every reader.
 */
package com.valtenix.smooth;

public abstract class AttrResIds {
    public static final int[] firstAttrIds = new int[]{2130968977, 2130968978};
    public static final int[] secondAttrIds = new int[]{2130969609, 2130970136};
    public static final int[] thirdAttrIds = new int[]{2130968849, 2130968850, 2130968851, 2130968852, 2130969992, 2130970036};
    public static final int[] fourthAttrIds = new int[]{2130968768, 2130968769, 2130969095, 2130969159, 2130969744, 2130969754, 2130970117};
    public static final int[] fifthAttrIds = new int[]{2130968632, 2130968633, 2130968709, 2130968714, 2130968767, 2130969152, 2130969160, 2130969399, 2130969767};
    public static final int[] sixthAttrIds = new int[]{2130969349, 2130969350, 2130969351};
    public static final int[] seventhAttrIds = new int[]{2130969173, 2130969400, 2130969401, 2130969402, 2130969672};
}
