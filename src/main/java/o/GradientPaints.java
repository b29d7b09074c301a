/*
 * Holds a path and paints for drawing, plus shared stop-position and color arrays for three- and
 * four-stop gradients. setColor splits a color into three values via ColorUtils.extractBits and
 * paints with the first.
 */
package o;

import android.graphics.Paint;
import android.graphics.Path;

public final class GradientPaints {
	public static final float[] threeStopPositions = new float[]{0.0f, 0.5f, 1.0f};
	/**
	 * The color arrays start as zeros and, being static, are shared by every instance.
	 */
	public static final int[] threeStopColors = new int[3];
	public static final float[] fourStopPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
	public static final int[] fourStopColors = new int[4];
	public final Path path;
	public Paint blankPaint;
	public final Paint colorPaint;
	public final Paint basePaint;
	public final Paint copyPaint;
	public int channelA;
	public int channelB;
	public int channelC;

	private GradientPaints(byte unused) {
		this.path = new Path();
		this.blankPaint = new Paint();
		this.colorPaint = new Paint();
		// 0xFF000000 is opaque black, giving the channels their starting values.
		this.setColor(-16777216);
		// Color 0 is fully transparent.
		this.blankPaint.setColor(0);
		// Flag 4 is Paint.DITHER_FLAG; copyPaint below copies these settings.
		this.basePaint = new Paint(4);
		this.basePaint.setStyle(Paint.Style.FILL);
		this.copyPaint = new Paint(this.basePaint);
	}

	public GradientPaints() {
		this((byte) 0);
	}

	public final void setColor(int baseColor) {
		this.channelA = ColorUtils.extractBits(baseColor, 68);
		this.channelB = ColorUtils.extractBits(baseColor, 20);
		this.channelC = ColorUtils.extractBits(baseColor, 0);
		this.colorPaint.setColor(this.channelA);
	}
}
