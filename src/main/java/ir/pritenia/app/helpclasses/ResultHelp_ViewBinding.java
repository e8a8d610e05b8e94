/*
 * Sets ResultHelp's send field to the result_sendToTeacher view. The view must be present and a
 * TextView, or the lookup throws.
 */
package ir.pritenia.app.helpclasses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class ResultHelp_ViewBinding implements Unbinder {
    public ResultHelp_ViewBinding(final ResultHelp target, View source) {
        target.send = Utils.findRequiredViewAsType(source, R.id.result_sendToTeacher, "field 'send'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
