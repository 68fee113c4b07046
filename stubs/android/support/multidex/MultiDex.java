// Stand-in for android.support.multidex.MultiDex (multidex library): the runtime (ART, or the JVM under Robolectric)
// loads every dex/class itself, so there is nothing left to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
