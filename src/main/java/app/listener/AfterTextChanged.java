package app.listener;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ProfileFormBinding;

/**
 * Two-way text binding of the profile form. Kind 29: the text typed into the input becomes the
 * form's email variable, which the including binding then copies into its view model.
 */
public final class AfterTextChanged implements InverseBindingListener {
	public final ProfileFormBinding binding;
	public final int kind;

	public AfterTextChanged(ProfileFormBinding binding, int kind) {
		this.binding = binding;
		this.kind = kind;
	}

	@Override
	public final void onChange() {
		switch (kind) {
			case 29:
				binding.setEmail(TextViewBindingAdapter.getTextString(binding.inputText));
				break;
		}
	}
}
