/*
 * Gives each string resource an int ID under the 0x7f0e prefix, running from 0x7f0e0027 up to
 * user_login_argeementb at 0x7f0e0098. Entries follow name order, so names sharing a prefix occupy
 * one ascending range. Within each such group the values here are consecutive, and the jumps fall
 * only between groups. The text itself is not held in this class; callers pass one of these ints
 * to a resource lookup.
 */
package com.jalrolor.theme;

public final class R$string {
  /**
   * 'about' sorts before 'abt_' since 'o' (0x6f) comes before 't' (0x74), so about gets 0x7f0e0027
   * ahead of the three abt_ entries.
   */
  public static final int about = 0x7f0e0027;
  public static final int abt_copyright = 0x7f0e0028;
  public static final int abt_phone = 0x7f0e0029;
  public static final int abt_title = 0x7f0e002a;
  public static final int announcement = 0x7f0e002b;
  public static final int app_name = 0x7f0e002c;
  /**
   * The eighteen center_ strings hold 0x7f0e002f to 0x7f0e0040 without a break. The center_order_,
   * center_tixian_ and center_vmenu_ subgroups sit inside that run in name order.
   */
  public static final int center_excharge = 0x7f0e002f;
  public static final int center_jifen_excharge = 0x7f0e0030;
  public static final int center_login = 0x7f0e0031;
  public static final int center_order_all = 0x7f0e0032;
  public static final int center_order_coming = 0x7f0e0033;
  public static final int center_order_comit = 0x7f0e0034;
  public static final int center_order_complete = 0x7f0e0035;
  public static final int center_order_lose = 0x7f0e0036;
  public static final int center_tixian_bind_alta = 0x7f0e0037;
  public static final int center_tixian_bind_altb = 0x7f0e0038;
  public static final int center_tixian_bind_altc = 0x7f0e0039;
  public static final int center_tixian_kefu_wechat = 0x7f0e003a;
  public static final int center_tixian_user_wechat = 0x7f0e003b;
  public static final int center_vmenu_message = 0x7f0e003c;
  public static final int center_vmenu_order = 0x7f0e003d;
  public static final int center_vmenu_share = 0x7f0e003e;
  public static final int center_vmenu_shoucang = 0x7f0e003f;
  public static final int center_vmenu_zuji = 0x7f0e0040;
  public static final int collection = 0x7f0e0043;
  public static final int detail = 0x7f0e0044;
  public static final int detail_purchase = 0x7f0e0045;
  public static final int detail_share = 0x7f0e0046;
  public static final int detail_share_ewm_hint = 0x7f0e0047;
  /**
   * fanli_money_alt follows detail_share_ewm_hint after a jump from 0x7f0e0047 to 0x7f0e004a.
   */
  public static final int fanli_money_alt = 0x7f0e004a;
  public static final int gonglue = 0x7f0e004b;
  public static final int gonglue_left = 0x7f0e004c;
  public static final int gonglue_right = 0x7f0e004d;
  public static final int hintmsg = 0x7f0e0052;
  public static final int history = 0x7f0e0053;
  /**
   * The fourteen home_ strings fill 0x7f0e0054 to 0x7f0e0061. They are three home_assort_, one
   * home_hot_title, four home_type_ letters and six home_type_d_ suffixed forms.
   */
  public static final int home_assort_a = 0x7f0e0054;
  public static final int home_assort_b = 0x7f0e0055;
  public static final int home_assort_c = 0x7f0e0056;
  public static final int home_hot_title = 0x7f0e0057;
  public static final int home_type_a = 0x7f0e0058;
  public static final int home_type_b = 0x7f0e0059;
  public static final int home_type_c = 0x7f0e005a;
  public static final int home_type_d = 0x7f0e005b;
  /**
   * home_type_d_sa sorts after home_type_d because a name that is a prefix of another sorts first,
   * giving 0x7f0e005b and then 0x7f0e005c.
   */
  public static final int home_type_d_sa = 0x7f0e005c;
  public static final int home_type_d_sb = 0x7f0e005d;
  public static final int home_type_d_sc = 0x7f0e005e;
  public static final int home_type_d_sd = 0x7f0e005f;
  public static final int home_type_d_se = 0x7f0e0060;
  public static final int home_type_d_sf = 0x7f0e0061;
  /**
   * The five load_more_ strings sort as begin, complete, error, loading, none and take 0x7f0e0064
   * to 0x7f0e0068.
   */
  public static final int load_more_begin = 0x7f0e0064;
  public static final int load_more_complete = 0x7f0e0065;
  public static final int load_more_error = 0x7f0e0066;
  public static final int load_more_loading = 0x7f0e0067;
  public static final int load_more_none = 0x7f0e0068;
  public static final int login = 0x7f0e006a;
  public static final int login_btn_sub = 0x7f0e006b;
  public static final int login_phone_filter = 0x7f0e006c;
  public static final int login_phone_hint = 0x7f0e006d;
  public static final int login_psw_hint = 0x7f0e006e;
  public static final int login_sms_get = 0x7f0e006f;
  public static final int login_sms_hint = 0x7f0e0070;
  public static final int message = 0x7f0e0071;
  public static final int order_comit_alt = 0x7f0e0073;
  public static final int order_comit_expa = 0x7f0e0074;
  public static final int order_comit_expb = 0x7f0e0075;
  public static final int order_comit_expd = 0x7f0e0076;
  public static final int order_comit_hint = 0x7f0e0077;
  public static final int order_comit_sub = 0x7f0e0078;
  /**
   * pull_to_refresh_ takes four consecutive IDs in the sort order down, ing, success, up, so
   * pull_to_refresh_ing (0x7f0e007f) comes before success and up.
   */
  public static final int pull_to_refresh_down = 0x7f0e007e;
  public static final int pull_to_refresh_ing = 0x7f0e007f;
  public static final int pull_to_refresh_success = 0x7f0e0080;
  public static final int pull_to_refresh_up = 0x7f0e0081;
  public static final int reg = 0x7f0e0084;
  public static final int reg_btn_login = 0x7f0e0085;
  public static final int reg_btn_sub = 0x7f0e0086;
  public static final int reg_psw_hint = 0x7f0e0087;
  public static final int setting = 0x7f0e0089;
  public static final int setting_change_wechat = 0x7f0e008a;
  public static final int setting_change_wechatb = 0x7f0e008b;
  /**
   * tixian and its seven tixian_ variants fill 0x7f0e008e to 0x7f0e0095, with the plain name again
   * sorting before the suffixed ones.
   */
  public static final int tixian = 0x7f0e008e;
  public static final int tixian_hongbao = 0x7f0e008f;
  public static final int tixian_pin_taba = 0x7f0e0090;
  public static final int tixian_pin_tabb = 0x7f0e0091;
  public static final int tixian_pin_tabc = 0x7f0e0092;
  public static final int tixian_pin_tabd = 0x7f0e0093;
  public static final int tixian_pin_title = 0x7f0e0094;
  public static final int tixian_type = 0x7f0e0095;
  public static final int update_btn = 0x7f0e0096;
  /**
   * The two user_login_ strings close the class at 0x7f0e0097 and 0x7f0e0098, right after
   * update_btn 0x7f0e0096.
   */
  public static final int user_login_argeementa = 0x7f0e0097;
  public static final int user_login_argeementb = 0x7f0e0098;
}
