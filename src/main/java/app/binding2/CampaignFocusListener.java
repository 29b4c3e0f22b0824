/*
 * Focus-change callback that passes each focus event, with the view and its new focus state, to
 * the campaign details fragment's background focus handler.
 */
package app.binding2;

import android.view.View;

import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment;

public final class CampaignFocusListener implements View.OnFocusChangeListener {
  public final int kind;
  /**
   * Must be assigned before the first focus event, because onFocusChange dereferences it without a
   * null check.
   */
  public CampaignDetailsFragment fragment;

  public CampaignFocusListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    switch (kind) {
      case 0:
        fragment.onBackgroundFocusChanged(v, hasFocus);
        break;
      default:
        fragment.onBackgroundFocusChanged(v, hasFocus);
        break;
    }
  }
}
