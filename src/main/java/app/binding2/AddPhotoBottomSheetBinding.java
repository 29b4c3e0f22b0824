/*
 * Abstract data binding for a sheet of four photo-option text views. Its bindable dialogFragment
 * is set through setDialogFragment, and the concrete subclass wires it into the views.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ui.dialogFragment.AddPhotoBottomDialogFragment;

public abstract class AddPhotoBottomSheetBinding extends ViewDataBinding {
    public final TextView takePhotoButton;
    public final TextView choosePhotoButton;
    public final TextView removeButton;
    public final TextView defaultAvatarButton;

    @Bindable
    public AddPhotoBottomDialogFragment dialogFragment;

    public AddPhotoBottomSheetBinding(DataBindingComponent component, View view, TextView takePhotoButton, TextView choosePhotoButton, TextView removeButton, TextView defaultAvatarButton) {
        // A count of zero means this binding registers no local observable fields of its own.
        super((Object) component, view, 0);
        this.takePhotoButton = takePhotoButton;
        this.choosePhotoButton = choosePhotoButton;
        this.removeButton = removeButton;
        this.defaultAvatarButton = defaultAvatarButton;
    }

    /**
     * Implementations store the fragment, which may be null, and schedule a rebind.
     */
    public abstract void setDialogFragment(@Nullable AddPhotoBottomDialogFragment dialogFragment);
}
