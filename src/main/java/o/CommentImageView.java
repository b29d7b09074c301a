package o;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image attached to a social feed comment.
 */
public class CommentImageView extends AppCompatImageView {
    public CommentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
