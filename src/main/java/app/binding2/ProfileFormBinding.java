/*
 * Binds a small profile form to five plain variables: password visibility, two validity flags, an
 * email string and a name. Each setter stores its value, sets one dirty bit, notifies the property
 * and requests a rebind. executeBindings then pushes only the changed values into the text input,
 * the buttons, the layout foreground and the progress bar. No LiveData is observed, so every
 * update comes through setVariable or a setter, and the text watcher is attached only on a full
 * invalidation.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.obvadex.util.ui.widget.ProfileButton;

import app.listener.AfterTextChanged;
import app.util.CommonUtils;

public final class ProfileFormBinding extends ProfileInputBinding {
	@NonNull
	public final LinearLayout layout;

	@NonNull
	public final ProgressBar progressBar;

	// The form's names for the input widget's views (inputText, leadingButton, profileButton,
	// trailingButton).
	public final TextInputEditText nameInput;
	public final ImageButton nameClearButton;
	public final ProfileButton passwordToggle;
	public final ImageButton emailClearButton;

	/**
	 * Created with id 29 and attached to nameInput only under the full-invalidation bit 0x20, so
	 * rebinds caused by a setter never attach it again.
	 */
	@Nullable
	public final AfterTextChanged textWatcher = new AfterTextChanged(this, 29);
	/**
	 * Bits: 0x1 passwordVisible, 0x2 setNameValid, 0x4 setEmailValid, 0x8 email, 0x10 name, 0x20
	 * full invalidation. The starting -1 is replaced in the constructor.
	 */
	public long dirtyFlags = -1L;

	public ProfileFormBinding(@NonNull final View root,
	                          @NonNull final DataBindingComponent bindingComponent) {
		// Six tagged views and no id-only views, so no id table is passed.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
	}

	private ProfileFormBinding(final DataBindingComponent bindingComponent, final View root,
	                           final Object[] bindings) {
		// The superclass gets the four widget views from slots 2, 3, 1 and 4; the fields set below
		// refer to those same view objects.
		super(bindingComponent, root, (TextInputEditText) bindings[2], (ImageButton) bindings[3],
				(ProfileButton) bindings[1], (ImageButton) bindings[4]);
		this.nameInput = inputText;
		this.nameClearButton = leadingButton;
		this.passwordToggle = profileButton;
		this.emailClearButton = trailingButton;
		// Clears the tags that mapBindings used to find the views.
		this.nameInput.setTag(null);
		this.layout = ((LinearLayout) bindings[0]);
		this.layout.setTag(null);

		this.progressBar = ((ProgressBar) bindings[5]);
		this.progressBar.setTag(null);
		this.nameClearButton.setTag(null);
		this.passwordToggle.setTag(null);
		this.emailClearButton.setTag(null);
		setRootTag(root);

		// Makes the first pass bind every value and attach the text watcher.
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 0x20 is part of every mask that executeBindings tests, so assigning it alone
			// refreshes every view.
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// This binding observes no fields, so it never asks for a rebind here.
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		// Only these five ids belong to this form; any other id returns false.
		if (17 == variableId) {
			setPasswordVisible(((Boolean) variable));
		} else if (14 == variableId) {
			setNameValid(((Boolean) variable));
		} else if (15 == variableId) {
			setEmailValid(((Boolean) variable));
		} else if (4 == variableId) {
			setEmail(((String) variable));
		} else if (3 == variableId) {
			setName(((String) variable));
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setPasswordVisible(@Nullable final Boolean PasswordVisible) {
		this.passwordVisible = PasswordVisible;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public final void setNameValid(@Nullable final Boolean NameValid) {
		// Stores into emailValid with bit 0x2; executeBindings reads emailValid under mask 0x22,
		// so the field and the bit stay paired.
		this.emailValid = NameValid;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	public final void setEmailValid(@Nullable final Boolean EmailValid) {
		// Stores into nameValid with bit 0x4, which executeBindings reads under mask 0x24.
		this.nameValid = EmailValid;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	public final void setEmail(@Nullable final String Email) {
		// The text that the field itself sent back through the two-way binding comes back here
		// unchanged; notifying it again would send it round once more, every frame.
		if (Email != null && Email.equals(this.email)) return;
		// A null email always gets past the guard and causes a rebind, even when the stored email
		// is already null.
		this.email = Email;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	public final void setName(@Nullable final String Name) {
		this.name = Name;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so setter calls made during the pass set new bits for
		// the next rebind.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final Boolean PasswordVisible = this.passwordVisible;
		final Boolean EmailValid = this.emailValid;
		final Boolean NameValid = this.nameValid;
		final String Email = this.email;
		final String Name = this.name;
		boolean androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisible = false;
		int androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisibleViewGONEViewVISIBLE = 0;
		int androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisibleViewVISIBLEViewGONE = 0;
		Drawable androidxDatabindingViewDataBindingSafeUnboxBoxedNameValidLayoutGetContextGetDrawableRId = null;
		java.lang.String androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValidNameClearButtonGetResourcesGetStringRStringNameInputInvalid = null;

		boolean TextUtilsIsEmptyEmail = false;

		int androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValidViewVISIBLEViewGONE = 0;
		Drawable androidxDatabindingViewDataBindingSafeUnboxBoxedNameValidNameClearButtonGetContextGetDrawableRId = null;

		// A null passwordVisible unboxes to false. Bits 0x2200 and 0x1100 only record which branch
		// was taken.
		if ((dirtyFlags & 0x21L) != 0) {
			androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisible = ViewDataBinding.safeUnbox(
					PasswordVisible);

			if ((dirtyFlags & 0x21L) != 0) {
				if (androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisible) {
					dirtyFlags |= 0x2200L;
				} else {
					dirtyFlags |= 0x1100L;
				}
			}


			androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisibleViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisible ?
					View.GONE :
					View.VISIBLE;

			androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisibleViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisible ?
					View.VISIBLE :
					View.GONE;
		}

		// Reads the emailValid field: true picks drawable 2131231421 for the layout foreground and
		// hides nameClearButton; false or null picks 2131231422 and shows it.
		if ((dirtyFlags & 0x22L) != 0) {
			final boolean androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValid = ViewDataBinding.safeUnbox(
					EmailValid);

			if ((dirtyFlags & 0x22L) != 0) {
				if (androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValid) {
					dirtyFlags |= 0x80800L;
				} else {
					dirtyFlags |= 0x40400L;
				}
			}

			androidxDatabindingViewDataBindingSafeUnboxBoxedNameValidLayoutGetContextGetDrawableRId = androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValid ? AppCompatResources.getDrawable(
					layout.getContext(), 2131231421) : AppCompatResources.getDrawable(
					layout.getContext(), 2131231422);

			androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValidViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValid ?
					View.GONE :
					View.VISIBLE;
		}

		// Reads the nameValid field, which picks both the icon (2131231204 or 2131231198) and the
		// tooltip string (2132017331 or 2132017330) of nameClearButton.
		if ((dirtyFlags & 0x24L) != 0) {
			final boolean androidxDatabindingViewDataBindingSafeUnboxBoxedNameValid = ViewDataBinding.safeUnbox(
					NameValid);

			if ((dirtyFlags & 0x24L) != 0) {
				if (androidxDatabindingViewDataBindingSafeUnboxBoxedNameValid) {
					dirtyFlags |= 0x8080L;
				} else {
					dirtyFlags |= 0x4040L;
				}
			}

			androidxDatabindingViewDataBindingSafeUnboxBoxedNameValidNameClearButtonGetContextGetDrawableRId = androidxDatabindingViewDataBindingSafeUnboxBoxedNameValid ? AppCompatResources.getDrawable(
					nameClearButton.getContext(), 2131231204) : AppCompatResources.getDrawable(
					nameClearButton.getContext(), 2131231198);
			androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValidNameClearButtonGetResourcesGetStringRStringNameInputInvalid = nameClearButton.getResources().getString(
					androidxDatabindingViewDataBindingSafeUnboxBoxedNameValid ? 2132017331 : 2132017330);
		}

		if ((dirtyFlags & 0x28L) != 0) {
			// Despite its name, this is true when the email is non-empty; 0x20000 marks that case,
			// and only then is the trimmed length computed.
			TextUtilsIsEmptyEmail = ((!TextUtils.isEmpty(Email)));

			if ((dirtyFlags & 0x28L) != 0) {
				if (TextUtilsIsEmptyEmail) {
					dirtyFlags |= 0x20000L;
				} else {
					dirtyFlags |= 0x10000L;
				}
			}
		}

		int androidxDatabindingViewDataBindingSafeUnboxBoxedStatusGetViewStateRootListEmailInputTextLayoutRStringEmailInputHelperTextEmailInputError = ((dirtyFlags & 0x20000L) != 0) ?
				TextUtils.getTrimmedLength(Email) : 0;

		// Example: null or "" gives false, "   " has trimmed length 0 and gives false, " a " has
		// trimmed length 1 and gives true.
		boolean TextUtilsIsEmptyEmailEmailClearButtonIsEnabled = ((dirtyFlags & 0x28L) != 0) ?
				TextUtilsIsEmptyEmail ?
						(androidxDatabindingViewDataBindingSafeUnboxBoxedStatusGetViewStateRootListEmailInputTextLayoutRStringEmailInputHelperTextEmailInputError) > 0 : false : false;
		if ((dirtyFlags & 0x28L) != 0) {
			// The email text goes into nameInput, and emailClearButton is enabled only for email
			// text that is not just whitespace.
			TextViewBindingAdapter.setText(this.nameInput, Email);
			this.emailClearButton.setEnabled(TextUtilsIsEmptyEmailEmailClearButtonIsEnabled);
		}
		if ((dirtyFlags & 0x20L) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.nameInput,
					(androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) (null),
					(androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) (null),
					(androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) (null), textWatcher);
		}
		if ((dirtyFlags & 0x22L) != 0) {

			// View.setForeground on a non-FrameLayout view exists only from API 23, so older
			// devices keep the layout without a foreground.
			if (ViewDataBinding.getBuildSdkInt() >= 23) {
				layout.setForeground(
						androidxDatabindingViewDataBindingSafeUnboxBoxedNameValidLayoutGetContextGetDrawableRId);
			}
			this.nameClearButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValidViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x21L) != 0) {

			// passwordVisible true enables and shows the progress bar and hides emailClearButton;
			// false or null does the opposite.
			this.progressBar.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisible);
			this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisibleViewVISIBLEViewGONE);
			this.emailClearButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBoxedPasswordVisibleViewGONEViewVISIBLE);
		}
		if ((dirtyFlags & 0x24L) != 0) {

			ImageViewBindingAdapter.setImageDrawable(this.nameClearButton,
					androidxDatabindingViewDataBindingSafeUnboxBoxedNameValidNameClearButtonGetContextGetDrawableRId);
			// setTooltipText exists only from API 26; older devices show the icon without a
			// tooltip.
			if (ViewDataBinding.getBuildSdkInt() >= 26) {
				this.nameClearButton.setTooltipText(
						androidxDatabindingViewDataBindingSafeUnboxBoxedEmailValidNameClearButtonGetResourcesGetStringRStringNameInputInvalid);
			}
		}
		// Runs for a name change or a full invalidation, and passes no placeholder drawable.
		if ((dirtyFlags & 0x30L) != 0) {

			CommonUtils.setCircularImage(this.passwordToggle, Name,
					(Drawable) (null));
		}
	}

}
