/*
 * Holds seven LiveData holders for voting state, each created empty together with the view model.
 * Their raw types accept any value, so observers must cast what they read.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class VoteViewModel extends ViewModel {
   public final MutableLiveData voteResult = new MutableLiveData();
   public final MutableLiveData submitStatus = new MutableLiveData();
   public final MutableLiveData mediaUri = new MutableLiveData();
   public final MutableLiveData errorMessage;
   public final MutableLiveData isVoted;
   public final MutableLiveData selectedAnswer;
   public final MutableLiveData progress;

   public VoteViewModel() {
      this.errorMessage = new MutableLiveData();
      this.isVoted = new MutableLiveData();
      this.selectedAnswer = new MutableLiveData();
      this.progress = new MutableLiveData();
   }
}
