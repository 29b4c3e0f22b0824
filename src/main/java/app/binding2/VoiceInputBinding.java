/*
 * Holds one VoiceInputQuestionView with no bindable variables, and offers inflate to build this
 * binding from the cell_campaign_voice_input_question layout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView;

public abstract class VoiceInputBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final VoiceInputQuestionView voiceInput;

  public VoiceInputBinding(DataBindingComponent _bindingComponent, View _root,
      VoiceInputQuestionView voiceInput) {
    super((Object) _bindingComponent, _root, 0);
    this.voiceInput = voiceInput;
  }

  /**
   * DataBindingUtil's generic result is returned as VoiceInputBinding, so the binding for that
   * layout must be of this type; attachToRoot chooses whether the view joins root.
   */
  public static VoiceInputBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.cell_campaign_voice_input_question, root, attachToRoot);
  }
}
