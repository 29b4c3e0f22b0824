package common

/** Receiver of the choice made in the shared rank view (RankView.listener). */
interface RankListener
