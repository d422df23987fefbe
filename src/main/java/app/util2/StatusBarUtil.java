/*
 * Changes status bar color and icon darkness through whatever hooks the running system offers. It
 * also probes the status bar text color by building a default notification and reading its title
 * TextView. A static initializer resolves optional Activity methods, a LayoutParams color field
 * and the light-status-bar flag by reflection, once; a lookup that fails leaves its static null or
 * zero, and the setters test these to choose a path. applyStatusBarColor is the coloring entry
 * point, falling through from a direct color method to icon-darkness methods, private layout flags
 * and system UI visibility. isStatusBarLight closes the probing path by comparing the detected
 * text color with black.
 */
package app.util2;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统状态栏颜色工具类
 *
 */

public class StatusBarUtil {

  public static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
  public static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
  public static final double COLOR_DISTANCE_THRESHOLD = 180.0;
  /**
   * Holds the last color found by the dummy-title scan. It is shared static state and is never
   * reset, so it keeps an earlier result, or 0, when a later scan finds nothing.
   */
  public static int detectedColor;
  public static Method setDarkIconIntMethod;
  public static Method setDarkIconBoolMethod;
  public static Field statusBarColorField;
  /**
   * Stays 0 when the platform lacks the flag, which makes setSystemUiDarkIcon a no-op, since OR
   * and AND-NOT with 0 change nothing.
   */
  public static int lightStatusBarFlag;

