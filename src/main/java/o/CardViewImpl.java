package o;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Operations a card renderer performs on a card reached through its delegate: set it up with the
 * starting color, radius, elevation and maximum elevation, then read or change those values and
 * recompute padding and shadow. Each call except releaseResources takes the delegate, so one
 * implementation can serve many cards.
 */
public interface CardViewImpl {
  void setMaxElevation(CardViewDelegate cardView, float maxElevation);

  void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

  float getRadius(CardViewDelegate cardView);

  float getMaxElevation(CardViewDelegate cardView);

  void initializeStatic(CardViewDelegate cardView);

  void setRadius(CardViewDelegate cardView, float radius);

  void updatePadding(CardViewDelegate cardView);

  float getElevation(CardViewDelegate cardView);

  void setElevation(CardViewDelegate cardView, float elevation);

  void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

  float getContentPadding(CardViewDelegate cardView);

  void releaseResources();

  void recalculateShadow(CardViewDelegate cardView);

  float getBorderWidth(CardViewDelegate cardView);

  ColorStateList getBackgroundColor(CardViewDelegate cardView);
}
