/*
 * Empty base that the Referral classes extend, adding no state.
 */
package app.phoneverification.ui;

public abstract class ReferralType {}
