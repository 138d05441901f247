package e.m.a.a;

/**
 * onResume回调
 */
public interface b {
    void a();
}
