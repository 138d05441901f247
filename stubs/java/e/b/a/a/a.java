// Stand-in for the NewbieGuide library's entry point (obfuscated as e.b.a.a.a), which is not available: starts a guide builder.
package e.b.a.a;

import android.app.Activity;

public class a {
    public static e.b.a.a.b.a a(Activity activity) {
        return new e.b.a.a.b.a(activity);
    }
}
