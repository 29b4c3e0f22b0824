/*
 * Bundles wallet summary strings for display; only the completed-campaigns value may be null.
 */
package wallet.model

data class WalletDisplayInfo(val completedCampaigns: String?,
                              val totalRewards: String,
                              val pendings: String)
