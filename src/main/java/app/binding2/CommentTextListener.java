package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.QuestionDetailViewModel;

/**
 * Inverse listener that copies the email typed into the included emptyState binding back into
 * viewState.resultMediator.
 */
public final class CommentTextListener implements InverseBindingListener {
      public final CommentBindingImpl mBindingComponent;

      public CommentTextListener(CommentBindingImpl viewBinding) {
              mBindingComponent = viewBinding;
      }

      @Override
      public final void onChange() {
            // Push the text of the included field back into the view state
            AbstractTagListBinding binding = mBindingComponent;
            java.lang.String emptyStateEmailGet = binding.composeEmptyState.email;
            QuestionDetailViewModel viewState = binding.mViewState;
            // If the view state or its email LiveData is null, the typed value is dropped.
            if (viewState != null) {
                MutableLiveData viewStateEmail = viewState.resultMediator;
                if (viewStateEmail != null) {
                    viewStateEmail.setValue(emptyStateEmailGet);
                }
            }
      }
}
