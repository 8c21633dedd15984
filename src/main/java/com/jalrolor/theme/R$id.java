/*
 * Assigns int view IDs under the 0x7f08 prefix, ordered by name with capitalized names first, as
 * ASCII puts upper case before lower case. Callers compare against or look up by these values, so
 * every value here is distinct and strictly increasing down the list, and two constants must not
 * share one.
 */
package com.jalrolor.theme;

public final class R$id {
  /**
   * The fifteen capitalized IDs, ChasingDots to Wave, use the same fifteen names as the
   * SpinKitView_ styles in R$style. As view IDs they carry the 0x7f08 type rather than 0x7f0f.
   */
  public static final int ChasingDots = 0x7f080006;
  public static final int Circle = 0x7f080007;
  public static final int CubeGrid = 0x7f080008;
  public static final int DoubleBounce = 0x7f080009;
  public static final int FadingCircle = 0x7f08000b;
  public static final int FoldingCube = 0x7f08000c;
  public static final int MultiplePulse = 0x7f08000e;
  public static final int MultiplePulseRing = 0x7f08000f;
  public static final int Pulse = 0x7f080010;
  public static final int PulseRing = 0x7f080011;
  public static final int RotatingCircle = 0x7f080012;
  public static final int RotatingPlane = 0x7f080013;
  public static final int ThreeBounce = 0x7f080016;
  public static final int WanderingCubes = 0x7f080017;
  public static final int Wave = 0x7f080018;
  /**
   * The lower-case names start here, after a jump from Wave 0x7f080018 to 0x7f08008b.
   */
  public static final int detail_info_image_item_img = 0x7f08008b;
  /**
   * The eight main_recycler_ IDs run without gaps from 0x7f080147 to 0x7f08014e, with their
   * suffixes in alphabetical order.
   */
  public static final int main_recycler_coupon = 0x7f080147;
  public static final int main_recycler_fanli = 0x7f080148;
  public static final int main_recycler_img = 0x7f080149;
  public static final int main_recycler_item = 0x7f08014a;
  public static final int main_recycler_name = 0x7f08014b;
  public static final int main_recycler_price = 0x7f08014c;
  public static final int main_recycler_sales = 0x7f08014d;
  public static final int main_recycler_sprice = 0x7f08014e;
  /**
   * recyc_collection_ and recyc_history_ follow one another with no gap: collection's nine IDs are
   * 0x7f080190 to 0x7f080198, and history's nine start at 0x7f080199.
   */
  public static final int recyc_collection_cancel = 0x7f080190;
  public static final int recyc_collection_coupon = 0x7f080191;
  public static final int recyc_collection_coupon_layout = 0x7f080192;
  public static final int recyc_collection_image = 0x7f080193;
  public static final int recyc_collection_item = 0x7f080194;
  public static final int recyc_collection_name = 0x7f080195;
  public static final int recyc_collection_price = 0x7f080196;
  public static final int recyc_collection_sales = 0x7f080197;
  public static final int recyc_collection_share = 0x7f080198;
  public static final int recyc_history_cancel = 0x7f080199;
  public static final int recyc_history_coupon = 0x7f08019a;
  public static final int recyc_history_coupon_layout = 0x7f08019b;
  public static final int recyc_history_img = 0x7f08019c;
  public static final int recyc_history_layout = 0x7f08019d;
  public static final int recyc_history_name = 0x7f08019e;
  public static final int recyc_history_price = 0x7f08019f;
  public static final int recyc_history_sales = 0x7f0801a0;
  public static final int recyc_history_sprice = 0x7f0801a1;
  /**
   * Inside the ten recyc_list_ IDs the run breaks, with coupon_layout at 0x7f0801a3 and fanli at
   * 0x7f0801a7, so this group is not one contiguous block.
   */
  public static final int recyc_list_coupon = 0x7f0801a2;
  public static final int recyc_list_coupon_layout = 0x7f0801a3;
  public static final int recyc_list_fanli = 0x7f0801a7;
  public static final int recyc_list_img = 0x7f0801a8;
  public static final int recyc_list_item = 0x7f0801a9;
  public static final int recyc_list_name = 0x7f0801aa;
  public static final int recyc_list_price = 0x7f0801ab;
  public static final int recyc_list_sales = 0x7f0801ac;
  public static final int recyc_list_shop = 0x7f0801ad;
  public static final int recyc_list_sprice = 0x7f0801ae;
  /**
   * The six recyc_message_ IDs, the nine recyc_type_ IDs and the eight recycler_detail_same_ IDs
   * then run unbroken from 0x7f0801af to the class's last value, 0x7f0801c5.
   */
  public static final int recyc_message_date = 0x7f0801af;
  public static final int recyc_message_icon = 0x7f0801b0;
  public static final int recyc_message_item = 0x7f0801b1;
  public static final int recyc_message_name = 0x7f0801b2;
  public static final int recyc_message_price = 0x7f0801b3;
  public static final int recyc_message_unread = 0x7f0801b4;
  public static final int recyc_type_coupon = 0x7f0801b5;
  public static final int recyc_type_coupon_layout = 0x7f0801b6;
  public static final int recyc_type_fanli = 0x7f0801b7;
  public static final int recyc_type_img = 0x7f0801b8;
  public static final int recyc_type_item = 0x7f0801b9;
  public static final int recyc_type_name = 0x7f0801ba;
  public static final int recyc_type_price = 0x7f0801bb;
  public static final int recyc_type_sales = 0x7f0801bc;
  public static final int recyc_type_shop = 0x7f0801bd;
  /**
   * recycler_detail_same_ sorts after every recyc_ name because, at the sixth character, '_'
   * (0x5f) comes before 'l' (0x6c). That is why these eight IDs close the list.
   */
  public static final int recycler_detail_same_coupon = 0x7f0801be;
  public static final int recycler_detail_same_fanli = 0x7f0801bf;
  public static final int recycler_detail_same_img = 0x7f0801c0;
  public static final int recycler_detail_same_item = 0x7f0801c1;
  public static final int recycler_detail_same_price = 0x7f0801c2;
  public static final int recycler_detail_same_sales = 0x7f0801c3;
  public static final int recycler_detail_same_sprice = 0x7f0801c4;
  public static final int recycler_detail_same_title = 0x7f0801c5;
}
