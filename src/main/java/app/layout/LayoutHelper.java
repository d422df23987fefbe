/*
 * Holds a false ENABLED flag, a VERSION number and an applyLayout method whose body is empty.
 */
package app.layout;

import android.support.annotation.RestrictTo;
import android.view.ViewGroup;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LayoutHelper {

    public static final boolean ENABLED = false;
    public static final int VERSION = 120;

    public static void applyLayout(ViewGroup container) {
    }
}
