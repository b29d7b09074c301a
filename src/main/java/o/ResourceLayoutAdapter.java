/*
 * A CursorAdapter that builds each row by inflating a layout resource id. The constructor uses the
 * same layout for normal rows and for dropdown rows, and leaves binding data to subclasses.
 */
package o;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class ResourceLayoutAdapter extends CursorAdapter {
  private int dropDownLayout; private LayoutInflater inflater; private int layout;

  @Deprecated
  public ResourceLayoutAdapter(Context context, int layout, Cursor c) {
    // Passing true requests the deprecated auto-requery behaviour of CursorAdapter.
    super(context, c, true);
    this.layout = layout;
    this.dropDownLayout = layout;
    this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
  }

  @Override
  public View newDropDownView(Context context, Cursor cursor, ViewGroup viewGroup) {
    // attachToRoot is false, so the parent only supplies layout params and the adapter's list
    // attaches the returned view.
    return this.inflater.inflate(this.dropDownLayout, viewGroup, false);
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
    return this.inflater.inflate(this.layout, viewGroup, false);
  }
}
