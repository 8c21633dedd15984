/*
 * Holds three attribute IDs; the last two reappear in R$styleable's array.
 */
package com.jalrolor.theme;

public final class R$attr {
  public static final int SpinKitViewStyle = 0x7f030000;
  public static final int SpinKit_Color = 0x7f030001;
  public static final int SpinKit_Style = 0x7f030002;
}
