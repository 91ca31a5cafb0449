/*
 * Holds three fixed arrays of attribute ids, with one, five and ten entries.
 */
package app.log;

public final class AttributeIds {
    public final static int[] SINGLE_ATTR_IDS = {
            2130968640
    };
    public final static int[] FIVE_ATTR_IDS = {
            2130968868, 2130968869, 2130968870,
            2130968871, 2130969323
    };
    public final static int[] TEN_ATTR_IDS = {
            2130969195, 2130969196, 2130969197,
            2130969198, 2130969199, 2130969200,
            2130969201, 2130969202, 2130969203,
            2130969204
    };
}
