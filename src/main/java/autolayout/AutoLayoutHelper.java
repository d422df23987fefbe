/*
 * Reads pixel-unit size, padding, margin, min/max and text-size attributes from XML into a ga.a_2
 * holder, adding one object per attribute found, and later passes each child view to its holder.
 * getAutoLayoutInfo is static and works only from a Context and an AttributeSet. The first helper
 * constructed sets the static sConfig from ia.a_2.d() with the host's context. applyToChildren
 * calls ia.a_2.d().a() and then, for each child whose layout params implement
 * AutoLayoutInfoProvider, calls b on the holder those params return.
 */
package autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.R;

import ha.c_2;
import ha.d_2;
import ha.e_2;
import ha.f_2;
import ha.g_2;
import ha.h_2;
import ha.i_2;
import ha.j_2;
import ha.k_2;
import ha.l_2;
import ha.m_2;
import ha.n_2;
import ha.o_2;
import ha.p_2;
import ha.q_2;
import ha.r_2;
import ha.s_2;

public class AutoLayoutHelper {

    /**
     * Each ATTR_ value is the position of its attribute in AUTO_LAYOUT_ATTRS, and that position is
     * what TypedArray.getIndex returns for an array obtained with that list, so the switch in
     * getAutoLayoutInfo depends on the two keeping the same order.
     */
    public static final int ATTR_TEXT_SIZE = 0;
    public static final int ATTR_PADDING = 1;
    public static final int ATTR_PADDING_LEFT = 2;
    public static final int ATTR_PADDING_TOP = 3;
    public static final int ATTR_PADDING_RIGHT = 4;
    public static final int ATTR_PADDING_BOTTOM = 5;
    public static final int ATTR_LAYOUT_WIDTH = 6;
    public static final int ATTR_LAYOUT_HEIGHT = 7;
    public static final int ATTR_LAYOUT_MARGIN = 8;
    public static final int ATTR_LAYOUT_MARGIN_LEFT = 9;
    public static final int ATTR_LAYOUT_MARGIN_TOP = 10;
    public static final int ATTR_LAYOUT_MARGIN_RIGHT = 11;
    public static final int ATTR_LAYOUT_MARGIN_BOTTOM = 12;
    public static final int ATTR_MAX_WIDTH = 13;
    public static final int ATTR_MAX_HEIGHT = 14;
    public static final int ATTR_MIN_WIDTH = 15;
    public static final int ATTR_MIN_HEIGHT = 16;

    /**
     * Host whose direct children applyToChildren walks; only direct children are visited, not
     * deeper descendants.
     */
    public final ViewGroup viewGroup;
    /**
     * Static and shared by every helper; it is filled once by the first constructor that finds it
     * null.
     */
    public static ia.a_2 sConfig;

    public static final int[] AUTO_LAYOUT_ATTRS = new int[]
            {
                    android.R.attr.textSize, android.R.attr.padding,
                    android.R.attr.paddingLeft, android.R.attr.paddingTop,
                    android.R.attr.paddingRight, android.R.attr.paddingBottom,
                    android.R.attr.layout_width, android.R.attr.layout_height,
                    android.R.attr.layout_margin, android.R.attr.layout_marginLeft,
                    android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
                    android.R.attr.layout_marginBottom, android.R.attr.maxWidth,
                    android.R.attr.maxHeight, android.R.attr.minWidth,
                    android.R.attr.minHeight
            };


    /**
     * Only a helper built while sConfig is still null calls initConfig; later helpers reuse the
     * existing object.
     */
    public AutoLayoutHelper(ViewGroup host) {
        this.viewGroup = host;
        if (sConfig == null)
            initConfig(host);
    }

    /**
     * Public and unconditional: calling it again replaces sConfig and calls h with the new host's
     * context.
     */
    public final void initConfig(ViewGroup host) {
        sConfig = ia.a_2.d();
        sConfig.h(host.getContext());
    }


    public static ga.a_2 getAutoLayoutInfo(Context context, AttributeSet attrs) {
        ga.a_2 info = new ga.a_2();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoLayout_Layout);
        // Both bases default to 0 when the attribute is absent, and the same pair is passed
        // unchanged to every object built below.
        int baseWidth = ta.getInt(R.styleable.AutoLayout_Layout_layout_auto_basewidth, 0);
        int baseHeight = ta.getInt(R.styleable.AutoLayout_Layout_layout_auto_baseheight, 0);
        // The first array is recycled before the second obtainStyledAttributes call, which reads
        // the standard attributes.
        ta.recycle();

        ta = context.obtainStyledAttributes(attrs, AUTO_LAYOUT_ATTRS);
        // getIndexCount counts only the attributes actually set on the view, so the loop skips
        // absent ones, and getIndex maps each to its position in AUTO_LAYOUT_ATTRS.
        final int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = ta.getIndex(i);
            TypedValue typedValue = ta.peekValue(index);
            // Only dimensions in px pass: layout_width="48px" is kept, while "24dp" (dip unit) and
            // "match_parent" (not a dimension type) are skipped and left untouched.
            if (!TypedValueUtils.isDimensionValue(typedValue))
                continue;

            int scale = 0;
            try {
                // For a px value the offset is the written number truncated, so 48px gives 48; if
                // the read throws, only that attribute is skipped.
                scale = ta.getDimensionPixelOffset(index, 0);
            } catch (Exception ignore) {
                continue;
            }

            switch (index) {
                case ATTR_LAYOUT_WIDTH:
                    info.a(new s_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_LAYOUT_HEIGHT:
                    info.a(new c_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_MAX_WIDTH:
                    info.a(new j_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_MAX_HEIGHT:
                    info.a(new i_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_MIN_WIDTH:
                    info.a(new l_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_MIN_HEIGHT:
                    info.a(new k_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_PADDING:
                    info.a(new m_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_PADDING_LEFT:
                    info.a(new o_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_PADDING_RIGHT:
                    info.a(new p_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_PADDING_TOP:
                    info.a(new q_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_PADDING_BOTTOM:
                    info.a(new n_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_LAYOUT_MARGIN:
                    info.a(new d_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_LAYOUT_MARGIN_LEFT:
                    info.a(new f_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_LAYOUT_MARGIN_TOP:
                    info.a(new h_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_LAYOUT_MARGIN_RIGHT:
                    info.a(new g_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_LAYOUT_MARGIN_BOTTOM:
                    info.a(new e_2(scale, baseWidth, baseHeight));
                    break;
                case ATTR_TEXT_SIZE:
                    info.a(new r_2(scale, baseWidth, baseHeight));
                    break;
                // Every index in AUTO_LAYOUT_ATTRS has its own case, so this branch is reached
                // only if the array gains entries without matching cases.
                default:
                    break;
            }
        }
        ta.recycle();

        // Printed only while AutoLayoutLog.debugEnabled is true.
        AutoLayoutLog.logDebug(" getAutoLayoutInfo " + info.toString());

        return info;
    }


    public void applyToChildren() {
        ia.a_2.d().a();
        final int size = viewGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();

            // Children whose layout params do not implement AutoLayoutInfoProvider are left as
            // they are.
            if (!(params instanceof AutoLayoutInfoProvider)) continue;

            ga.a_2 info = ((AutoLayoutInfoProvider) params)
                    .getAutoLayoutInfo();
            // A provider may return null, and that child is then skipped.
            if (info != null)
                info.b(child);
        }
    }

    public interface AutoLayoutInfoProvider {
        ga.a_2 getAutoLayoutInfo();
    }

}
