/*
 * Builds a ColorStateList from selector XML by walking an XmlPullParser. inflate moves the parser
 * to the root tag, inflateSelector requires that tag to be selector, and parseSelectorItems turns
 * each direct item child into a state specification and an alpha-adjusted color. Item attributes
 * are resolved through the theme when one is given, so theme references in the XML can be used.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.support.v4.graphics.ColorUtils;

public final class ColorStateListInflater {

    public static final int DEFAULT_COLOR = 0xffff0000;

    @NonNull
    public static ColorStateList inflate(@NonNull Resources resources, @NonNull final XmlPullParser parser,
                                         @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Seek parser to start tag.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }

        // An empty document reaches END_DOCUMENT without a start tag and is rejected here.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return inflateSelector(resources, parser, attrs, theme);
    }

    @NonNull
    public static ColorStateList inflateSelector(@NonNull Resources resources, @NonNull XmlPullParser parser,
                                                 @NonNull AttributeSet attrs, @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {
        final String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }

        return parseSelectorItems(resources, parser, attrs, theme);
    }

    public static ColorStateList parseSelectorItems(@NonNull Resources resources,
                                                    @NonNull XmlPullParser parser, @NonNull AttributeSet attributeSet, @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {

        // Direct children of the selector sit one level below it, and this is the only depth at
        // which items are read.
        int depth = parser.getDepth() + 1;

        TypedArray a;

        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;

        for (; ; ) {
            int type = parser.next();
            final int subDepth = parser.getDepth();
            // An end tag above item depth is the selector's own closing tag, so parsing stops
            // there.
            if (type == XmlPullParser.END_DOCUMENT || (subDepth < depth && type == XmlPullParser.END_TAG)) {
                break;
            }

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Elements nested deeper than an item, and siblings with other names, are skipped
            // without error.
            if (subDepth > depth || !parser.getName().equals("item")) {
                continue;
            }

            a = obtainAttributes(resources, theme, attributeSet, R.styleable.ColorStateListItem);

            // An item without a color attribute gets opaque magenta.
            final int baseColor = a.getColor(R.styleable.ColorStateListItem_android_color,
                    0xffff00ff);

            float alphaMod = 1.0f;
            // The platform alpha attribute wins when it and the library's alpha are both present.
            if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
            } else if (a.hasValue(R.styleable.ColorStateListItem_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
            }
            // Recycled before state parsing, since only the color and alpha are read from it.
            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attributeSet.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attributeSet.getAttributeNameResource(i);
                if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                        && stateResId != R.attr.alpha) {
                    final boolean stateSet = attributeSet.getAttributeBooleanValue(i, false);
                    // Each remaining attribute becomes a state id, positive when its value is true
                    // and negated when false; for example state_pressed="true" and
                    // state_enabled="false" give {pressed, -enabled}.
                    stateSpec[j++] = stateSet ? stateResId : -stateResId;
                }
            }

            // Shrinks the spec to the j entries actually filled, since skipped color and alpha
            // attributes leave unused slots at the end.
            int[] stateSpecs = StateSet.trimStateSet(stateSpec, j);
            int color = modulateColorAlpha(baseColor, alphaMod);
            // Both arrays take the returned reference, and writing at index listSize keeps colors
            // and specs aligned.
            colorList = GrowingArrays.append(colorList, listSize, color);
            stateSpecList = GrowingArrays.append(stateSpecList, listSize, stateSpecs);
            listSize++;
        }

        // Copies down to exactly listSize entries, so an empty selector yields a list with no
        // states. Items keep document order, which matters because the first matching spec wins.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }

    public static int modulateColorAlpha(int color, float alphaMod) {
        // Scales the existing alpha rather than replacing it: alpha 255 with alphaMod 0.5 gives
        // round(127.5) = 128.
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alphaMod));
    }

    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme, theme attribute references in the XML cannot be resolved.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
