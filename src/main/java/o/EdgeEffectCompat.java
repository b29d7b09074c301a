package o;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

/**
 * Gives callers one EdgeEffect API across SDK levels: from 31 it uses the attribute constructor
 * and the distance-tracking pull, and below that it falls back to plain pulls and reports zero
 * distance. The nested Api21Impl and Api31Impl classes hold the version-specific calls, and each
 * 31-level call falls back to the older behavior if it throws.
 */
public final class EdgeEffectCompat {
  public static EdgeEffect create(Context context, AttributeSet attrs) {
    if (android.os.Build.VERSION.SDK_INT >= 31) {
      return EdgeEffectCompat.Api31Impl.create(context, attrs);
    }
    return new EdgeEffect(context);
  }
  static class Api31Impl {
    public static EdgeEffect create(Context context, AttributeSet attrs) {
      // If the attribute constructor throws, a plain effect built from the context alone is
      // returned instead.
      try {
        return new EdgeEffect(context, attrs);
      } catch (Throwable e) {
        return new EdgeEffect(context);
      }
    }
    static float getDistance(EdgeEffect edgeEffect)
    {try{
        return edgeEffect.getDistance();
    }catch (Throwable throwable){
      return 0.0F;
    }
    }
    static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement)
    {try{
      return edgeEffect.onPullDistance(deltaDistance, displacement);
    }catch (Throwable e) {
      edgeEffect.onPull(deltaDistance, displacement);
      return 0.0F;
    }
    }
  }

  public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      EdgeEffectCompat.Api21Impl.onPull(edgeEffect, deltaDistance, displacement);
    } else {
      // Before 21 the displacement is dropped and only the delta is applied.
      edgeEffect.onPull(deltaDistance);
    }
  }
  static class Api21Impl {
    static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement)
    {
      edgeEffect.onPull(deltaDistance, displacement);
    }
  }

  public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
    if (Build.VERSION.SDK_INT >= 31) {
      return EdgeEffectCompat.Api31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
    }
      // Below 31 the whole delta is reported as consumed, e.g. a pull of 0.2 returns 0.2.
      onPull(edgeEffect, deltaDistance, displacement);
      return deltaDistance;
  }

  public static float getDistance(EdgeEffect edgeEffect) {
    if (android.os.Build.VERSION.SDK_INT >= 31) {
      return EdgeEffectCompat.Api31Impl.getDistance(edgeEffect);
    } else return 0.0F;
  }
}
