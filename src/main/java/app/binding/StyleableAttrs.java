/*
 * Holds seven static int arrays of attribute ids, set once in the static block. The count after
 * each field gives that array's length.
 */
package app.binding;

import com.obvadex.R;

public abstract class StyleableAttrs {

    public static final int[] attrsFirst;    // 4
    public static final int[] attrsSecond;   // 9
    public static final int[] attrsThird;    // 6
    public static final int[] attrsFourth;   // 1
    public static final int[] attrsFifth;    // 1
    public static final int[] attrsSixth;    // 10
    public static final int[] attrsSeventh;  // 1

    static {
        attrsFirst  = new int[]{2130968831, 2130968832, 2130968833, 2130968834};
        // CountDownButton reads these through R.styleable.CoolDownText_* indices: the styleable itself
        attrsSecond = R.styleable.CoolDownText;
        attrsThird  = new int[]{2130968800, 2130968801, 2130968802, 2130970102,
                                2130970103, 2130970104};
        attrsFourth = new int[]{R.attr.anonymous_drawable};
        attrsFifth  = new int[]{R.attr.textColor};
        // The ids in every array are listed in ascending order. Each array index is the position a
        // reader uses, so reordering the ids changes which attribute an index refers to.
        attrsSixth  = new int[]{16842901, 16842904, 16842965, 16843014,
                                16843087, 16843173, 16843883,
                                2130968835, 2130969236, 2130969796};
        attrsSeventh = new int[]{R.attr.tagClickable};
    }
}
