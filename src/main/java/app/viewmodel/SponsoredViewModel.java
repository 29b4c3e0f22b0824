/*
 * Holds sponsored-item data in plain fields and a sponsoredState mediator, which LoadingObserver
 * sets true while a Result is loading.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.obvadex.ui.common.item.SponsoredInfoItem;

import java.util.List;

public final class SponsoredViewModel extends ViewModel {
    public final MediatorLiveData sponsoredState = new MediatorLiveData();
    public SponsoredInfoItem sponsoredItem;
    public List sponsoredList;
    public boolean isSponsored;
}
