/*
 * Names eight layout resource IDs, 0x7f0b006a to 0x7f0b0071 with no gaps, so
 * layout_recycler_collection plus 7 gives layout_recycler_type.
 */
package com.jalrolor.theme;

public final class R$layout {
  public static final int layout_recycler_collection = 0x7f0b006a;
  public static final int layout_recycler_history = 0x7f0b006b;
  public static final int layout_recycler_image = 0x7f0b006c;
  public static final int layout_recycler_linear = 0x7f0b006d;
  public static final int layout_recycler_list = 0x7f0b006e;
  public static final int layout_recycler_message = 0x7f0b006f;
  public static final int layout_recycler_same = 0x7f0b0070;
  public static final int layout_recycler_type = 0x7f0b0071;
}
