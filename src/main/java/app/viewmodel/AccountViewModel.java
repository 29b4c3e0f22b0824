/*
 * ViewModel holding two plain mutable strings, a bio and a nickname, with no LiveData behind them.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AccountViewModel extends ViewModel {
    public String bio;
    public String nickname;
}
