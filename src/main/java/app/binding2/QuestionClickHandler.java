/*
 * Routes a view click to the QuestionViewHolder2 in handler by the action code fixed at
 * construction. Codes 0 and 2 open the creator profile, and 1 or any other code shows the title
 * details.
 */
package app.binding2;

import android.view.View;

import app.explore.questions.QuestionViewHolder2;

public final class QuestionClickHandler implements View.OnClickListener {
    public final int action;
    public QuestionViewHolder2 handler;

    public QuestionClickHandler(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                handler.openCreatorProfile(view);
                return;
            case 1:
                handler.showTitleDetails(view);
                return;
            case 2:
                handler.openCreatorProfile(view);
                return;
            default:
                handler.showTitleDetails(view);
                return;
        }
    }
}
