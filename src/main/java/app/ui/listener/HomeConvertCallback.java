/*
 * Copies converted links and a token from a ConvertBean onto one WareBean, then opens the
 * recommendation dialog for that ware. The dialog opens whether or not the conversion worked.
 */
package app.ui.listener;

import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.bean.wxy.ConvertBean;
import com.jalrolor.tjknwm.main.activity.HomeActivity;

import app.net.callback.json.ConvertCallback;

public class HomeConvertCallback extends ConvertCallback {

    public final HomeActivity homeActivity;
    public final WareBean ware;

    public HomeConvertCallback(HomeActivity homeActivity, WareBean ware) {
        this.homeActivity = homeActivity;
        this.ware = ware;
    }

    @Override
    public void onConvert(ConvertBean convertBean) {
        // With a null result, the ware keeps its previous links and the dialog below shows those.
        if (null != convertBean) {
            ware.setCrllink(convertBean.getCoupon_click_url());
            ware.setCrslink(convertBean.getCoupon_short_url());
            ware.setSllink(convertBean.getSclick_url());
            ware.setCrtoken(convertBean.getTbk_pwd());
        }
        new StringBuilder("每日推荐高佣转链：").append(ware.getCrslink()).toString();
        HomeActivity.startRecommendDialog(homeActivity, ware);
    }

    @Override
    public void onFailure(int i, Exception e) {
        // A failed conversion still shows the dialog, using the ware's unconverted links.
        HomeActivity.startRecommendDialog(homeActivity, ware);
    }
}
