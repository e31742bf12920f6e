/*
 * Holds five attribute identifiers, shared as one constant array.
 */
package ui.theme;

public final class ThemeAttrs {
   public static final int[] attributeIds = {2130903339, 2130903340, 2130903341, 2130903345, 2130903469};
}
