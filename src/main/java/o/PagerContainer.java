/*
 * Hosts a ViewPager as its first child and forwards touches reaching its onTouchEvent to that
 * pager. Each event is shifted so the gesture appears to start at the container's center. Child
 * clipping is off so pager content drawn outside its bounds stays visible, and the container
 * redraws itself while the pager scrolls. onSizeChanged keeps center current, onTouchEvent records
 * the down point, and onPageScrollStateChanged sets the flag that onPageScrolled reads.
 */
package o;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
   private Point center;
   private Point downPoint;
   private boolean scrolling;
   private ViewPager viewPager;

   public PagerContainer(Context context) {
      super(context);
      this.scrolling = false;
      this.center = new Point();
      this.downPoint = new Point();
      this.setClipChildren(false);
   }

   public PagerContainer(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.scrolling = false;
      this.center = new Point();
      this.downPoint = new Point();
      this.setClipChildren(false);
   }

   public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.scrolling = false;
      this.center = new Point();
      this.downPoint = new Point();
      this.setClipChildren(false);
   }

   @Override
   protected void onFinishInflate() {
      try {
         // A first child that is not a ViewPager fails the cast, and a missing one fails the
         // listener call; both are rethrown as IllegalStateException.
         this.viewPager = (ViewPager)this.getChildAt(0);
         this.viewPager.setOnPageChangeListener(this);
      } catch (Exception e) {
         throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
      }
   }

   /**
    * Only the field is replaced; this container is attached as page change listener solely in
    * onFinishInflate.
    */
   public void setViewPager(ViewPager vp) {
      this.viewPager = vp;
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      this.center.x = w / 2;
      this.center.y = h / 2;
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      // Action 0 is ACTION_DOWN. The down point holds for the rest of the gesture, so a down at
      // (40,10) in a 200x100 container moves every event by (60,40).
      if (ev.getAction() == 0) {
         this.downPoint.x = (int)ev.getX();
         this.downPoint.y = (int)ev.getY();
      }

      // Shift the gesture so it starts at the container's center before handing it to the pager.
      ev.offsetLocation((float)(this.center.x - this.downPoint.x), (float)(this.center.y - this.downPoint.y));
      return this.viewPager.dispatchTouchEvent(ev);
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Redraws only while the pager is moving, so unclipped pages outside the pager are
      // repainted.
      if (this.scrolling) {
         this.invalidate();
      }

   }

   @Override
   public void onPageSelected(int position) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // State 0 is SCROLL_STATE_IDLE; any other state turns on redraws in onPageScrolled.
      this.scrolling = state != 0;
   }
}
