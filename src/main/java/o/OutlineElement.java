/*
 * Outline entry with final fields for a title, colour, text style, optional action, description,
 * checked flag and child entries, so entries nest into a tree. The Builder holds defaults of
 * black, normal style, unchecked, no action, no description and no children. Equality, hashing and
 * the string form use only title, colour, style and action, so entries that differ only in
 * description, checked state or children compare equal.
 */
package o;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ik;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OutlineElement {

    public final Action action;

    public final String title;

    public final int color;

    public final int style;

    public final String description;

    public final boolean checked;

    /**
     * Child entries of the same type, which is what lets outlines nest to any depth.
     */
    public final List<OutlineElement> children;

    public static final class Builder {

        public String title;

        public int color = Color.BLACK;

        public int style = Typeface.NORMAL;

        public boolean checked = false;

        public Action action = null;

        public String description = null;

        /**
         * Shared immutable empty list: adding to it throws UnsupportedOperationException, so
         * assign a new list instead of filling this one.
         */
        public List<OutlineElement> children = Collections.emptyList();

        public Builder(@NonNull String pageLabel) {
            ik.a((Object) pageLabel, "title");
            title = pageLabel;
        }
    }

    // The trailing byte only sets this constructor apart from the private one.
    public OutlineElement(String s, int color, int style, boolean checked, Action action, String description, List<OutlineElement> list, byte b) {
        this(s, color, style, checked, action, description, list);

    }

    private OutlineElement(String pageLabel, int color, int style, boolean checked, Action action, String description, List<OutlineElement> children) {

        title = pageLabel;

        this.color = color;

        this.style = style;

        // The list is stored as given, not copied, so later changes to the caller's list show
        // through children.
        this.children = children;

        this.action = action;


        this.description = description;

        this.checked = checked;

    }


    /**
     * Checks colour and style first as cheap int comparisons, then action and title with
     * null-tolerant Objects.equals; description, checked and children are ignored, which keeps
     * equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OutlineElement)) {
            return false;
        }

        OutlineElement outlineElement = (OutlineElement) obj;

        if (color != outlineElement.color) {
            return false;
        }

        if (style != outlineElement.style) {
            return false;
        }

        if (!Objects.equals(action, outlineElement.action)) {
            return false;
        }

        return Objects.equals(title, outlineElement.title);
    }

    /**
     * Combines title, colour, style and action with the multiply-by-31 scheme, a null action
     * adding 0. Example: title hash 5, colour 0, style 1, no action gives ((5*31+0)*31+1)*31+0 =
     * 148986.
     */
    @Override
    public int hashCode() {
        int result = title.hashCode();

        result = 31 * result + color;

        result = 31 * result + style;

        result = 31 * result + (action != null ? action.hashCode() : 0);

        return result;
    }


    /**
     * Prints only action, title, colour and style, the same fields equals compares.
     */
    @Override
    public String toString() {
        return "OutlineElement{"

               + "action=" + action

               + ", title='" + title + '\''

               + ", color=" + color

               + ", style=" + style

               + '}';
    }
}
