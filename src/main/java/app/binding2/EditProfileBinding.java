/*
 * Abstract binding for a profile editing layout: it holds the cancel and save buttons, a divider,
 * the name input, an error text and an avatar image, plus a schema and a profile holder that
 * concrete subclasses set through the two abstract setters. The 0 passed to ViewDataBinding means
 * no observable fields are tracked.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema;

import app.ui.listeners.EditProfileViewHolder;

public abstract class EditProfileBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final Button cancelButton;

    public final Button saveButton;

    public final View divider;

    public final TextInputEditText nameInput;

    public final TextView errorText;

    public final ImageView avatarView;

    /**
     * Written by the concrete setSchema and setProfile; this field and profile stay null until
     * those setters run.
     */
    public EditProfileSchema schema;

    public EditProfileViewHolder profile;

    public EditProfileBinding(DataBindingComponent bindingComponent, View root, Button cancelButton, Button saveButton, View divider, TextInputEditText nameInput, TextView errorText, ImageView avatarView) {
        super((Object) bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.divider = divider;
        this.nameInput = nameInput;
        this.errorText = errorText;
        this.avatarView = avatarView;
    }

    public abstract void setSchema(EditProfileSchema schema);

    public abstract void setProfile(EditProfileViewHolder profile);
}
