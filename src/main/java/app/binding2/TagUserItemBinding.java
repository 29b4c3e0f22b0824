/*
 * Abstract data-binding holder for a tag-user list row with an avatar and a name, bound to a
 * UserProfileData and the adapter's ViewHolder. The static inflate builds the list_tag_user layout
 * through DataBindingUtil, and the inferred cast holds only if that layout's binding extends this
 * class.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.home.adapter.TagUserAdapter;

public abstract class TagUserItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final ImageView avatarView;

  public final TextView nameText;

  public UserProfileData profile;

  public TagUserAdapter.ViewHolder viewHolder;

  public TagUserItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView avatarView, TextView nameText) {
    // No observed fields, so profile changes reach the row only through setProfile.
    super((Object) _bindingComponent, _root, 0);
    this.avatarView = avatarView;
    this.nameText = nameText;
  }

  public abstract void setProfile(UserProfileData profile);

  public abstract void setViewHolder(TagUserAdapter.ViewHolder viewHolder);

  public static TagUserItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.list_tag_user, root, attachToRoot);
  }
}
