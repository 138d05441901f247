// Stand-in for the NewbieGuide library's guide builder (obfuscated as e.b.a.a.b.a), which is not available: label, show count and pages.
package e.b.a.a.b;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final Activity activity;
    private String label;
    private int times = 1;
    private final List<e.b.a.a.e.a> pages = new ArrayList<e.b.a.a.e.a>();

    public a(Activity activity) {
        this.activity = activity;
    }

    public a d(String label) {
        this.label = label;
        return this;
    }

    public a e(int times) {
        this.times = times;
        return this;
    }

    public a a(e.b.a.a.e.a page) {
        pages.add(page);
        return this;
    }

    public b b() {
        return new b(activity, label, times, pages);
    }
}
