/*
 * Maps color names to int resource IDs that all share the 0x7f05 prefix, so other code names a
 * color by constant rather than by literal. The constants are compile-time values that javac
 * copies into each class reading them, so a changed value reaches a caller only once that caller
 * is recompiled.
 */
package com.jalrolor.theme;

public final class R$color {
  /**
   * The twelve bg_ed_ entries a through l take consecutive IDs 0x7f05001e to 0x7f050029, so adding
   * an offset to bg_ed_a reaches a later letter only while that run stays unbroken.
   */
  public static final int bg_ed_a = 0x7f05001e;
  public static final int bg_ed_b = 0x7f05001f;
  public static final int bg_ed_c = 0x7f050020;
  public static final int bg_ed_d = 0x7f050021;
  public static final int bg_ed_e = 0x7f050022;
  public static final int bg_ed_f = 0x7f050023;
  public static final int bg_ed_g = 0x7f050024;
  public static final int bg_ed_h = 0x7f050025;
  public static final int bg_ed_i = 0x7f050026;
  public static final int bg_ed_j = 0x7f050027;
  public static final int bg_ed_k = 0x7f050028;
  public static final int bg_ed_l = 0x7f050029;
  /**
   * bg_st_a continues the run straight after bg_ed_l, so bg_st_a equals bg_ed_a plus 12
   * (0x7f05001e + 0xc = 0x7f05002a).
   */
  public static final int bg_st_a = 0x7f05002a;
  public static final int bg_st_b = 0x7f05002b;
  public static final int bg_st_c = 0x7f05002c;
  public static final int bg_st_d = 0x7f05002d;
  public static final int bg_st_e = 0x7f05002e;
  public static final int bg_st_f = 0x7f05002f;
  public static final int bg_st_g = 0x7f050030;
  public static final int bg_st_h = 0x7f050031;
  public static final int bg_st_i = 0x7f050032;
  public static final int bg_st_j = 0x7f050033;
  public static final int bg_st_k = 0x7f050034;
  public static final int bg_st_l = 0x7f050035;
  public static final int bgcolor = 0x7f050036;
  public static final int black = 0x7f050037;
  public static final int blue = 0x7f050038;
  public static final int blueb = 0x7f050039;
  /**
   * From here the numbering jumps, for example from blueb 0x7f050039 to darkgray 0x7f050049. Below
   * this point an ID cannot be worked out from its neighbour by adding one.
   */
  public static final int darkgray = 0x7f050049;
  public static final int darkyellow = 0x7f05004a;
  public static final int golden = 0x7f050060;
  public static final int gray = 0x7f050061;
  public static final int greenb = 0x7f050062;
  public static final int greenc = 0x7f050063;
  public static final int greend = 0x7f050064;
  public static final int grey = 0x7f050065;
  public static final int half = 0x7f050066;
  public static final int half_orange = 0x7f050067;
  public static final int light_orange = 0x7f05006a;
  public static final int light_red = 0x7f05006b;
  public static final int lightblue = 0x7f05006c;
  public static final int lightgray = 0x7f05006d;
  public static final int lightpink = 0x7f05006e;
  public static final int lightpurple = 0x7f05006f;
  public static final int orange = 0x7f050099;
  public static final int pink = 0x7f05009a;
  public static final int purple = 0x7f0500a3;
  public static final int radio_sort_color = 0x7f0500a4;
  public static final int radio_text_color = 0x7f0500a5;
  public static final int radio_text_color_dark = 0x7f0500a6;
  public static final int red = 0x7f0500a7;
  public static final int skyblue = 0x7f0500ae;
  public static final int themecolor = 0x7f0500b5;
  public static final int transparent = 0x7f0500b8;
  public static final int white = 0x7f0500b9;
  public static final int yellow = 0x7f0500ba;
}
