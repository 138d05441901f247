package e.e.a.a.a.d;

import com.chad.library.R;

/**
 * 配置布局
 */
public final class b extends a {

    @Override
    public int f() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int d() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int c() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int b() {
        return R.layout.quick_view_load_more;
    }

}
