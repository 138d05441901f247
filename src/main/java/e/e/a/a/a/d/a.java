package e.e.a.a.a.d;

import e.e.a.a.a.BaseViewHolder;

public abstract class a {
    public int a = 1;
    public boolean b = false;

    public int e() {
        return this.a;
    }

    public void h(int state) {
        this.a = state;
    }

    public final boolean g() {
        if (c() == 0) {
            return true;
        }
        return this.b;
    }

    //子类需要实现的方法
    public abstract int f();

    public abstract int d();

    public abstract int c();

    public abstract int b();

    public void a(BaseViewHolder viewHolder) {
        switch (a) {
            case 1:
                k(viewHolder, false);
                j(viewHolder, false);
                i(viewHolder, false);
                break;
            case 2:
                k(viewHolder, true);
                j(viewHolder, false);
                i(viewHolder, false);
                break;
            case 3:
                k(viewHolder, false);
                j(viewHolder, true);
                i(viewHolder, false);
                break;
            case 4:
                k(viewHolder, false);
                j(viewHolder, false);
                i(viewHolder, true);
                break;
            default:
                break;
        }
    }

    public final void i(BaseViewHolder viewHolder, boolean visible) {
        int endViewId = c();
        if (endViewId != 0) {
            viewHolder.O(endViewId, visible);
        }
    }

    public final void k(BaseViewHolder viewHolder, boolean visible) {
        viewHolder.O(f(), visible);
    }

    public final void j(BaseViewHolder viewHolder, boolean visible) {
        viewHolder.O(d(), visible);
    }
}
