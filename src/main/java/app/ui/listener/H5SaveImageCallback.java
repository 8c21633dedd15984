/*
 * Glide target that receives a loaded bitmap and saves it through the H5 page activity under the
 * file name given at construction.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrolor.tjknwm.main.activity.H5PageActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.AppUtils;

public class H5SaveImageCallback extends SimpleTarget<Bitmap> {
    public final H5PageActivity activity;
    public final String fileName;
    public H5SaveImageCallback(H5PageActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bit = (Bitmap) resource;
        if (bit != null) {
            // Any exception while saving is caught here rather than thrown back into Glide. The
            // error is printed, and the user sees a save-failed toast.
            try {
                this.activity.saveBitmapToFile(bit, this.fileName);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast("保存失败");
            }
        }
    }
}
