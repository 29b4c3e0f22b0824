/*
 * Backs a bank account form from the given UserBankInfo. The constructor marks the account
 * incomplete when the saved account is empty or the info is flagged first. It then clears the
 * error message and derives selectedBank from errorMessage through a mapping function. saveStatus
 * and isLoading start with no value.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.obvadex.ui.wallet.item.UserBankInfo;

public final class BankAccountViewModel extends ViewModel {
   public final MediatorLiveData<Boolean> accountIncomplete;
   public final UserBankInfo bankInfo;
   public final MediatorLiveData<String> errorMessage;
   public final LiveData<String> selectedBank;
   public final MediatorLiveData<String> selectedBankLabel;
   public final MediatorLiveData<Object> saveStatus = new MediatorLiveData<>();
   public final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();

   public BankAccountViewModel(UserBankInfo bankInfo) {
      this.bankInfo = bankInfo;
      this.accountIncomplete = new MediatorLiveData<>();
      this.errorMessage = new MediatorLiveData<>();
      this.selectedBankLabel = new MediatorLiveData<>();
      // TextUtils.isEmpty treats null as empty, so a null account also counts as incomplete.
      // bankInfo itself must not be null, because its getters are called here.
      this.accountIncomplete.setValue(TextUtils.isEmpty(bankInfo.getAccount()) || bankInfo.isFirst());
      this.errorMessage.setValue(null);
      this.selectedBank = Transformations.map(this.errorMessage, new BankAccountFunctions(this, 0));
   }
}
