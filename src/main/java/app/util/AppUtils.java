/*
 * Static helpers for an Android app: converting units and formatting prices and dates, running a
 * one-second countdown, launching activities and external apps with an install prompt as fallback,
 * showing toasts, and reading device, user and channel identifiers. No state is kept between
 * calls; each method works only from its arguments, CoreApplication.appContext, system services or
 * Build fields. The identifier getters catch their failures and return an empty string or a
 * generated value instead of throwing. openTaobao is built on isAppInstalled and
 * showInstallPrompt, and getDeviceId falls back to randomId when every device source is empty.
 */
package app.util;

import app.api.ApiClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.R;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;

import app.db.store.UserRepo;
import app.dialog.exit.UpdateDialog;
import app.ui.listener.DetailIndexTask;

import app.text.LayoutHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Shows a dialog saying the named app is not installed. Its right button opens the app market
     * page for the package pack.
     */
    public static void showInstallPrompt(Context context, String name, String pack) {
        UpdateDialog dialog = new UpdateDialog(context);
        String message = LayoutHelper.concat(name, "App未安装,请到应用市场安装");
        dialog.messageView.setText(message);
        int color = R.color.themecolor;
        View.OnClickListener listener = v -> {
            dialog.dismiss();
            Uri uri = Uri.parse("market://details?id=" + pack);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        TextView button = dialog.positiveButton;
        if (button != null) {
            button.setTextColor(dialog.context.getResources().getColor(color));
        }
        dialog.setRightButton("打开应用市场", listener);
        dialog.show();
    }

    public static int randomInt(int min, int max) {
        // The bound given to nextInt is the size of the inclusive range. For example, min 3 and
        // max 5 give nextInt(3) + 3, which is 3 to 5. If max is below min, the bound is zero or
        // negative and nextInt throws.
        int number = new Random().nextInt(max - min + 1) + min;
        if (number < min) {
            number = min;
        } else if (number > max) {
            number = max;
        }
        return number;
    }

    /**
     * Calls onTick(second) at once, before anything subscribes. Nothing else ticks until the
     * returned Flowable is subscribed. The interval work runs on the io scheduler and the
     * callbacks run on the main thread.
     */
    public static Flowable<Long> countdown(int second, TickCallback<Long> callback) {
        callback.onTick((long) second);
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(count -> {
                    // With second 3, the counts 0, 1 and 2 tick 3, 2 and 1, and count 3 calls
                    // onFinish. Later counts call nothing, but the interval keeps emitting until
                    // the subscriber disposes it.
                    if (second - count > 0) {
                        callback.onTick(second - count);
                    } else if (second - count == 0) {
                        callback.onFinish();
                    }
                });
    }

    /**
     * Gives the seconds left after count ticks. For example, second 10 and count 3 give 7.
     */
    public static Integer remainingSeconds(int second, Long count) {
        return second - count.intValue();
    }

    /**
     * money is in hundredths. For example, 12345 gives "123.45" and 5 gives "0.05". Zero or a
     * negative amount gives "0.0", which has only one decimal place.
     */
    public static String formatPrice(long money) {
        String price = "";
        if (money > 0L) {
            DecimalFormat format = new DecimalFormat("0.00");
            price = format.format((double) money / 100);
        } else {
            price = "0.0";
        }
        return price;
    }

    /**
     * Formats the current time with pattern in the default locale.
     */
    public static String formatDate(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date now = new Date();
        return format.format(now);
    }

    /**
     * A null or empty link starts nothing. The activity receives the extras "title", "link" and
     * "saveimage".
     */
    public static void startWebActivity(Context context, Class<?> cls, String title,
                                        String link, boolean save) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        intent.putExtra("saveimage", save);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 显示短暂的吐司消息
     */
    public static void showToast(String text) {
        try {
            // The application context is used, so this can be called without an Activity.
            Toast.makeText(CoreApplication.appContext, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            // The inner try also catches the failure when the first exception has a null message.
            try {
                // On a thread without a Looper, the toast is shown from the main thread instead.
                if (e.getMessage().contains("has not called Looper.prepare")) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(CoreApplication.appContext, text, Toast.LENGTH_SHORT).show());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 是否已安装程序
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // If the package manager can resolve the package, it counts as installed.
        // NameNotFoundException means it is not.
        try {
            PackageManager info;
            info = context.getPackageManager();
            info.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openDetail(Holder item) {
        if (item != null) {
            // item must be a DetailIndexTask, or this cast throws ClassCastException. Only
            // position 0 opens the ware link after the share dialog is dismissed.
            DetailIndexTask task = (DetailIndexTask) item;
            task.activity.dismissShareDialog();
            if (task.position == 0) {
                DetailActivity.openWareLink(task.activity);
            }
        }
    }

    /**
     * The pattern must match the whole url, not just part of it. For example, "a.c" matches "abc"
     * but not "xabc". The pattern is compiled on every call.
     */
    public static boolean matches(String pattern, String url) {
        Pattern pat = Pattern.compile(pattern);
        Matcher matcher = pat.matcher(url);
        return matcher.matches();
    }

    /**
     * Each of these three getters returns a fixed string decoded by ApiClient.decode. The second
     * getter also removes spaces from its result.
     */
    public static String getFirstDecoded() {
        return ApiClient.decode("K8gYVvmNeib+tsW1CHM");
    }

    public static String getSecondDecoded() {
        return ApiClient.decode("/Ph6PVFNfEt9TQ").replace(" ", "");
    }

    public static String getThirdDecoded() {
        return ApiClient.decode("INMBCOnYIHn8uYetTGx4qMd9oIv3AF2+HXW1a6lfx6n2YUX3");
    }

    public static void openTaobao(Context context, String link) {
        boolean taobaoInstalled = isAppInstalled(context, "com.taobao.taobao");
        // When the package is missing, the install prompt is shown. If building or showing that
        // prompt throws, a toast is shown instead.
        if (!taobaoInstalled) {
            try {
                showInstallPrompt(context, "手机淘宝", "com.taobao.taobao");
            } catch (Exception e) {
                e.printStackTrace();
                showToast("手机淘宝未安装");
            }
        } else {
            if (TextUtils.isEmpty(link)) {
                return;
            }
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Names an exact activity in the target package, so only that activity opens the link.
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("is_refund_order_url", false);
            intent.putExtra("alloweWebViewHistoryBack", true);
            context.startActivity(intent);
        }
    }

    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        // Starts as "" so that a null result, a missing permission or a missing service all return
        // an empty string.
        String subscriberId = "";
        try {
            subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            if (subscriberId == null) {
                subscriberId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriberId;
    }

    /**
     * MD5 of the UTF-8 bytes as lower-case hex, or "" for empty input.
     */
    public static String md5(String text) {
        // Null input also returns "".
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = digest.digest();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Pads single-digit bytes with a zero, so 0x0a becomes "0a" and the result is always
            // 32 hex characters.
            if (Integer.toHexString(bytes[i] & 0xff).length() == 1) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(bytes[i] & 0xff));
        }
        return buffer.toString();
    }

    /**
     * Tries each source in turn: the telephony device id, then Build.SERIAL. If that is empty or
     * contains "unknown", it tries the ro.serialno system property through reflection. Each later
     * block runs only while the id is still empty.
     */
    public static final String getDeviceId(Context context) {
        String deviceId = "";
        try {
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = Build.SERIAL;
                if (TextUtils.isEmpty(deviceId) || deviceId.contains("unknown")) {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    deviceId = (String) get.invoke(c, "ro.serialno");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Falls back through Build.ID, HOST, DISPLAY and DEVICE in that order.
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = Build.ID;
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = Build.HOST;
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = Build.DISPLAY;
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = Build.DEVICE;
                }
                if (TextUtils.isEmpty(deviceId)) {
                    // The last fallback is 15 characters of a new random hex id, so it changes on
                    // every call that gets this far.
                    deviceId = randomId().substring(0, 15);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    public static String randomId() {
        // A UUID without its dashes is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Token of the user stored by the last login; with no stored user, or one without a token, a
     * new random id stands in, as the register request sends for a user who has none yet.
     */
    public static String getUserToken() {
        try {
            // If loading the user throws, the code also falls through to a random id.
            UserBean user = new UserRepo().currentUser();
            if (user != null && !TextUtils.isEmpty(user.getUtoken())) {
                return user.getUtoken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return randomId();
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the resource id of the internal status_bar_height dimension through
            // reflection, then turns it into pixels. Any failure leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getIconSize(Context context) {
        // getDimension returns pixels as a float, and the cast cuts off the fraction.
        return (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
    }

    public static String getChannel() {
        String msg = "";
        try {
            PackageManager packageManager = CoreApplication.appContext.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(CoreApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);
            // If metaData is null, the exception is caught and "" is returned. If the key is
            // absent, getString returns null.
            msg = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
}
