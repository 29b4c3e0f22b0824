/*
 * Builds LiveData of a PagedList from a KeyedDataSourceFactory keyed by the id, mapping each item
 * through VOTED_USER_ITEM_FACTORY. Pages hold 25 items, and the next page loads when the user is
 * within 2 items of the end.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.paging2.KeyedDataSourceFactory;

public final class PagedListViewModel extends ViewModel {
    public final LiveData pagedList;

    public PagedListViewModel(int id) {
        Integer key = id;
        KeyedDataSourceFactory sourceFactory = new KeyedDataSourceFactory();
        sourceFactory.key = key;
        DataSource.Factory factory = sourceFactory
                .map(FieldValidators.VOTED_USER_ITEM_FACTORY::invoke);
        PagedList.Config config = new PagedList.Config.Builder()
                .setPrefetchDistance(2)
                .setPageSize(25)
                .build();
        LivePagedListBuilder builder =
                new LivePagedListBuilder<>(factory, config);
        // build() creates the LiveData, and a new data source is made from the factory each time
        // the current one is invalidated.
        pagedList = builder.build();
    }
}
