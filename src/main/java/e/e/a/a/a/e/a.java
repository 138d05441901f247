package e.e.a.a.a.e;

import java.util.List;

public abstract class a<T> {

    public final int b(int position) {
        throw null;
    }

    public final int a(List<T> list, int position) {
        throw null;
    }
}
