/*
 * Singleton predicate that is true only for campaigns whose status is STARTED.
 */
package app.question.callbacks

import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignStatus

object StartedCampaignFilter : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return (p as Campaign).status == CampaignStatus.STARTED
    }
}
