/*
 * Reads a view margin in pixels from an XML AttributeSet. It looks up the framework "android"
 * attribute id by name and then resolves that single attribute through the context's styled
 * attributes. Each margin getter returns 0 when the id is not found or the attribute is not set.
 */
package app.graphics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttrUtils {

	public static int findAttrId(String name){
		return getAttrId(name);
	}

	public static final int getAttrId(String name){
		// getIdentifier returns 0 when no attribute with that name exists, and every getter treats
		// 0 as "not available".
		return Resources.getSystem().getIdentifier(name, "attr", "android");
	}

	public static final class MarginAttrs {

		@SuppressLint("Recycle")
		public static final int getMarginBottom(Context context, AttributeSet attrs){
			// The four margin getters repeat the same steps with a different attribute name. An
			// index count of 1 means the attribute appears in attrs. The array is recycled on both
			// paths before returning.
			int attrid = findAttrId("layout_marginBottom");
			if (attrid != 0) {
				TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{attrid});
				if (arr.getIndexCount() == 1) {
					// The second argument 0 is the default pixel size if the value cannot be read.
					int size = arr.getDimensionPixelSize(0, 0);
					arr.recycle();
					return size;
				}
				arr.recycle();
			}
			return 0;
		}

		@SuppressLint("Recycle")
		public static final int getMarginLeft(Context context, AttributeSet attrs){
			int attrid = findAttrId("layout_marginLeft");
			if (attrid != 0) {
				TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{attrid});
				if (arr.getIndexCount() == 1) {
					int size = arr.getDimensionPixelSize(0, 0);
					arr.recycle();
					return size;
				}
				arr.recycle();
			}
			return 0;
		}

		@SuppressLint("Recycle")
		public static final int getMarginRight(Context context, AttributeSet attrs){
			int attrid = findAttrId("layout_marginRight");
			if (attrid != 0) {
				TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{attrid});
				if (arr.getIndexCount() == 1) {
					int size = arr.getDimensionPixelSize(0, 0);
					arr.recycle();
					return size;
				}
				arr.recycle();
			}
			return 0;
		}

		@SuppressLint("Recycle")
		public static final int getMarginTop(Context context, AttributeSet attrs){
			int attrid = findAttrId("layout_marginTop");
			if (attrid != 0) {
				TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{attrid});
				if (arr.getIndexCount() == 1) {
					int size = arr.getDimensionPixelSize(0, 0);
					arr.recycle();
					return size;
				}
				arr.recycle();
			}
			return 0;
		}

	}

}
