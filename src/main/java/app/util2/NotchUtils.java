/*
 * Helpers for status bar styling and display cutout detection. Detection picks a vendor through
 * RomUtils, then asks that vendor's own interface: Huawei and Vivo through classes loaded by
 * reflection, Xiaomi through a system property read by reflection, and Oppo through a package
 * manager feature. Each reflective probe falls back to a default instead of throwing. The status
 * bar helpers set window flags, system UI visibility flags or a Meizu layout field. logNotchInfo
 * is the only instance method and only logs the cutout geometry.
 */
package app.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import log.Logger;

public class NotchUtils {
    // vivo FtFeature 的刘海屏特性标志
    public static final int VIVO_NOTCH_FLAG = 0x00000020;
    public static final int NOTCH_FLAG_VALUE = 0x00000008;



    /**
     * This acts only on Meizu ROMs and only when isDark is false, where it asks StatusBarUtil for
     * light icons. In every other case it does nothing.
     */
    public static void setFullScreenOnNotch( Activity activity, boolean isDark){
        if (RomUtils.isMeizu()) {
            if (!isDark) {
                Logger.debug("NotchUtils", "魅族");
                StatusBarUtil.setDarkIcon(activity, false);
            }
        }
    }
    public static void setDarkStatusBarText(Window window, boolean isDark){
        // Before API 23 nothing happens. setSystemUiVisibility replaces the whole flag set, so
        // flags set earlier on the decor view are dropped. isDark adds the light status bar flag,
        // which draws dark icons; otherwise the layout stable flag is added.
        if (Build.VERSION.SDK_INT >= 23){
            try{
                View decorView = window.getDecorView();
                if (isDark){
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }else{
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void setTransparentStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= 21){
            //  21以上支持状态栏透明的方法
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }else{
            //  21以下使用半透明状态栏
            Window window = activity.getWindow();
            // ORing keeps the existing flags, and setAttributes applies the changed attributes to
            // the window.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
    }

    /**
     * 通过反射获取华为手机的刘海尺寸
     */
    public static int[] getHuaweiNotchSize(Context context) {
        // ret starts as {0, 0} and is what comes back when the class, the method or the call
        // fails. Because the return sits in finally, ret is returned even if a throwable gets past
        // the catch clauses.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 获取状态栏高度
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, and that becomes a height
        // of 0 rather than a lookup error.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 反射 SystemProperties 类的 getInt(String key, int defValue) 方法
     * @param key 系统属性的键
     * @param defValue 找不到指定的键或反射失败时返回的默认值
     * @return 系统属性
     */
    public static int getSystemPropertyInt(String key, int defValue) {
        int value = defValue;
        try {
            // android.os.SystemProperties is not in the public SDK, so it is reached by reflection
            // with a null receiver. Any failure, including a missing class, leaves defValue.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getInt", String.class, int.class);
            value = (int) (get.invoke(null, key, defValue));
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 判断手机是否有刘海
     * @param context context
     * @return 是否有刘海
     */
    public static boolean hasNotch(Context context) {
        // 是否有刘海
        boolean hasNotch = false;
        // Only the first matching vendor is checked, in the order Huawei, Xiaomi, Vivo, Oppo. Any
        // other ROM returns false without consulting the platform cutout API.
        if (RomUtils.isHuawei()) {
            Logger.debug("NotchUtils", "华为手机");
            hasNotch = hasHuaweiNotch(context);
        } else if (RomUtils.isXiaomi()) {
            Logger.debug("NotchUtils", "小米手机");
            hasNotch = hasXiaomiNotch();
        } else if (RomUtils.isVivo()) {
            Logger.debug("NotchUtils", "Vivo手机");
            hasNotch = hasVivoNotch(context);
        } else if (RomUtils.isOppo()) {
            Logger.debug("NotchUtils", "Oppo手机");
            hasNotch = hasOppoNotch(context);
        }
        return hasNotch;
    }

    /**
     * Like getHuaweiNotchSize, this loads the vendor class through the context's class loader. It
     * returns false on any failure, including devices where the class is absent.
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    public static boolean hasXiaomiNotch() {
        // The property must be exactly 1; a missing property reads as the default 0 and counts as
        // no cutout.
        return getSystemPropertyInt("ro.miui.notch", 0) == 1;
    }

    public static boolean hasOppoNotch(Context context) {
        // This is a plain PackageManager feature query, so no reflection or exception handling is
        // needed.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Asks FtFeature about VIVO_NOTCH_FLAG, and returns false if the class or method is
            // missing or the call fails.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH_FLAG);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    /**
     * Works by reflection on two Meizu fields of WindowManager.LayoutParams. On other ROMs
     * getDeclaredField throws, the exception is printed and the window is left unchanged.
     */
    public static void setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            Class lpCls = WindowManager.LayoutParams.class;
            Field darkFlag = lpCls.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = lpCls.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // 读取标志位和当前值
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            // The bit constant is read statically and meizuFlags from this window's params. dark
            // sets the bit and light clears only that bit, leaving other flags alone;
            // setAttributes then applies the edited params.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(params, value);
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param window 窗口
     * @param isFullScreen  为 true 时使用半透明状态栏
     * @param color 非全屏时的状态栏颜色
     */
    public static void setStatusBarMode(Window window, boolean isFullScreen, int color) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen only adds the translucent flag and ignores color. Otherwise it clears that
        // flag, lets the window draw the bar background, and applies color on API 21 and up.
        if (isFullScreen) {
            // 沉浸式状态栏
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        } else {
            // 普通状态栏，使用指定颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(color);
            }
        }
    }

    @TargetApi(28)
    public void logNotchInfo(Activity activity) {
        // Posting defers the read until the decor view is attached, since getRootWindowInsets
        // returns null before that.
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                // A null cutout and an empty rect list both log the no-cutout message. Otherwise
                // the safe insets, the rect count and each rect are logged at error level.
                if (displayCutout == null) {
                    Log.e("TAG", "不是刘海屏");
                    return;
                }
                Log.e("TAG", "安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
                Log.e("TAG", "安全区域距离屏幕右部的距离 SafeInsetRight:" + displayCutout.getSafeInsetRight());
                Log.e("TAG", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
                Log.e("TAG", "安全区域距离屏幕底部的距离 SafeInsetBottom:" + displayCutout.getSafeInsetBottom());

                List<Rect> rects = displayCutout.getBoundingRects();
                if (rects == null || rects.size() == 0) {
                    Log.e("TAG", "不是刘海屏");
                } else {
                    Log.e("TAG", "刘海屏数量:" + rects.size());
                    for (Rect rect : rects) {
                        Log.e("TAG", "刘海屏区域：" + rect);
                    }
                }
            }
        });
    }
}
