/*
 * Abstract binding for a discussion entry. It holds the emoji image, message and name views, which
 * are fixed at construction, and the discussion, emoji and hidden variables. A subclass assigns
 * those variables through the three abstract setters and turns them into view updates.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.restful.pojo.AnonymousEmoji;
import com.obvadex.restful.pojo.Discussion;
import com.obvadex.util.ui.widget.TagableTextView;

public abstract class DiscussionBinding extends ViewDataBinding {
    public final ImageView emojiView;
    public final TagableTextView messageView;
    public final TextView nameView;
    public Discussion mDiscussion;
    public AnonymousEmoji mEmoji;
    public Boolean mHidden;

    public DiscussionBinding(DataBindingComponent component, View view, ImageView emojiView, TagableTextView messageView, TextView nameView) {
        // The trailing 0 tells ViewDataBinding that this binding tracks no observable fields, so
        // changes reach the views only through the setters.
        super((Object) component, view, 0);
        this.emojiView = emojiView;
        this.messageView = messageView;
        this.nameView = nameView;
    }

    public abstract void setDiscussion(Discussion discussion);

    public abstract void setEmoji(AnonymousEmoji anonymousEmoji);

    public abstract void setHidden(Boolean bool);
}
