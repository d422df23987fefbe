/*
 * Static helpers that build a ga.a_2 for a view from a side code and an anchor and pass the view
 * to it, tag views once, and scale sizes by ratios read from ia.a_2.d(). Width scaling uses f()
 * divided by b(), and height scaling uses g() divided by c(). The plain scale methods truncate a
 * float result, while the Ceil variants round up using integer arithmetic.
 */
package autolayout;

import android.view.View;

import com.zhy.autolayout.R;

public class AutoLayoutViewUtils {

	/**
	 * Applies the four default attribute groups to the view.
	 *
	 * @param view
	 */
	public static void applyDefaultAlignments(View view)
	{
		alignLeft(view);
		alignRight(view);
		alignTop(view);
		// The anchor 3 passed here is the same one that the single-argument overloads use by
		// default.
		alignBottom(view, 3);
	}


	public static void applyAlignment(View v, int side, int anchor)
	{
		// A null result means nothing is applied to the view.
		ga.a_2 autoLayoutInfo = ga.a_2.c(v, side, anchor);
		if (autoLayoutInfo != null)
		{
			autoLayoutInfo.b(v);
		}

	}

	public static void alignTop(View view)
	{
		// Each single-argument align method passes anchor 3. The two-argument forms use the same
		// side codes (16, 8, 3 and 4) but let the caller choose the anchor.
		applyAlignment(view, 16, 3);
	}

	public static void alignTop(View view, int anchorId)
	{
		applyAlignment(view, 16, anchorId);
	}

	public static void alignRight(View view)
	{
		applyAlignment(view, 8, 3);
	}

	public static void alignRight(View view, int anchorId)
	{
		applyAlignment(view, 8, anchorId);
	}

	public static void alignLeft(View view)
	{
		applyAlignment(view, 3, 3);
	}

	public static void alignLeft(View view, int anchorId)
	{
		applyAlignment(view, 3, anchorId);
	}

	public static void alignBottom(View view)
	{
		applyAlignment(view, 4, 3);
	}

	public static void alignBottom(View view, int anchorId)
	{
		applyAlignment(view, 4, anchorId);
	}

	/**
	 * Tests and marks in one step: the first call on a view sets the tag and returns false, and
	 * every later call returns true.
	 */
	public static boolean isAutoLayoutTagged(View view)
	{
		Object o = view.getTag(R.id.id_tag_autolayout_size);
		if (o != null)
			return true;
		view.setTag(R.id.id_tag_autolayout_size, "Just Identify");
		return false;
	}

	public static float getWidthScale()
	{
		return 1.0f * ia.a_2.d().f()
				/ ia.a_2.d().b();
	}

	public static int scaleWidth(int orientationWidth)
	{
		int curWidth = ia.a_2.d().f();
		int orientationBaseWidth = ia.a_2.d().b();

		// Example: orientationWidth 100 with b() 750 and f() 1080 gives 100/750*1080 = 144.0, so
		// 144; fractions are truncated, not rounded.
		return (int) (1.0f * orientationWidth / orientationBaseWidth * curWidth);
	}

	public static int scaleWidthCeil(int orientationWidth)
	{
		int curWidth = ia.a_2.d().f();
		int orientationBaseWidth = ia.a_2.d().b();

		// Integer ceiling: with 10, 1080 and 750, 10800 % 750 is 300, so the result is 10800/750 =
		// 14, plus 1, giving 15. An exact division is returned without the extra 1.
		if (orientationWidth * curWidth % orientationBaseWidth == 0)
			return orientationWidth * curWidth / orientationBaseWidth;
		else
			return orientationWidth * curWidth / orientationBaseWidth + 1;
	}


	public static float getHeightScale()
	{
		return 1.0f * ia.a_2.d().g()
				/ ia.a_2.d().c();
	}


	public static int scaleHeight(int orientationHeight)
	{
		int curHeight = ia.a_2.d().g();
		int orientationBaseHeight = ia.a_2.d().c();

		return (int) (1.0f * orientationHeight / orientationBaseHeight * curHeight);
	}


	public static int scaleHeightCeil(int orientationHeight)
	{
		int curHeight = ia.a_2.d().g();
		int orientationBaseHeight = ia.a_2.d().c();

		// Same integer ceiling as scaleWidthCeil, computed with g() and c().
		if (orientationHeight * curHeight % orientationBaseHeight == 0)
			return orientationHeight * curHeight / orientationBaseHeight;
		else
			return orientationHeight * curHeight / orientationBaseHeight + 1;
	}
}
