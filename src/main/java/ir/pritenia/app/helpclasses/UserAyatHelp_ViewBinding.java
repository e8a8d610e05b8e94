/*
 * Fills UserAyatHelp's addAye with the TextIcon found under the given root, throwing if it is
 * absent; unbind clears nothing.
 */
package ir.pritenia.app.helpclasses;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;
import ir.pritenia.app.customViews.TextIcon;

public class UserAyatHelp_ViewBinding implements Unbinder {

    public UserAyatHelp_ViewBinding(UserAyatHelp userAyatHelp, View view) {
        // field binding:
        userAyatHelp.addAye = Utils.findRequiredViewAsType(view, R.id.userAyat_add, "field 'addAye'", TextIcon.class);
    }

    @Override
    public void unbind() {
    }
}
