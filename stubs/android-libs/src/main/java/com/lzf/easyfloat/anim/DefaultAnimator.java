// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): the animator of activity floats; this stand-in shows app floats only, so it is kept and not run.
package com.lzf.easyfloat.anim;

public class DefaultAnimator {
}
