/*
 * Binds the shop list and its parent layout into the activity's fields through ButterKnife's
 * required lookups on the source view, so a missing ID or a view of the wrong type fails during
 * binding; no click handlers are attached.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class MyketTestActivity_ViewBinding implements Unbinder {

    public MyketTestActivity_ViewBinding(MyketTestActivity target, View source) {


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recycle, "field 'recyclerView'", RecyclerView.class);
        target.shop_parent = Utils.findRequiredViewAsType(source, R.id.shop_parent, "field 'shop_parent'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
    }
}
