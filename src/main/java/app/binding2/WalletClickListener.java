package app.binding2;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.obvadex.restful.pojo.CountrySetting;
import com.obvadex.restful.pojo.Wallet;
import com.obvadex.ui.wallet.MainWalletFragment;

import app.viewmodel.WalletViewModel2;
import app.wallet.nav.WalletRecordsDirections;
import app.wallet.nav.WalletToWithdrawAction;

/**
 * The wallet screen's two buttons: kind 0 opens the wallet records, kind 1 the withdraw screen,
 * both with the loaded wallet and the country setting. Before the wallet has loaded, a click does
 * nothing.
 */
public final class WalletClickListener implements View.OnClickListener {
    public final int kind;
    public MainWalletFragment target;

    public WalletClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WalletViewModel2 viewModel = target.getViewModel();
        Wallet wallet = viewModel != null ? viewModel.getBalanceData().getValue() : null;
        CountrySetting countrySetting = viewModel != null ? viewModel.getCountrySetting() : null;
        if (wallet == null || countrySetting == null) {
            return;
        }
        NavDirections directions = kind == 0
                ? new WalletRecordsDirections(wallet, countrySetting)
                : new WalletToWithdrawAction(wallet, countrySetting);
        NavHostFragment.findNavController(target).navigate(directions);
    }
}