  static {
    // Each lookup has its own try, so one missing member does not stop the others from resolving.
    try {
      setDarkIconIntMethod =
          Activity.class.getMethod("setStatusBarDarkIcon", new Class[] {int.class});
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }

    try {
      setDarkIconBoolMethod =
          Activity.class.getMethod("setStatusBarDarkIcon", new Class[] {boolean.class});
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }

    try {
      statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }

    try {
      Field flagField = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR");
      lightStatusBarFlag = flagField.getInt(null);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  public interface ViewVisitor {
    void visit(View view);
  }

  /**
   * 设置状态栏颜色
   *
   * @param activity
   * @param color
   */
  public static void applyStatusBarColor(final Activity activity, final int color) {
    // The int overload, when present, gets the raw color. Otherwise darkness is computed with
    // threshold 50: 0xFF336699 has brightness 92 and counts as light.
    if (setDarkIconIntMethod != null) {
      try {
        setDarkIconIntMethod.invoke(activity, color);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    } else {
      final boolean isDark = isColorDark(color, 50);
      if (statusBarColorField != null) {
        // Passing isDark as impactStatusBar means that for a light color, with no boolean method,
        // the fallback icon change is skipped and only the color is written.
        setDarkIconInternal(activity, isDark, isDark);
        setStatusBarColorCompat(activity.getWindow(), color);
      } else {
        setDarkIcon(activity, isDark);
      }
    }
  }

  public static void setDarkIcon(Activity activity, boolean darkIcon) {
    // Always allows the fallback path, unlike the call from applyStatusBarColor.
    setDarkIconInternal(activity, darkIcon, true);
  }

  public static void setDarkIconInternal(
      Activity activity, boolean darkIcon, boolean impactStatusBar) {
    if (setDarkIconBoolMethod != null) {
      try {
        setDarkIconBoolMethod.invoke(activity, darkIcon);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    } else if (impactStatusBar) {
      setDarkStatusBarIcon(activity.getWindow(), darkIcon);
    }
  }

  /**
   * Reads an int constant named by name from the params' class, then sets or clears those bits in
   * a second declared int field of the params. Returns true only when the bits actually changed,
   * so callers call setAttributes only then; any reflection failure is printed and yields false.
   */
  public static boolean setMeizuFlag(WindowManager.LayoutParams lp, String name, boolean value) {
    boolean result = false;
    Field field;
    try {
      field = lp.getClass().getDeclaredField(name);
      field.setAccessible(true);
      int bits = field.getInt(lp);
      Field fmf = lp.getClass().getDeclaredField("meizuFlags");
      fmf.setAccessible(true);
      int oldMiz = fmf.getInt(lp);
      // For example, old bits 0b0100 with constant 0b0001 become 0b0101 when setting; clearing
      // leaves 0b0100 and the method returns false.
      int meizuFlag = value ? oldMiz | bits : oldMiz & ~bits;
      if (oldMiz != meizuFlag) {
        fmf.setInt(lp, meizuFlag);
        result = true;
      }
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return result;
  }

  public static void setSystemUiDarkIcon(View contentView, boolean darkIcon) {
    int oldSystemUIVis = contentView.getSystemUiVisibility();
    int newSystemUIVis = darkIcon ? oldSystemUIVis | lightStatusBarFlag
        : oldSystemUIVis & (~lightStatusBarFlag);

    // Skipping the setter when nothing changed avoids a redundant visibility update.
    if (oldSystemUIVis != newSystemUIVis) {
      contentView.setSystemUiVisibility(newSystemUIVis);
    }
  }

  public static void setDarkStatusBarIcon(Window window, boolean darkIcon) {
    // Below API 23 the private layout flag is used, and the params are written back only if they
    // changed; from API 23 on, the system UI flag is used instead.
    if (Build.VERSION.SDK_INT < 23) {
      WindowManager.LayoutParams lp = window.getAttributes();
      if (setMeizuFlag(lp, "MEIZU_FLAG_DARK_STATUS_BAR_ICON", darkIcon)) {
        window.setAttributes(lp);
      }
    } else {
      // Android 6.0+
      final View contentView = window.getDecorView();
      if (contentView != null) {
        setSystemUiDarkIcon(contentView, darkIcon);
        // After the icons are switched through the UI flag, the reflected color field is reset to
        // 0.
        setStatusBarColorField(window, 0);
      }
    }
  }

  public static void setStatusBarColorCompat(Window window, int color) {
    try {
      setStatusBarColorField(window, color);
      final int SDK_INT = Build.VERSION.SDK_INT;
      // From API 23 on, this always requests dark icons, whatever color was just written.
      if (SDK_INT > 22) {
        setSystemUiDarkIcon(window.getDecorView(), true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 通过反射设置窗口的状态栏颜色
   */
  public static void setStatusBarColorField(Window window, int color) {
    final WindowManager.LayoutParams lp = window.getAttributes();
    if (statusBarColorField != null) {
      try {
        int oldColor = statusBarColorField.getInt(lp);
        // Writing back only on change avoids an extra setAttributes call; when the field was never
        // found, nothing happens.
        if (oldColor != color) {
          statusBarColorField.set(lp, color);
          window.setAttributes(lp);
        }
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 存储检测到的颜色
   *
   * @param c 给定的颜色值
   * @return 颜色值
   */
  public static int storeDetectedColor(int c) {
    detectedColor = c;
    return detectedColor;
  }

  /**
   * 获取状态栏字色
   */
  public static int getStatusBarTextColor(Context context) {
    // AppCompatActivity contexts take the inflate path; every other context takes the RemoteViews
    // apply path.
    if (context instanceof AppCompatActivity) {
      return getTextColorFromNotificationView(context);
    }
    return getTextColorByDummyTitle(context);
  }

  /**
   * 实例化一个通知栏布局，通过检测TextView来获取状态栏字色
   *
   * @param context 给定的Context
   * @return 状态栏字色
   */
  public static int getTextColorFromNotificationView(Context context) {
    final List<TextView> textViews = new ArrayList<>();
    // The notification is built only to obtain its content layout id; if the build yields no
    // contentView, the result is 0.
    Notification notification = new NotificationCompat.Builder(context).build();
    RemoteViews views = notification.contentView;
    if (views == null) {
      // 通知栏布局为null时返回0
      return 0;
    }
    int layoutId = views.getLayoutId();
    // The layout is inflated with no parent, so the root's layout params are not applied; only
    // text colors are read from it.
    ViewGroup root =
        (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
    // 通知栏内的Title通常用id为"title"的TextView显示
    TextView title = (TextView) root.findViewById(android.R.id.title);
    // When no view has the id android.R.id.title, the TextView with the largest text size is taken
    // as the title, and ties keep the earliest one in traversal order.
    if (title == null) {
      // 如果id为title的TextView未找到，则检测所有的TextView
      traverseViews(root, new ViewVisitor() {
        @Override
        public void visit(View view) {
          if (view instanceof TextView) {
            textViews.add((TextView) view);
          }
        }
      });
      int size = textViews.size();
      // 字号最大的TextView的下标
      int maxIndex = 0;
      // Starting below any real size guarantees that the first TextView becomes the initial
      // candidate.
      float maxTextSize = Integer.MIN_VALUE;
      for (int i = 0; i < size; i++) {
        float textSize = textViews.get(i).getTextSize();
        if (textSize > maxTextSize) {
          maxIndex = i;
          maxTextSize = textSize;
        }
      }
      return textViews.get(maxIndex).getCurrentTextColor();
    }
    else {
      return title.getCurrentTextColor();
    }
  }

  /**
   * 构造一个{@code title}为"DUMMY_TITLE"的通知栏布局，通过检测TextView来获取状态栏字色
   *
   * @param context 给定的Context
   * @return 状态栏字色
   */
  public static int getTextColorByDummyTitle(Context context) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    final String DUMMY_TITLE = "DUMMY_TITLE";
    // The marker text lets the scan recognize the title view by its content when it has no title
    // id.
    builder.setContentTitle(DUMMY_TITLE);

    Notification notification = builder.build();
    RemoteViews views = notification.contentView;
    if (views == null) return 0;

    // apply inflates the RemoteViews under a FrameLayout parent and fills in the marker title,
    // which the inflate path does not do.
    ViewGroup root = (ViewGroup) views.apply(context, new FrameLayout(context));
    TextView title = (TextView) root.findViewById(android.R.id.title);
    if (title == null) {
      traverseViews(root, new ViewVisitor() {
        @Override
        public void visit(View view) {
          if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Every TextView that shows the marker overwrites detectedColor, so the last one
            // visited wins.
            if (DUMMY_TITLE.equals(textView.getText().toString())) {
              int color = textView.getCurrentTextColor();
              storeDetectedColor(color);
            }
          }
        }
      });

      // If no view showed the marker, this returns whatever an earlier call stored, or 0.
      return detectedColor;
    }
    else {
      return title.getCurrentTextColor();
    }
  }

  /**
   * 判断颜色值的深浅
   *
   * @param color 状态栏颜色
   * @param threshold 阈值，颜色低于该值时，认为是深色
   * @return {@code true} 颜色深，{@code false} 颜色浅
   */
  public static boolean isColorDark(int color, int threshold) {
    int brightness = getBrightness(color);
    return brightness < threshold;
  }

  /**
   * 将一个给定的颜色值进行分量抽离
   *
   * @param color 给定的颜色值
   * @return 颜色值的亮度分量
   */
  public static int getBrightness(int color) {
    // The masks drop the alpha bits, so transparency has no effect on brightness.
    int red = (color & 0x00FF0000) >> 16;
    int green = (color & 0x0000FF00) >> 8;
    int blue = (color & 0x000000FF);
    // The weights 38, 75 and 15 sum to 128, so shifting by 7 gives a weighted average from 0 to
    // 255: white gives 255, and 0xFF336699 gives (1938+7650+2295)>>7 = 92.
    return (red * 38 + green * 75 + blue * 15) >> 7;
  }

  /**
   * 判断两个颜色的相似性
   *
   * @param color1 颜色1
   * @param color2 颜色2
   * @return {@code true} 相似，{@code false} 不相似
   */
  public static boolean isColorSimilar(int color1, int color2) {
    // Alpha is forced to opaque so it plays no part in the comparison.
    color1 |= 0xFF000000;
    color2 |= 0xFF000000;
    int red = Color.red(color1) - Color.red(color2);
    int green = Color.green(color1) - Color.green(color2);
    int blue = Color.blue(color1) - Color.blue(color2);
    // Plain Euclidean RGB distance below 180 counts as similar: black against 0xFF666666 is about
    // 176.7 (similar), and against 0xFF808080 about 221.7 (not similar).
    double distance = Math.sqrt(red * red + green * green + blue * blue);
    return distance < COLOR_DISTANCE_THRESHOLD;
  }

  /**
   * 判断一个图标是否是亮色的
   *
   * @param context 给定的Context
   * @return {@code true} 为亮色，{@code false} 为暗色
   */
  public static boolean isStatusBarLight(Context context) {
    int textColor = StatusBarUtil.getStatusBarTextColor(context);
    // Light means the text color is far from black, so 0xFF808080 counts as light and 0xFF666666
    // does not; the local holds the negated similarity despite its name.
    boolean similar = !isColorSimilar(Color.BLACK, textColor);
    return similar;
  }


  /**
   * 遍历给定的View及其子View，用给定的{@link ViewVisitor}对象对这些View进行操作
   *
   * @param root 当前需要遍历的View
   * @param visitor 用户操作
   */
  public static void traverseViews(View root, ViewVisitor visitor) {
    if (root == null || visitor == null) {
      return;
    }

    // Pre-order and depth-first: each parent is visited before its children, and children are
    // visited in index order.
    visitor.visit(root);
    if (root instanceof ViewGroup) {
      ViewGroup only = (ViewGroup) root;
      int size = only.getChildCount();
      for (int i = 0; i < size; i++) {
        traverseViews(only.getChildAt(i), visitor);
      }
    }
  }
}
