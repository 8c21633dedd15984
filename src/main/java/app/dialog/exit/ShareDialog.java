/*
 * Bottom share sheet listing five actions (copy token, copy link, WeChat, QQ, save image) plus a
 * cancel row. inflateView looks up each item and gives it a square icon above its label.
 * bindClickListener then sends taps on the five actions to one caller-supplied listener, which
 * must tell them apart by view id. The cancel row gets no listener here; it is passed to
 * setCloseView instead.
 */
package app.dialog.exit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolor.core.R;

import app.view.dialog.anim.DialogAnimation;
import app.util.AppUtils;

/**
 * 分享弹窗
 */
public class ShareDialog extends BaseDialog {

    public TextView tokenView;        // 复制淘口令
    public TextView linkView;         // 复制链接
    public TextView wechatView;       // 微信好友
    public TextView qqView;           // QQ好友
    public TextView saveView;         // 保存图片
    public TextView cancelView;       // 取消
    /**
     * Icon edge length and cancel-row height, taken from AppUtils.getIconSize.
     */
    public int itemHeight;             // item高度


    public ShareDialog(Context context) {
        super(context);
    }


    @Override
    public void createDialog() {
        super.createDialog();
        dialog.animation = DialogAnimation.SlideBottom;
        dialog.duration = 300;
        dialog.dimAmount = 0.5F;
        dialog.gravity = Gravity.BOTTOM;
        dialog.setCloseView(R.id.dialog_share_cancel);
        dialog.setBackCancelable(true);
        // Back press closes the sheet, but touching outside it does not.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Binds only when the base dialog exists. If called before createDialog it binds nothing and
     * gives no error, so call it afterwards.
     */
    public void bindClickListener(View.OnClickListener listener) {
        if (super.dialog != null) {
            dialog.setClickListener(R.id.dialog_share_token, listener);
            dialog.setClickListener(R.id.dialog_share_link, listener);
            dialog.setClickListener(R.id.dialog_share_wechat, listener);
            dialog.setClickListener(R.id.dialog_share_qq, listener);
            dialog.setClickListener(R.id.dialog_share_save, listener);
        }
    }

    public final void styleShareItem(TextView tv, String text, int src, int itemHeight) {
        // setCompoundDrawables draws with the drawable's own bounds, so setBounds is required.
        // Here the icon becomes an itemHeight square above the text, 15 px from it.
        Drawable drawable = context.getResources().getDrawable(src);
        drawable.setBounds(0, 0, itemHeight, itemHeight);
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setCompoundDrawablePadding(15);
        tv.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_share;
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();
        itemHeight = AppUtils.getIconSize(context);
        dialogWidth = screenWidth;
        // Sheet spans the full screen width and a third of its height, e.g. 1920 gives 640.
        dialogHeight = screenHeight / 3;
    }

    @Override
    public void inflateView() {
        super.inflateView();
        tokenView = findView(R.id.dialog_share_token);
        styleShareItem(tokenView, "复制淘口令", R.mipmap.ic_token, itemHeight);

        linkView = findView(R.id.dialog_share_link);
        styleShareItem(linkView, "复制链接", R.mipmap.ic_link, itemHeight);

        wechatView = findView(R.id.dialog_share_wechat);
        styleShareItem(wechatView, "微信好友", R.mipmap.ic_wx, itemHeight);

        qqView = findView(R.id.dialog_share_qq);
        styleShareItem(qqView, "QQ好友", R.mipmap.ic_qq, itemHeight);

        saveView = findView(R.id.dialog_share_save);
        styleShareItem(saveView, "保存图片", R.mipmap.ic_save, itemHeight);

        cancelView = findView(R.id.dialog_share_cancel);
        // Cancel row fills the width and is one itemHeight tall, matching the icon size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        cancelView.setLayoutParams(params);
    }
}
