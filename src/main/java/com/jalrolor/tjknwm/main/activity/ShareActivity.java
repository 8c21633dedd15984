/*
 * Shows a bundled image and lets the user save it or share it through QQ, QQ Zone or WeChat.
 * initDimens fixes a file name from a hash of the package name and today's date. Every share path
 * first makes sure that file exists in the directory from getShareDir, and saveShareImage writes
 * it from the share.png asset when it is missing. The QQ and WeChat friend buttons pass the file
 * to ApiClient, the Moments path only opens WeChat, and the Zone path falls back to opening QQ.
 * Exceptions are caught and printed, so a failed share shows the user no message.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolor.jpkwt.R;

import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 分享图片
 */
public class ShareActivity extends BaseActivity  {
    public RelativeLayout headLayout;
    public ImageView back;

    public RelativeLayout imgLayout;
    public ImageView img;

    public TextView hinta;
    public TextView hintb;

    public TextView qq;
    public TextView qzone;
    public TextView save;
    public TextView wx;
    public TextView pyq;

    /**
     * Empty until initDimens runs. Because the name depends on the date, a file saved on an
     * earlier day is not found, and the image is written again under the new name.
     */
    public String fileName = "";

    public void onClick(View view) {
        // Among other errors, this catches the IOException that saveShareImage throws when the
        // asset cannot be opened.
        try {
            switch (view.getId()) {
                case R.id.share_back:
                    finish();
                    break;
                case R.id.share_qq: //好友
                    File f = new File(getShareDir(), fileName);
                    // A missing file is written first, and the share is skipped if writing fails.
                    // f points at the same path saveShareImage writes, so after a successful save
                    // it names the new file.
                    if (!f.exists() || !f.isFile()) {
                        if (!saveShareImage()) {
                            break;
                        }
                    }
                    ApiClient.shareImageToQQ(this, f, true);
                    break;
                case R.id.share_qzone: // QQ空间
                    shareToQzone();
                    break;
                case R.id.share_save:
                    // Unlike the share paths, saving always rewrites the file, even when it
                    // already exists.
                    if (saveShareImage()) {
                        AppUtils.showToast("图片已保存到相册");
                    }
                    break;
                case R.id.share_wx: // 微信
                    File wechatFile = new File(getShareDir(), fileName);
                    if (!wechatFile.exists() || !wechatFile.isFile()) {
                        if (!saveShareImage()) {
                            break;
                        }
                    }
                    ApiClient.shareImageToWechat(this, wechatFile, true);
                    break;
                case R.id.share_pyq: // 微信朋友圈
                    shareToMoments();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when writing the file fails. It still returns true when the media scan
     * broadcast fails. A failure to open the asset is thrown to the caller instead.
     */
    public final boolean saveShareImage() throws IOException {
        InputStream in = getAssets().open("share.png");
        Bitmap bm = BitmapFactory.decodeStream(in);
        // The asset stream is closed as soon as the bitmap is decoded, before the output file is
        // opened.
        in.close();
        File f = new File(getShareDir(), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            try {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            Uri uri = Uri.fromFile(f);
            // Asks the media scanner to index the new file so that it appears in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Makes sure the image file exists, then only launches WeChat through its launch intent; no
     * image is passed to WeChat here. Without WeChat installed, it shows a toast asking the user
     * to install it.
     */
    public final void shareToMoments() throws IOException {
        File f = new File(getShareDir(), fileName);
        if (!f.exists() || !f.isFile()) {
            if (!saveShareImage()) {
                return;
            }
        }
        try {
            if (AppUtils.isAppInstalled(this, "com.tencent.mm")) {
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                startActivity(intent);
            } else {
                AppUtils.showToast("请先安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the QZone app is installed, shares through ApiClient with the app name in square
     * brackets as the text. Otherwise it opens QQ if that is installed, or asks the user to
     * install it. The inner try keeps a launch failure out of the outer handler; both handlers
     * only print.
     */
    public final void shareToQzone() {
        try {
            File f = new File(getShareDir(), fileName);
            if (!f.exists() || !f.isFile()) {
                if (!saveShareImage()) return;
            }
            if (AppUtils.isAppInstalled(this, "com.qzone")) {
                ApiClient.shareImageToQzone(this, f, "[" + getString(R.string.app_name) + "]");
            } else {
                try {
                    if (AppUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                        startActivity(intent);
                    } else {
                        AppUtils.showToast("请先安装手机QQ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the drawable is first sized to size by
     * size. It is then placed above the text with 5 pixels of padding.
     */
    public final void setTopIcon(TextView v, String txt, int res, int size) {
        Drawable img = getResources().getDrawable(res);
        img.setBounds(0, 0, size, size);
        v.setCompoundDrawables(null, img, null, null);
        v.setCompoundDrawablePadding(5);
        v.setText(txt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void checkClipboard() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDimens() {
        super.initDimens();
        fileName = AppUtils.md5(getPackageName() + AppUtils.formatDate("yyyy_MM_dd")) + ".png";
    }

    @Override
    public void initData() {
        // 标题栏
        headLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iconSize));
        // 返回键
        int backSize = iconSize;
        int backPadding = backSize / 3;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);
        back.setPadding(backPadding, backPadding, backPadding, backPadding);
        // img
        int statusHeight = AppUtils.getStatusBarHeight(this);
        // The image area takes 80% of the screen height minus the title bar and the status bar.
        // For a 1920-pixel screen, iconSize 90 and a 60-pixel status bar, that is 1536 − 90 − 60 =
        // 1386 pixels.
        int imgHeight = (int) (screenHeight * 0.8 - iconSize - statusHeight);
        imgLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight));
        try {
            InputStream in = getAssets().open("share.png");
            Bitmap bm = BitmapFactory.decodeStream(in);
            in.close();
            img.setImageBitmap(bm);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // WRAP_CONTENT width with MATCH_PARENT height fits the image to the area's height,
            // centered, with a quarter of iconSize above and below.
            imgParams.setMargins(0, iconSize / 4, 0, iconSize / 4);
            img.setLayoutParams(imgParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 提示
        String hinta0 = "";
        // Builds a row of dashes whose count is half the screen width in pixels, for example 540
        // dashes on a 1080-pixel screen.
        for (int index = 0; index < screenWidth / 2; index++) {
            hinta0 += "-";
        }
        hinta.setText(hinta0);
        hintb.setText("立即分享");
        // 分享按钮
        setTopIcon(qq, "QQ", R.mipmap.ic_qq, iconSize);
        setTopIcon(qzone, "空间", R.mipmap.ic_qzone, iconSize);
        setTopIcon(save, "保存", R.mipmap.ic_save, iconSize);
        setTopIcon(wx, "微信", R.mipmap.ic_wx, iconSize);
        setTopIcon(pyq, "朋友圈", R.mipmap.ic_pyq, iconSize);
    }

    public final File getShareDir() {
        // Prefers an existing DCIM/Camera folder on external storage. Otherwise it falls back to
        // an "image" folder at the storage root and creates it when missing. The result of mkdirs
        // is not checked, so a failure only shows up when the file is written.
        String picturePath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        File pictureDir = new File(picturePath);
        if (!pictureDir.exists() || !pictureDir.isDirectory()) {
            picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            pictureDir = new File(picturePath);
            if (!pictureDir.exists() || !pictureDir.isDirectory()) {
                pictureDir.mkdirs();
            }
        }
        return pictureDir;
    }
}
