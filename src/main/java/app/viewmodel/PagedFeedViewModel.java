/*
 * Exposes a paged feed built by a Pager from the FEED_SOURCE factory. cachedIn ties the flow to
 * viewModelScope, so loaded pages are shared across re-collection and dropped when the view model
 * is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class PagedFeedViewModel extends ViewModel {
    public final Flow pagedFlow;

    public PagedFeedViewModel() {
        CoroutineScope scope =
                ViewModelKt.getViewModelScope(this);
        // page size 25; prefetch distance and initial load size equal to the page size, placeholders enabled
        PagingConfig config = new PagingConfig(
                25,
                25,
                true,
                25
        );
        // A null initial key lets the paging source start from its own default position.
        Pager pager = new Pager(config, null, PagingSourceFactories.FEED_SOURCE);
        this.pagedFlow = CachedPagingDataKt.cachedIn(pager.getFlow(), scope);
    }
}
