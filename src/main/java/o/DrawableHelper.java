/*
 * Static pass-through helpers, grouped by subject in nested classes, each forwarding its arguments
 * to one platform call on Resources, ObjectAnimator, Drawable or TypedArray and returning that
 * call's result unchanged; none keeps state.
 */
package o;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Thin static wrappers around resource, animator and drawable platform calls.
 */
public final class DrawableHelper {

	public static class ResourcesHelper {
		/**
		 * The platform call fills outValue in place with the resource's value for the given
		 * density, and resolveRefs controls whether references are followed.
		 */
		public static void loadValueForDensity(Resources resources, int id, int density, TypedValue outValue, boolean resolveRefs) {
			resources.getValueForDensity(id, density, outValue, resolveRefs);
		}

	}

	public static class AnimatorHelper {

		/**
		 * With auto-cancel on, starting this animator cancels running animators on the same target
		 * and properties.
		 */
		public static void setAutoCancel(ObjectAnimator objectAnimator, boolean isAutoCancel) {
			objectAnimator.setAutoCancel(isAutoCancel);
		}

	}

	public static class DrawableInflater {

		public static void inflate(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
			drawable.inflate(r, parser, attrs, theme);
		}

		public static int changingConfigurations(TypedArray typedArray) {
			return typedArray.getChangingConfigurations();
		}

		/**
		 * Parser and XML exceptions from the platform call propagate to the caller unchanged.
		 */
		public static Drawable createFromXmlInner(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
			return Drawable.createFromXmlInner(r, parser, attrs, theme);
		}

	}

}
