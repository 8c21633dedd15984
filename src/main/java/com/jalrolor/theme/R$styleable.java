/*
 * Indexing SpinKitView with SpinKitView_SpinKit_Style (1) yields 0x7f030002, the value of
 * R$attr.SpinKit_Style.
 */
package com.jalrolor.theme;

public final class R$styleable {
  public static final int[] SpinKitView = {
    0x7f030001, 0x7f030002
  };
  public static final int SpinKitView_SpinKit_Color = 0;
  public static final int SpinKitView_SpinKit_Style = 1;
}
