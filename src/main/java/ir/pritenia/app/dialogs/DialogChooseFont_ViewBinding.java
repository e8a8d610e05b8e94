package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

/**
 * Each font has a row and a radio button; both are clickable and lead to the same selection.
 */
public class DialogChooseFont_ViewBinding implements Unbinder {
    private DialogChooseFont target;

    private View viewFont1;

    private View viewRadioButton_font1;

    private View viewFont2;

    private View viewRadioButton_font2;

    private View viewFont3;

    private View viewRadioButton_font3;

    private View viewChoose;

    public DialogChooseFont_ViewBinding(final DialogChooseFont target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.font1, "field 'font1' and method 'font1_click'");
        target.font1 = Utils.castView(view, R.id.font1, "field 'font1'", LinearLayout.class);
        viewFont1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.font1_click();
            }
        });
        // The radio button gets its own handler, so tapping it selects it even though the row has
        // one too.
        view = Utils.findRequiredView(source, R.id.radioButton_font1, "field 'rb_font1' and method 'rb_font1_click'");
        target.rb_font1 = Utils.castView(view, R.id.radioButton_font1, "field 'rb_font1'", RadioButton.class);
        viewRadioButton_font1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rb_font1_click();
            }
        });
        // The sample text views are bound without handlers; refreshFonts fills them.
        target.txt_font1 = Utils.findRequiredViewAsType(source, R.id.text_font1, "field 'txt_font1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.font2, "field 'font2' and method 'font2_click'");
        target.font2 = Utils.castView(view, R.id.font2, "field 'font2'", LinearLayout.class);
        viewFont2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.font2_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton_font2, "field 'rb_font2' and method 'rb_font2_click'");
        target.rb_font2 = Utils.castView(view, R.id.radioButton_font2, "field 'rb_font2'", RadioButton.class);
        viewRadioButton_font2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rb_font2_click();
            }
        });
        target.txt_font2 = Utils.findRequiredViewAsType(source, R.id.text_font2, "field 'txt_font2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.font3, "field 'font3' and method 'font3_click'");
        target.font3 = Utils.castView(view, R.id.font3, "field 'font3'", LinearLayout.class);
        viewFont3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.font3_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton_font3, "field 'rb_font3' and method 'rb_font3_click'");
        target.rb_font3 = Utils.castView(view, R.id.radioButton_font3, "field 'rb_font3'", RadioButton.class);
        viewRadioButton_font3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rb_font3_click();
            }
        });
        target.txt_font3 = Utils.findRequiredViewAsType(source, R.id.text_font3, "field 'txt_font3'", TextView.class);
        // The confirm button is the only path that writes the chosen index to preferences.
        view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose_click'");
        target.choose = Utils.castView(view, R.id.choose, "field 'choose'", Button.class);
        viewChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose_click();
            }
        });
    }

    @Override
    public void unbind() {
        DialogChooseFont target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.font1 = null;
        target.rb_font1 = null;
        target.txt_font1 = null;
        target.font2 = null;
        target.rb_font2 = null;
        target.txt_font2 = null;
        target.font3 = null;
        target.rb_font3 = null;
        target.txt_font3 = null;
        target.choose = null;

        viewFont1.setOnClickListener(null);
        viewFont1 = null;

        viewRadioButton_font1.setOnClickListener(null);
        viewRadioButton_font1 = null;

        viewFont2.setOnClickListener(null);
        viewFont2 = null;

        viewRadioButton_font2.setOnClickListener(null);
        viewRadioButton_font2 = null;

        viewFont3.setOnClickListener(null);
        viewFont3 = null;

        viewRadioButton_font3.setOnClickListener(null);
        viewRadioButton_font3 = null;

        viewChoose.setOnClickListener(null);
        viewChoose = null;
    }
}
