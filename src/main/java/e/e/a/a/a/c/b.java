package e.e.a.a.a.c;

import android.animation.Animator;
import android.view.View;

public interface b {
    Animator[] a(View view);
}
