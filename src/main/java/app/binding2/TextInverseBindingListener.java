/*
 * Copies text typed into one of five inputs of a RegisterPhoneVerifyFragmentBinding back into the
 * matching MutableLiveData of its PhoneVerifyViewModel, the view-to-model half of a two-way text
 * binding. fieldIndex, fixed at construction, picks the input and the LiveData.
 */
package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.PhoneVerifyViewModel;

public final class TextInverseBindingListener implements InverseBindingListener {
	public final RegisterPhoneVerifyFragmentBinding binding;
	public final int fieldIndex;

	public TextInverseBindingListener(final RegisterPhoneVerifyFragmentBinding binding, final int fieldIndex) {
		this.fieldIndex = fieldIndex;
		this.binding = binding;
	}

	@Override
		public final void onChange() {
			// Each case reads the view's current text as a String and writes it with setValue,
			// which LiveData requires on the main thread. A missing view model or LiveData drops
			// the text without error.
			switch(this.fieldIndex) {
				case 0: {
					RegisterPhoneVerifyFragmentBinding binding = this.binding;
					String text = TextViewBindingAdapter.getTextString(binding.mboundView10);
					PhoneVerifyViewModel viewModel = binding.verifyViewModel;
					if(viewModel != null) {
						MutableLiveData state = viewModel.firstInput;
						if(state != null) {
							state.setValue(text);
						}
					}
					break;
				}
				case 1: {
					RegisterPhoneVerifyFragmentBinding binding = this.binding;
					String text = TextViewBindingAdapter.getTextString(binding.mboundView11);
					PhoneVerifyViewModel viewModel = binding.verifyViewModel;
					if(viewModel != null) {
						MutableLiveData state = viewModel.secondInput;
						if(state != null) {
							state.setValue(text);
						}
					}
					break;
				}
				case 2: {
					RegisterPhoneVerifyFragmentBinding binding = this.binding;
					String text = TextViewBindingAdapter.getTextString(binding.mboundView12);
					PhoneVerifyViewModel viewModel = binding.verifyViewModel;
					if(viewModel != null) {
						MutableLiveData state = viewModel.thirdInput;
						if(state != null) {
							state.setValue(text);
						}
					}
					break;
				}
				case 3: {
					RegisterPhoneVerifyFragmentBinding binding = this.binding;
					String text = TextViewBindingAdapter.getTextString(binding.mboundView13);
					PhoneVerifyViewModel viewModel = binding.verifyViewModel;
					if(viewModel != null) {
						MutableLiveData state = viewModel.fourthInput;
						if(state != null) {
							state.setValue(text);
						}
					}
					break;
				}
				// Takes index 4 and every index outside 0 to 3, so any other value writes to
				// fifthInput.
				default: {
					RegisterPhoneVerifyFragmentBinding binding = this.binding;
					String text = TextViewBindingAdapter.getTextString(binding.mboundView14);
					PhoneVerifyViewModel viewModel = binding.verifyViewModel;
					if(viewModel != null) {
						MutableLiveData state = viewModel.fifthInput;
						if(state != null) {
							state.setValue(text);
						}
					}
				}
			}

		}
}
