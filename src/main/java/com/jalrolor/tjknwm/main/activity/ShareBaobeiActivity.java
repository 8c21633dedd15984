/*
 * Builds a shareable product poster from a WareBean passed as JSON in the launching intent: a
 * swipeable cover carousel, the title with a shop icon, the price after coupon, coupon and sales
 * text, and a QR code of the item's link. initData relies on initDimens having run first, because
 * initDimens parses the intent and fills smallImages, which the pager adapter and the page
 * indicator read. Releasing the share button snapshots imageLayout's drawing cache into
 * layoutBitmap and hands the work to a ShareImageObserver, which reaches the activity's state
 * through the static accessors. channel picks the button's label, colour and icon among WeChat, QQ
 * and saving to the album.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.text.LayoutHelper;
import app.dialog.exit.BaseDialog;
import app.dialog.exit.BottomShareDialog;
import app.util.AppUtils;
import app.view.span.DrawableSpan;
import app.ui.listener.ShareImageObserver;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.slider.LoopViewPager;
import com.jalrolor.jpkwt.R;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareBaobeiActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ImageView back;
    public LinearLayout imageLayout;
    public View plachHolder;
    public LoopViewPager loopViewPager;
    public TextView title;
    public RelativeLayout priceLayout;
    public TextView price;
    public TextView sprice;
    public TextView coupon;
    public TextView sales;
    public RelativeLayout ewmLayout;
    public ImageView erweima;
    public FrameLayout btnLayout;
    public TextView shareBtn;
    public FrameLayout indicator;
    public TextView indText;

    /**
     * Created and shown at the start of each share run in onTouch; dismissProgressDialog closes it
     * only when one exists.
     */
    public BottomShareDialog progressDialog;
    /**
     * Snapshot of imageLayout taken from its drawing cache in onTouch; recycled and cleared in
     * onDestroy.
     */
    public Bitmap layoutBitmap;
    /**
     * QR code of the item link built in initData, or null when there is no link or encoding
     * failed.
     */
    public Bitmap qrBitmap;

    public WareBean ware;
    /**
     * 0 selects WeChat, 1 selects QQ and any other value saves to the album; read from the
     * "channel" extra, which defaults to 0.
     */
    public int channel;
    /**
     * Side in pixels of each square cover page, 90% of the screen width; the QR frame and code use
     * half of it.
     */
    public int imageSize;

    /**
     * Cover image URLs shown by the pager; stays null when there is no bean or no image at all.
     */
    public List<String> smallImages;
    /**
     * Zero-based index of the cover on screen, kept in step by onPageSelected and shown one-based
     * by updateIndicator.
     */
    public int currentPage;
    public File shareFile = null;

    // Accessors used by the share observer
    public static void dismissProgressDialog(ShareBaobeiActivity activity) {
        BaseDialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns its argument so a caller can store the file and keep using it in one expression.
     */
    public static File setShareFile(ShareBaobeiActivity activity, File shareFile) {
        activity.shareFile = shareFile;
        return shareFile;
    }

    public static List<String> getSmallImages(ShareBaobeiActivity activity) {
        return activity.smallImages;
    }

    public static void writeBitmap(ShareBaobeiActivity activity, Bitmap bitmap, File file) {
        activity.compressToPng(bitmap, file);
    }

    public static int getImageSize(ShareBaobeiActivity activity) {
        return activity.imageSize;
    }

    public static void shareFileToWechat(ShareBaobeiActivity activity, File file) {
        activity.shareToWechat(file);
    }

    public static File getShareFile(ShareBaobeiActivity activity) {
        return activity.shareFile;
    }

    public static void shareFileToQQ(ShareBaobeiActivity activity, File file) {
        activity.shareToQQ(file);
    }

    public static Bitmap getLayoutBitmap(ShareBaobeiActivity activity) {
        return activity.layoutBitmap;
    }

    public static int getChannel(ShareBaobeiActivity activity) {
        return activity.channel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_baobei;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDimens() {
        super.initDimens();
        // For example, a 1080-pixel-wide screen gives 972-pixel covers and a 486-pixel QR code.
        imageSize = (int) (screenWidth * 0.9);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty "bean" extra leaves ware null, so smallImages is never filled.
            String bean = intent.getStringExtra("bean");
            if (!TextUtils.isEmpty(bean)) {
                ware = JSON.parseObject(bean, WareBean.class);
            }
            channel = intent.getIntExtra("channel", 0);
        }
        if (ware != null) {
            smallImages = ware.getSmallImages();
            // With no gallery images the single icon becomes the only cover; when the bean gave an
            // empty list, the icon is appended to that same list.
            if (smallImages == null || smallImages.size() <= 0) {
                String sicon = ware.getSicon();
                if (!TextUtils.isEmpty(sicon)) {
                    if (smallImages == null) {
                        smallImages = new ArrayList<>();
                    }
                    smallImages.add(sicon);
                }
            }
        }
    }

    @Override
    public void initData() {
        // The back button is a square of iconSize with a third of it as padding on each side, so
        // the icon fills the middle third.
        int iconPadding = iconSize / 3;

        RelativeLayout.LayoutParams layoutParams = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(layoutParams);
        back.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(imageSize, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams1.setMargins(0, 10, 0, 10);
        imageLayout.setLayoutParams(layoutParams1);

        ShareImagePagerAdapter adapter = new ShareImagePagerAdapter();

        loopViewPager.setAdapter(adapter);
        loopViewPager.setCurrentItem(0);
        loopViewPager.setOnTouchListener(null);
        loopViewPager.addOnPageChangeListener(this);
        loopViewPager.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
        currentPage = 0;

        int shareMargin = iconSize / 4;

        LinearLayout.LayoutParams layouts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layouts.setMargins(shareMargin, shareMargin / 2, shareMargin, shareMargin / 2);
        title.setLayoutParams(layouts);
        Drawable shopDrawable;
        // mtype 0 picks one shop icon and any other value the other; the same test below chooses
        // the struck-through label.
        int mtype = ware.getMtype();

        if (mtype == 0) {
            shopDrawable = getResources().getDrawable(R.mipmap.taobao);
        } else {
            shopDrawable = getResources().getDrawable(R.mipmap.tmall);
        }
        shopDrawable.setBounds(0, 0, iconSize / 4, iconSize / 4);

        // The four characters of "icon" are covered by the drawable span set below, and the
        // trailing space keeps a gap before the item name.
        String ytitle = LayoutHelper.createBuilder("icon ").append(ware.getSname()).toString();
        SpannableString iconSpannable = new SpannableString(ytitle);
        DrawableSpan imageSpan = new DrawableSpan(shopDrawable);
        iconSpannable.setSpan(imageSpan, 0, "icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(iconSpannable);

        LinearLayout.LayoutParams layouts1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layouts1.setMargins(shareMargin, 0, shareMargin, 0);
        priceLayout.setLayoutParams(layouts1);
        float coupons = ware.getCoupon();
        float spriceNum = ware.getSprice();

        // The shown price is the sale price minus the coupon, formatted by ApiClient.
        String thisPrice = ApiClient.formatPrice(ApiClient.couponPrice(spriceNum, coupons));
        SpannableStringBuilder spannableString = new SpannableStringBuilder("￥");
        spannableString.append(thisPrice);
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(22, true);
        // The span starts at 1 to skip the ￥ sign. For "12.50" the dot is at 2 in the price and at
        // 3 in the builder, so the end index+2 = 4 enlarges "12." and leaves "50" at normal size.
        // Without a dot, as in "12", the whole number is enlarged and ".0" is appended after the
        // span, which does not grow at its exclusive end, giving ￥12.0.
        int index = thisPrice.indexOf(".");
        if (index >= 0) {
            spannableString.setSpan(textSpan, 1, index + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(textSpan, 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.append(".0");
        }
        price.setText(spannableString);
        // When there is no coupon the struck-through price is the syprice value, otherwise the
        // sale price the coupon is taken from.
        sprice.setText(mtype == 0 ? "淘宝" : LayoutHelper.createBuilder("天猫价").append(coupons <= 0 ? ware.getSyprice() : spriceNum).toString());
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be set again along
        // with the strike-through.
        sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (coupons > 0) {
            coupon.setVisibility(View.VISIBLE);
            int tSize = (int) LayoutHelper.scale(iconSize, iconSize, iconSize, 1.2);
            // The coupon badge is three times as wide as it is high and sits centred at the right
            // edge of the price row.
            int hSize = tSize / 3;
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(tSize, hSize);
            layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            coupon.setLayoutParams(layoutParams6);
            coupon.setText(LayoutHelper.createBuilder("券￥").append(ApiClient.formatPrice(coupons)).toString());
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the price row keeps the same
            // layout without a coupon.
            coupon.setVisibility(View.INVISIBLE);
        }

        sales.setText(ware.getSales() + "人已领券");
        LinearLayout.LayoutParams layouts5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layouts5.setMargins(shareMargin, 10, 0, 10);
        sales.setLayoutParams(layouts5);

        LinearLayout.LayoutParams layouts6 = new LinearLayout.LayoutParams(imageSize / 2, imageSize / 2);
        layouts6.gravity = Gravity.CENTER_HORIZONTAL;
        layouts6.setMargins(0, shareMargin / 2, 0, 0);
        ewmLayout.setLayoutParams(layouts6);
        // The crslink value is preferred, and crllink is used only when it is empty; with neither,
        // no QR code is set.
        String link = ware.getCrslink();
        if (TextUtils.isEmpty(link)) {
            link = ware.getCrllink();
        }
        if (!TextUtils.isEmpty(link)) {
            int width = imageSize / 2;
            int height = width;
            try {
                if (!TextUtils.isEmpty(link) && link.length() >= 1) {
                    //配置参数
                    Map<EncodeHintType, Object> hints = new HashMap<>();
                    hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    //容错级别
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    //设置空白边距的宽度
                    hints.put(EncodeHintType.MARGIN, 1);
                    //生成二维码
                    QRCodeWriter qrCodeWriter = new QRCodeWriter();
                    BitMatrix bitMatrix = qrCodeWriter.encode(link, BarcodeFormat.QR_CODE, width, height, hints);

                    // Pixels are row-major, so the module at column j and row i goes to i*width+j;
                    // with a width of 486, row 2, column 5 lands at 977. Dark modules are opaque
                    // black and light ones fully transparent, so the frame's background shows
                    // through.
                    int[] pixels = new int[width * height];
                    //下面这里按照二维码的算法，逐个生成二维码的图片，
                    for (int i = 0; i < height; i++) {
                        for (int j = 0; j < width; j++) {
                            if (bitMatrix.get(j, i)) {
                                pixels[i * width + j] = 0xff000000;
                            } else {
                                pixels[i * width + j] = 0x00ffffff;
                            }
                        }
                    }
                    qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                } else {
                    qrBitmap = null;
                }
            } catch (Exception e) {
                // On any encoding failure the bitmap is cleared, so erweima is given null and
                // shows no image.
                qrBitmap = null;
                e.printStackTrace();
            }
            erweima.setImageBitmap(qrBitmap);
        }
        // The cache must be enabled here so that onTouch can read imageLayout's drawing cache as
        // the poster image.
        imageLayout.setDrawingCacheEnabled(true);
        imageLayout.buildDrawingCache();

        // The placeholder is as tall as the bottom button, so the end of the content can be
        // scrolled clear of it.
        plachHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize));
        String text;
        int bgColor;
        int resId;
        if (channel == 0) {
            text = "分享给微信好友";
            bgColor = R.color.greend;
            resId = R.mipmap.ic_wechat_white;
        } else if (channel == 1) {
            text = "分享给QQ好友";
            bgColor = R.color.blue;
            resId = R.mipmap.ic_qq_white;
        } else {
            text = "保存到相册";
            bgColor = R.color.light_red;
            resId = R.mipmap.ic_save_white;
        }
        btnLayout.setBackgroundColor(getResources().getColor(bgColor));

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize);
        frameLayoutParams.gravity = Gravity.BOTTOM;
        btnLayout.setLayoutParams(frameLayoutParams);

        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, iconSize / 2, iconSize / 2);
        shareBtn.setCompoundDrawables(drawable, null, null, null);
        shareBtn.setCompoundDrawablePadding(15);
        shareBtn.setText(text);
        // The indicator appears only with two or more covers; one or none hides it.
        if (smallImages != null && smallImages.size() > 1) {
            int statusBar = AppUtils.getStatusBarHeight(this);

            int indMargin = iconSize / 2;
            FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize / 2);
            frameLayoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
            // The pill sits below the status bar, the iconSize-high top bar and a half-icon gap;
            // with iconSize 120 and a 60-pixel status bar that is 240 pixels.
            frameLayoutParams1.setMargins(0, statusBar + iconSize + indMargin, 0, 0);
            indicator.setLayoutParams(frameLayoutParams1);
            indicator.setPadding(20, 5, 20, 5);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#90000000"));
            // A radius equal to the pill's height of iconSize / 2 gives it fully round ends.
            gradientDrawable.setCornerRadius(indMargin);
            indicator.setBackground(gradientDrawable);

            updateIndicator();

        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * smallImages must be non-null here; on page 0 of 3 the text ends in "1/3".
     */
    public final void updateIndicator() {
        indText.setText(LayoutHelper.createBuilder("左右滑动选择封面 ").append(currentPage + 1).append("/").append(smallImages.size()).toString());
    }

    @Override
    public void checkClipboard() {
    }

    /**
     * Pressing dims the button's background to alpha 150, and releasing restores 255 and starts
     * building the share image. Any exception, such as a view without a background, is only
     * logged. Returning true consumes every event, so the button gets no click handling.
     */
    public boolean onTouch(View view, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.getBackground().setAlpha(150);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                // subscribeOn(mainThread) runs this body on the main thread, where the dialog can
                // be shown and the view cache read. observeOn(io) then delivers results to
                // ShareImageObserver on a background thread, and bindUntilEvent disposes the chain
                // when the activity is destroyed.
                view.getBackground().setAlpha(255);
                //开始生成
                Observable.<Integer>create(emitter -> {
                    progressDialog = new BottomShareDialog(ShareBaobeiActivity.this);
                    progressDialog.show();

                    layoutBitmap = imageLayout.getDrawingCache();
                    // The drawing cache can be null, for example before imageLayout has been
                    // drawn; the user is told and the chain ends with an error instead of a value.
                    if (layoutBitmap == null) {
                        AppUtils.showToast("分享图片失败了");
                        emitter.onError(null);
                    } else {
                        emitter.onNext(0);
                    }
                }).observeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new ShareImageObserver(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The back button closes the poster without sharing.
        return true;
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Bitmaps are recycled after super.onDestroy(), which also ends the share chain bound
            // to DESTROY.
            if (qrBitmap != null) {
                qrBitmap.recycle();
                qrBitmap = null;
            }
            if (layoutBitmap != null) {
                layoutBitmap.recycle();
                layoutBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPage in step with the pager and refreshes the "n/total" text.
        currentPage = position;
        updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class ShareImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null image list gives an empty pager rather than an exception.
            return getSmallImages(ShareBaobeiActivity.this) == null ? 0 : getSmallImages(ShareBaobeiActivity.this).size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new ImageView of imageSize square, filled by ApiClient.loadImage. An
            // empty URL leaves the page blank, and a failure while loading is logged, but the view
            // is still added so the pager keeps one view per position.
            ImageView view = new ImageView(getApplicationContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(getImageSize(ShareBaobeiActivity.this), getImageSize(ShareBaobeiActivity.this)));
            try {
                String iUrl = getSmallImages(ShareBaobeiActivity.this).get(position);
                if (!TextUtils.isEmpty(iUrl)) {
                    // A URL without an http prefix, such as one starting with //, gets https: in
                    // front; every URL then gets the _500x500 suffix.
                    if (!iUrl.startsWith("http")) {
                        iUrl = LayoutHelper.createBuilder("https:").append(iUrl).toString();
                    }
                    iUrl = LayoutHelper.createBuilder(iUrl).append("_500x500").toString();
                    ApiClient.loadImage(getApplicationContext(), iUrl, view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((View) object);
        }

    }

    /**
     * Writes a lossless PNG (the quality value is ignored for PNG); failures are only logged, and
     * the stream is closed even if compress throws.
     */
    public final void compressToPng(Bitmap bmp, File file) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // channel 1 (QQ好友); shareToWechat below is channel 0 (微信好友), the poster's button labels
    public final void shareToQQ(File shareFile) {
        ApiClient.shareImageToQQ(this, shareFile, true);
    }

    public final void shareToWechat(File shareFile) {
        ApiClient.shareImageToWechat(this, shareFile, true);
    }

}
