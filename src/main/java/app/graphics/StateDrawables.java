/*
 * Builds state lists for pressed and selected feedback. A ColorStateList maps two colors, and a
 * StateListDrawable uses a flag byte to choose which states show the active drawable and whether a
 * default background entry is added. The resource-based variants resolve drawables through
 * BitmapUtils.getDrawable2, and the array variant builds one state list per index.
 */
package app.graphics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Extends View so the static methods can use View's protected state-set constants without
 * qualifying them.
 */
public final class StateDrawables extends View {

	public StateDrawables(Context context){
		super(context);
	}

	public static ColorStateList createColorStateList(Context context, int color, int activeColor) {
		int[] colors = new int[]{
				//這裡我定義了字體的三種顏色,顏色值可自己定義
				activeColor,
				activeColor,
				color
		};
		// State lists are matched in order and the first match wins. The empty set matches
		// everything, so it must stay last as the default, and each row lines up with the same
		// index in colors.
		int[][] states = new int[][]{
				new int[]{android.R.attr.state_selected },
				new int[]{android.R.attr.state_pressed},
				new int[]{}
		};

		return new ColorStateList(states, colors);
	}

	public static StateListDrawable createStateDrawable(byte stateFlags, Drawable background, Drawable active) {

		StateListDrawable states = new StateListDrawable();

		// Entries are added as selected, pressed, then default. For example, 0x07 adds all three,
		// and 0x03 adds pressed and default but no selected entry.
		if((stateFlags & StateFlags.FLAG_SELECTED) == StateFlags.FLAG_SELECTED) {
			states.addState(SELECTED_STATE_SET, active);
		}

		if((stateFlags & StateFlags.FLAG_PRESSED) == StateFlags.FLAG_PRESSED) {
			// This set needs the view to be both pressed and enabled, so a disabled pressed view
			// falls through to later entries.
			states.addState(PRESSED_ENABLED_STATE_SET, active);
		}

		if((stateFlags & StateFlags.FLAG_EMPTY) == StateFlags.FLAG_EMPTY) {
			states.addState(EMPTY_STATE_SET, background);
		}

		return states;
	}

	public static StateListDrawable createStateDrawableCopy(byte flags, Drawable background, Drawable active) {

		return createStateDrawable(flags, background, active);

	}

	/**
	 * Creates {@link StateListDrawable}.
	 *
	 * @param context        {@link Context}
	 * @param flags          {@link StateFlags}
	 * @param backgroundRess resources
	 * @param activeRess     resources
	 * @return {@link StateListDrawable} instance
	 */
	public static StateListDrawable createStateDrawableFromResources(Context context, byte flags, int backgroundRess, int activeRess) {

		// getDrawable2 returns null for a null context, and those nulls go into the state list
		// unchanged.
		Drawable background = BitmapUtils.getDrawable2(context, backgroundRess);
		Drawable active = BitmapUtils.getDrawable2(context, activeRess);

		return createStateDrawable(flags, background, active);
	}

	/**
	 * Creates {@link StateListDrawable} array.
	 *
	 * @param context         {@link Context}
	 * @param flags           {@link StateFlags}
	 * @param backgroundResss array of resources
	 * @param activeResss     array of resources
	 * @return unsorted array of {@link StateListDrawable}
	 */
	public static StateListDrawable[] createStateDrawablesFromResources(Context context, byte flags, final int[] backgroundResss, final int[] activeResss) {

		// Array lengths are never negative, so this returns null only when both arrays are empty.
		if ((backgroundResss.length <= 0 || activeResss.length <= 0) && backgroundResss.length == activeResss.length) {
			return null;
		}

		StateListDrawable[] states = new StateListDrawable[backgroundResss.length];

		for (int i = 0; i < backgroundResss.length; i++) {
			Drawable background = BitmapUtils.getDrawable2(context, backgroundResss[i]);
			Drawable active = BitmapUtils.getDrawable2(context, activeResss[i]);

			states[i] = createStateDrawable(flags, background, active);
		}
		return states;
	}

	public final static class StateFlags {

		public static final byte FLAG_EMPTY = 0x01;

		public static final byte FLAG_PRESSED = 0x02;

		public static final byte FLAG_SELECTED = 0x04;
	}
}
