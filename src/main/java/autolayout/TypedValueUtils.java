/*
 * Checks whether a TypedValue is a dimension whose unit, taken from the low four bits of data, is
 * pixels.
 */
package autolayout;

import android.util.TypedValue;

public class TypedValueUtils
{

	public static boolean isDimensionValue(TypedValue tv)
	{
		return tv != null && tv.type == TypedValue.TYPE_DIMENSION
				&& getUnitType(tv.data) == TypedValue.COMPLEX_UNIT_PX;
	}

	public static int getUnitType(int data)
	{
		return (data) & 0xf;
	}

}
