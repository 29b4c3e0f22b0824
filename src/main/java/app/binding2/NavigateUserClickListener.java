/*
 * Click listener that opens a user profile. It reads the user name from viewHolder's question item
 * and navigates to a fixed destination, passing the name under the key "username".
 */
package app.binding2;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import app.explore.questions.QuestionViewHolder;

public final class NavigateUserClickListener implements android.view.View.OnClickListener {
    public QuestionViewHolder viewHolder;
    public final int mode;

    public NavigateUserClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Every mode takes the same path.
        switch (mode) {
            case 0:
                onOpenProfile(view);
                return;
            default:
                onOpenProfile(view);
                return;
        }
    }

    private void onOpenProfile(android.view.View v) {
        // viewHolder must be set before a click, because it is dereferenced directly.
        String username = this.viewHolder.questionItem.userName;
        Bundle b = new Bundle();
        b.putString("username", username);
        Navigation.findNavController(v).navigate(2131362544, b);
    }
}
