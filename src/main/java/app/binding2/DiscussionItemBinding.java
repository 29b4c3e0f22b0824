/*
 * Exposes a comment cell's avatar, badge, tagged content text, name and date views. It also
 * declares two bindable inputs, a Discussion and an AnonymousEmoji, which an implementing class
 * applies through setDiscussion and setEmoji. Callers get an instance from inflate, which has
 * DataBindingUtil build the binding for the cell_comment layout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.restful.pojo.AnonymousEmoji;
import com.obvadex.restful.pojo.Discussion;
import com.obvadex.util.ui.widget.TagableTextView;

public abstract class DiscussionItemBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @Bindable
  public Discussion mDiscussion;

  @Bindable
  public AnonymousEmoji mEmoji;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TagableTextView content;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  public DiscussionItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView avatar, ImageView badge, TagableTextView content, TextView nameText,
      TextView dateText) {
    super((Object) _bindingComponent, _root, 0);
    this.avatar = avatar;
    this.badge = badge;
    this.content = content;
    this.nameText = nameText;
    this.dateText = dateText;
  }

  public abstract void setDiscussion(@Nullable Discussion discussion);

  public abstract void setEmoji(@Nullable AnonymousEmoji emoji);

    /**
     * The generic result of DataBindingUtil.inflate is returned as DiscussionItemBinding, so the
     * binding made for cell_comment must be of this type. attachToRoot decides whether the
     * inflated view is added to root.
     */
    public static DiscussionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.cell_comment, root, attachToRoot);
    }
}
