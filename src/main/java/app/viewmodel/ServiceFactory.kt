/*
 * Returns a new paging source on each call: kind 0 a BlockListPagingSource, 1 a
 * CampaignPagingSource, any other a ListPagingSource; the companion shares one factory per kind.
 */
package app.viewmodel

import app.paging.BlockListPagingSource
import app.paging2.CampaignPagingSource
import app.paging3.ListPagingSource

class ServiceFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> BlockListPagingSource()
            1 -> CampaignPagingSource()
            else -> ListPagingSource()
        }

    companion object {
        val factoryZero = ServiceFactory(0)
        val factoryOne = ServiceFactory(1)
        val factoryTwo = ServiceFactory(2)
    }
}
