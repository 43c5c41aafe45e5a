// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): the fade-in of an app float.
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AppFloatDefaultAnimator {

    public Animator enterAnim(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300);
    }
}
