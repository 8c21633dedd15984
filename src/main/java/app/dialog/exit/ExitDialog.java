/*
 * Builds the exit prompt: a rounded white card with a product image, a name led by an inline
 * badge, a discounted price, a struck-through original price and two pill-shaped buttons, shown
 * sliding in from the bottom. The constructor stores the product data and sizes everything from
 * the screen width and the app icon size. It then calls the BaseDialog versions of initScreenSize,
 * inflateView and createDialog directly and repeats inline the work this class's overrides would
 * add. Listeners are attached afterwards through setDialogListener, which needs the dialog that
 * createDialog creates.
 */
package app.dialog.exit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.R;

import app.text.LayoutHelper;
import app.util.AppUtils;
import app.view.dialog.DialogClickListener;
import app.view.dialog.anim.DialogAnimation;
import app.view.span.DrawableSpan;
import app.api.ApiClient;

/**
 * 退出弹窗
 */
public class ExitDialog extends BaseDialog {

    public String imageUrl;
    public String name;
    public float price;
    public float originalPrice;
    public int iconSize;
    /**
     * The implicit BaseDialog() constructor runs before this body and sets nothing, so context and
     * the product fields are assigned first; the setup below reads all of them.
     */
    public ExitDialog(Context context, String imageUrl, String name, float price, float originalPrice) {
        this.context=context;
        this.imageUrl = imageUrl;
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
        super.initScreenSize();
        // Width comes from LayoutHelper.scale with a 0.8 factor, while the height is the full
        // screen height.
        dialogWidth=(int)LayoutHelper.scale(screenWidth,screenWidth,screenWidth,0.8);
        dialogHeight=screenHeight;
        // iconSize drives the close icon, badge, price row and button heights below, so it must be
        // set before any of them.
        iconSize= AppUtils.getIconSize(context);
        // This is the base inflation only, so rootView exists but is unstyled; the lines below
        // apply the styling.
        super.inflateView();
        GradientDrawable cornerContent=new GradientDrawable();
        cornerContent.setCornerRadius(cornerRadius);
        cornerContent.setColor(Color.WHITE);
        LinearLayout mLayout=rootView.findViewById(R.id.exit_main_layout);
        mLayout.setBackground(cornerContent);
        ImageView mClose=rootView.findViewById(R.id.exit_close);
        // The close icon is a square half of iconSize, pinned top right and inset by a third of
        // iconSize; with iconSize 120 it is 60x60 with 40 px margins.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(iconSize/2,iconSize/2);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.setMargins(0,iconSize/3,iconSize/3,0);
        mClose.setLayoutParams(closeParams);
        ImageView msgImg=rootView.findViewById(R.id.exit_msg_img);
        // The product image is square, as wide as the dialog.
        msgImg.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth,dialogWidth));
        ApiClient.loadImage(context,this.imageUrl,true,true,false,false,msgImg);
        TextView mName=rootView.findViewById(R.id.exit_name);
        String preffix = "[icon]";
        // The six-character placeholder is put before the name so that an image span can cover
        // exactly those characters.
        final String nameText = LayoutHelper.createBuilder(preffix).append(this.name).toString();
        SpannableString spannableString = new SpannableString(nameText);
        Drawable drawable =  CoreApplication.appContext.getResources().getDrawable( R.mipmap.ic_exit_youpin);
        // The badge is drawn at two thirds by one third of iconSize, e.g. 80x40 for iconSize 120,
        // and replaces the placeholder range [0,6) in place.
        drawable.setBounds(0, 0, iconSize*2/3,iconSize/3);
        ImageSpan span = new DrawableSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, preffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mName.setText(spannableString);
        LinearLayout priceLayout=rootView.findViewById(R.id.exit_price_layout);
        priceLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)LayoutHelper.scale(iconSize,iconSize,iconSize,0.6)));
        TextView priceView=rootView.findViewById(R.id.exit_price);
        // The prefix is four characters, the three-character label plus the fullwidth currency
        // sign, so the spans starting at index 4 set only the formatted price to 20 dp and bold.
        final String priceText = LayoutHelper.createBuilder("券后:\uffe5").append(ApiClient.formatPrice(this.price)).toString();
        SpannableString spanString = new SpannableString(priceText);
        spanString.setSpan(new  AbsoluteSizeSpan(20,true), 4, spanString.length(),  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan( Typeface.BOLD), 4, spanString.length(),  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceView.setText(spanString);
        TextView sPrice=findView(R.id.exit_sprice);
        sPrice.setText(LayoutHelper.createBuilder("原价:").append(ApiClient.formatPrice(this.originalPrice)).toString());
        // setFlags replaces the paint's flags rather than adding to them, so the view keeps only
        // strike-through and anti-aliasing.
        sPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Each button is 0.35 of the dialog width and 0.7 of iconSize high through
        // LayoutHelper.scale; the side margin is a tenth of the dialog width and the bottom margin
        // half of that, e.g. dialogWidth 864 gives 86 and 43.
        int buttonWidth=(int)LayoutHelper.scale(dialogWidth,dialogWidth,dialogWidth,0.35);
        int buttonHeight=(int)LayoutHelper.scale(iconSize,iconSize,iconSize,0.7);
        int pMargin=dialogWidth/10;
        TextView leftButton=rootView.findViewById(R.id.exit_btn_left);
        RelativeLayout.LayoutParams lbLp=new RelativeLayout.LayoutParams(buttonWidth,buttonHeight);
        lbLp.setMargins(pMargin,0,0,pMargin/2);
        leftButton.setLayoutParams(lbLp);
        leftButton.setText("直接退出");
        GradientDrawable lgradientDrawable=new GradientDrawable();
        lgradientDrawable.setColor(context.getResources().getColor(R.color.lightgray));
        // A corner radius as large as the whole height rounds the short ends fully, giving a pill
        // shape.
        lgradientDrawable.setCornerRadius(buttonHeight);
        leftButton.setBackground(lgradientDrawable);
        TextView rightButton=rootView.findViewById(R.id.exit_btn_right);
        RelativeLayout.LayoutParams rbLp=LayoutHelper.relativeParams(buttonWidth,buttonHeight,RelativeLayout.ALIGN_PARENT_RIGHT);
        rbLp.setMargins(0,0,pMargin,pMargin/2);
        rightButton.setLayoutParams(rbLp);
        rightButton.setText("查看并退出");
        // The confirm button gets a left-to-right gradient from the theme color to red.
        int[] colors={context.getResources().getColor(R.color.themecolor), context.getResources().getColor(R.color.red)};
        GradientDrawable gradientDrawable=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors);
        gradientDrawable.setCornerRadius(buttonHeight);
        rightButton.setBackground(gradientDrawable);
        // rootView is handed to the dialog only after it is styled; the animation, duration and
        // cancel rules that follow repeat the createDialog override, because here the base version
        // is called.
        super.createDialog();
        dialog.animation=DialogAnimation.SlideBottom;
        dialog.duration=200;
        // Back dismisses the dialog, but a touch outside it does not.
        dialog.setBackCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }



    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_exit;
    }

    /**
     * Base inflation followed by the same styling as the constructor, but with sizes from plain
     * multiplication instead of LayoutHelper.scale; it reads iconSize, dialogWidth, imageUrl, name
     * and both prices, so these must already be set.
     */
    @Override
    public void inflateView() {
        super.inflateView();
        GradientDrawable cornerContent=new GradientDrawable();
        cornerContent.setCornerRadius(cornerRadius);
        cornerContent.setColor(Color.WHITE);
        LinearLayout mLayout=rootView.findViewById(R.id.exit_main_layout);
        mLayout.setBackground(cornerContent);
        ImageView mClose=rootView.findViewById(R.id.exit_close);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(iconSize/2,iconSize/2);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.setMargins(0,iconSize/3,iconSize/3,0);
        mClose.setLayoutParams(closeParams);
        ImageView msgImg=rootView.findViewById(R.id.exit_msg_img);
        msgImg.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth,dialogWidth));
        ApiClient.loadImage(context,this.imageUrl,true,true,false,false,msgImg);
        TextView mName=rootView.findViewById(R.id.exit_name);
        String preffix = "[icon]";
        final String nameText = LayoutHelper.createBuilder(preffix).append(this.name).toString();
        SpannableString spannableString = new SpannableString(nameText);
        Drawable drawable =  CoreApplication.appContext.getResources().getDrawable( R.mipmap.ic_exit_youpin);
        drawable.setBounds(0, 0, iconSize*2/3,iconSize/3);
        ImageSpan span = new DrawableSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, preffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mName.setText(spannableString);
        LinearLayout priceLayout=rootView.findViewById(R.id.exit_price_layout);
        priceLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (iconSize*0.6)));
        TextView price=rootView.findViewById(R.id.exit_price);
        final String priceText = LayoutHelper.createBuilder("券后:\uffe5").append(ApiClient.formatPrice(this.price)).toString();
        SpannableString spanString = new SpannableString(priceText);
        spanString.setSpan(new  AbsoluteSizeSpan(20,true), 4, spanString.length(),  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan( Typeface.BOLD), 4, spanString.length(),  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(spanString);
        TextView sPrice=findView(R.id.exit_sprice);
        sPrice.setText(LayoutHelper.createBuilder("原价:").append(ApiClient.formatPrice(this.originalPrice)).toString());
        sPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        int buttonWidth=(int)(dialogWidth*0.35);
        int buttonHeight=(int)(iconSize*0.7);
        int pMargin=dialogWidth/10;
        TextView leftButton=rootView.findViewById(R.id.exit_btn_left);
        RelativeLayout.LayoutParams lbLp=new RelativeLayout.LayoutParams(buttonWidth,buttonHeight);
        lbLp.setMargins(pMargin,0,0,pMargin/2);
        leftButton.setLayoutParams(lbLp);
        leftButton.setText("直接退出");
        GradientDrawable lgradientDrawable=new GradientDrawable();
        lgradientDrawable.setColor(context.getResources().getColor(R.color.lightgray));
        lgradientDrawable.setCornerRadius(buttonHeight);
        leftButton.setBackground(lgradientDrawable);
        TextView rightButton=rootView.findViewById(R.id.exit_btn_right);
        RelativeLayout.LayoutParams rbLp=LayoutHelper.relativeParams(buttonWidth,buttonHeight,RelativeLayout.ALIGN_PARENT_RIGHT);
        rbLp.setMargins(0,0,pMargin,pMargin/2);
        rightButton.setLayoutParams(rbLp);
        rightButton.setText("查看并退出");
        int[] colors={context.getResources().getColor(R.color.themecolor), context.getResources().getColor(R.color.red)};
        GradientDrawable gradientDrawable=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors);
        gradientDrawable.setCornerRadius(buttonHeight);
        rightButton.setBackground(gradientDrawable);

    }

    /**
     * Adds the slide-from-bottom animation with duration 200 and the cancel rules to the base
     * setup, which needs rootView already inflated.
     */
    @Override
    public void createDialog() {
        super.createDialog();
        dialog.animation=DialogAnimation.SlideBottom;
        dialog.duration=200;
        dialog.setBackCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Derives the dialog as 0.8 of the screen width and the full screen height, truncated to int;
     * a 1080-wide screen gives 864.
     */
    @Override
    public void initScreenSize() {
        super.initScreenSize();
        dialogWidth=(int)(screenWidth*0.8);
        dialogHeight=screenHeight;
        iconSize= AppUtils.getIconSize(context);
    }

    /**
     * Does nothing unless both the dialog and the listener exist. Each handler dismisses the
     * dialog before notifying the listener; the left button and the close icon both report
     * onClose, and the right button reports onConfirm.
     */
    public void setDialogListener(DialogClickListener listener){
        if(dialog!=null&null!=listener){
            dialog.setOnShowListener(new ShowListener(listener));
            dialog.setClickListener(R.id.exit_btn_right, v -> {
                dismiss();
                listener.onConfirm();
            });
            dialog.setClickListener(R.id.exit_btn_left, v -> {
                dismiss();
                listener.onClose();
            });
            dialog.setClickListener(R.id.exit_close, v -> {
                dismiss();
                listener.onClose();
            });
        }

    }
}
