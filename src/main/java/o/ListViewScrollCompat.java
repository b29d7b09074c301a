package o;

import android.view.View;
import android.widget.ListView;

/**
 * Provides ListView scrolling and scroll checks on every SDK level: from 19 it calls the built-in
 * methods, and below that it works them out from the visible children.
 */
public final class ListViewScrollCompat {
  static class Api19Impl {
    static boolean canScrollList(ListView listView, int direction)
    {
      return listView.canScrollList(direction);
    }
    static void scrollListBy(ListView listView, int y)
    {
      listView.scrollListBy(y);
    }
  }

  public static void scrollListBy(ListView listView, int y) {
    if (android.os.Build.VERSION.SDK_INT >= 19) {
        ListViewScrollCompat.Api19Impl.scrollListBy(listView, y);
    }else {
      // Before 19 it scrolls by moving the first visible row's top, e.g. a row at top 0 with y of
      // 30 is reselected at -30, shifting content up by 30 pixels.
      int firstPosition = listView.getFirstVisiblePosition();
      // -1 is ListView's invalid position, meaning no row is visible, so nothing is moved.
      if (firstPosition != -1) {
        View firstView = listView.getChildAt(0);
        if (firstView != null) {
          int newTop = firstView.getTop() - y;
          listView.setSelectionFromTop(firstPosition, newTop);
        }
      }
    }
  }

  public static boolean canScrollList(ListView listView, int direction) {
    if (android.os.Build.VERSION.SDK_INT >= 19) {
      return ListViewScrollCompat.Api19Impl.canScrollList(listView, direction);
    }else {
      int childCount = listView.getChildCount();
      // With no children it cannot scroll in either direction.
      if (childCount == 0) {
        return false;
      } else {
        int firstPosition = listView.getFirstVisiblePosition();
        if (direction > 0) {
          int lastBottom = listView.getChildAt(childCount - 1).getBottom();
          // Down is possible while rows exist past the visible ones, e.g. first 5 plus 10 children
          // against a count of 20, or while the last child reaches below the bottom padding.
          return (firstPosition + childCount < listView.getCount()) || (lastBottom > listView.getHeight() - listView.getListPaddingBottom());
        } else {
          int firstTop = listView.getChildAt(0).getTop();
          // Up is possible if rows sit above, or if the first child's top lies above the top
          // padding.
          return (firstPosition > 0) || (firstTop < listView.getListPaddingTop());
        }
      }
    }
  }
}
