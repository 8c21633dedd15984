/*
 * Runs the share-image steps as a chain inside onNext, where each step calls onNext with the next
 * number. Step 0 picks the output file, step 1 writes the activity's layout bitmap to it as PNG,
 * and step 2 hands the file to the chosen channel and closes the progress dialog. After step 2 the
 * file is announced to the media scanner. onError and onComplete also close the dialog, and
 * onComplete repeats the scan.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jalrolor.tjknwm.main.activity.ShareBaobeiActivity;

import app.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class ShareImageObserver implements Observer<Integer> {
    public final ShareBaobeiActivity activity;

    public ShareImageObserver(ShareBaobeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Integer t) {
        try {
            if (t == 0) {
                // shareFile is set only once, so later shares reuse the same file and overwrite
                // it.
                if (activity.shareFile == null) {
                    // The DCIM/Camera folder is preferred. If it is missing, <external
                    // storage>/image is used and created with mkdirs.
                    String strPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File fileImageDir = new File(strPath);
                    if (!fileImageDir.exists() || !fileImageDir.isDirectory()) {
                        strPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
                        fileImageDir = new File(strPath);
                        if (!fileImageDir.exists() || !fileImageDir.isDirectory()) {
                            fileImageDir.mkdirs();
                        }
                    }
                    // The file is named from the random id, as <dir>/<id>.png.
                    activity.shareFile = new File(fileImageDir, AppUtils.randomId() + ".png");
                }
                // Steps 0 and 1 return after the recursive call, so the scan below runs once per
                // chain, from the step 2 call.
                onNext(1);
                return;
            } else if (t == 1) {
                activity.compressToPng(activity.layoutBitmap, activity.shareFile);
                onNext(2);
                return;
            } else if (t == 2) {
                // Channel 0 calls shareToWechat, 1 calls shareToQQ, and 2 only saves and finishes
                // the activity. Any other value shares nothing but still closes the dialog and
                // scans the file.
                switch (activity.channel) {
                    case 0:
                        activity.shareToWechat(activity.shareFile);
                        break;
                    case 1:
                        activity.shareToQQ(activity.shareFile);
                        break;
                    case 2:
                        // showToast hands the toast to the main thread from this worker thread.
                        AppUtils.showToast("图片已保存到相册");
                        activity.finish();
                        break;
                }
                ShareBaobeiActivity.dismissProgressDialog(activity);
            } else {
                // Any number other than 0, 1 or 2 returns at once.
                return;
            }
        } catch (Exception e) {
            // Any failure in a step ends the chain and closes the dialog; the media scan below is
            // skipped.
            try {
                AppUtils.showToast("分享图片失败");
                ShareBaobeiActivity.dismissProgressDialog(activity);
            } catch (Exception e1){
                e1.printStackTrace();
            }
            return;
        }
        // Errors while sending the scan broadcast are ignored.
        try {
            Uri uri = Uri.fromFile(activity.shareFile);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            AppUtils.showToast("分享图片失败");
            ShareBaobeiActivity.dismissProgressDialog(activity);
        } catch (Exception e1){
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        ShareBaobeiActivity.dismissProgressDialog(activity);
        try {
            Uri uri = Uri.fromFile(activity.shareFile);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
        }
    }
}
