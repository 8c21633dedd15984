/*
 * Holds style resource IDs under the 0x7f0f prefix. Most of the class is the SpinKitView family: a
 * base style, a _Large base and a _Small base, plus a plain, a _Large and a _Small style for each
 * of the fifteen names that R$id also uses as view IDs. Values follow ASCII name order, so the
 * three size families interleave rather than forming separate blocks.
 */
package com.jalrolor.theme;

public final class R$style {
  public static final int AppTheme = 0x7f0f0006;
  public static final int AppTheme_NoActionBar = 0x7f0f0007;
  public static final int BMenu = 0x7f0f0008;
  public static final int BMenu_RadioButton = 0x7f0f0009;
  /**
   * The jump from BMenu_RadioButton 0x7f0f0009 to EasyPermission 0x7f0f00c9 means a style ID
   * cannot be found by counting from the top of the class.
   */
  public static final int EasyPermission = 0x7f0f00c9;
  /**
   * The 48 SpinKitView entries run unbroken from 0x7f0f00eb to 0x7f0f011a.
   */
  public static final int SpinKitView = 0x7f0f00eb;
  public static final int SpinKitView_ChasingDots = 0x7f0f00ec;
  public static final int SpinKitView_Circle = 0x7f0f00ed;
  public static final int SpinKitView_CubeGrid = 0x7f0f00ee;
  public static final int SpinKitView_DoubleBounce = 0x7f0f00ef;
  public static final int SpinKitView_FadingCircle = 0x7f0f00f0;
  public static final int SpinKitView_FoldingCube = 0x7f0f00f1;
  /**
   * SpinKitView_Large lands at 0x7f0f00f2, between SpinKitView_FoldingCube and the Large_
   * variants. Because 'F' < 'L' < 'M', six plain styles come before it and the rest come after.
   */
  public static final int SpinKitView_Large = 0x7f0f00f2;
  public static final int SpinKitView_Large_ChasingDots = 0x7f0f00f3;
  public static final int SpinKitView_Large_Circle = 0x7f0f00f4;
  public static final int SpinKitView_Large_CubeGrid = 0x7f0f00f5;
  public static final int SpinKitView_Large_DoubleBounce = 0x7f0f00f6;
  public static final int SpinKitView_Large_FadingCircle = 0x7f0f00f7;
  public static final int SpinKitView_Large_FoldingCube = 0x7f0f00f8;
  public static final int SpinKitView_Large_MultiplePulse = 0x7f0f00f9;
  public static final int SpinKitView_Large_MultiplePulseRing = 0x7f0f00fa;
  public static final int SpinKitView_Large_Pulse = 0x7f0f00fb;
  public static final int SpinKitView_Large_PulseRing = 0x7f0f00fc;
  public static final int SpinKitView_Large_RotatingCircle = 0x7f0f00fd;
  public static final int SpinKitView_Large_RotatingPlane = 0x7f0f00fe;
  public static final int SpinKitView_Large_ThreeBounce = 0x7f0f00ff;
  public static final int SpinKitView_Large_WanderingCubes = 0x7f0f0100;
  public static final int SpinKitView_Large_Wave = 0x7f0f0101;
  /**
   * Plain styles resume at SpinKitView_MultiplePulse 0x7f0f0102, right after
   * SpinKitView_Large_Wave 0x7f0f0101.
   */
  public static final int SpinKitView_MultiplePulse = 0x7f0f0102;
  public static final int SpinKitView_MultiplePulseRing = 0x7f0f0103;
  public static final int SpinKitView_Pulse = 0x7f0f0104;
  public static final int SpinKitView_PulseRing = 0x7f0f0105;
  public static final int SpinKitView_RotatingCircle = 0x7f0f0106;
  public static final int SpinKitView_RotatingPlane = 0x7f0f0107;
  /**
   * SpinKitView_Small (0x7f0f0108) splits the remaining plain styles the same way. RotatingPlane
   * and earlier come before it, while ThreeBounce, WanderingCubes and Wave follow its fifteen
   * variants.
   */
  public static final int SpinKitView_Small = 0x7f0f0108;
  public static final int SpinKitView_Small_ChasingDots = 0x7f0f0109;
  public static final int SpinKitView_Small_Circle = 0x7f0f010a;
  public static final int SpinKitView_Small_CubeGrid = 0x7f0f010b;
  public static final int SpinKitView_Small_DoubleBounce = 0x7f0f010c;
  public static final int SpinKitView_Small_FadingCircle = 0x7f0f010d;
  public static final int SpinKitView_Small_FoldingCube = 0x7f0f010e;
  public static final int SpinKitView_Small_MultiplePulse = 0x7f0f010f;
  public static final int SpinKitView_Small_MultiplePulseRing = 0x7f0f0110;
  public static final int SpinKitView_Small_Pulse = 0x7f0f0111;
  public static final int SpinKitView_Small_PulseRing = 0x7f0f0112;
  public static final int SpinKitView_Small_RotatingCircle = 0x7f0f0113;
  public static final int SpinKitView_Small_RotatingPlane = 0x7f0f0114;
  public static final int SpinKitView_Small_ThreeBounce = 0x7f0f0115;
  public static final int SpinKitView_Small_WanderingCubes = 0x7f0f0116;
  public static final int SpinKitView_Small_Wave = 0x7f0f0117;
  public static final int SpinKitView_ThreeBounce = 0x7f0f0118;
  public static final int SpinKitView_WanderingCubes = 0x7f0f0119;
  public static final int SpinKitView_Wave = 0x7f0f011a;
  public static final int SplashTheme = 0x7f0f011b;
  public static final int TabTextSize = 0x7f0f011c;
  public static final int TabTextSize_Home = 0x7f0f011d;
  public static final int TabTextSize_Type = 0x7f0f011e;
  /**
   * dialog_transparent is the only lower-case name, so it sorts after every capitalized one and
   * takes 0x7f0f022f, well past TabTextSize_Type at 0x7f0f011e.
   */
  public static final int dialog_transparent = 0x7f0f022f;
}
