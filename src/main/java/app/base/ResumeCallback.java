/*
 * Single-method callback; implementers supply the work run on resume.
 */
package app.base;

/**
 * onResume回调
 */
public interface ResumeCallback {
    void onResume();
}
