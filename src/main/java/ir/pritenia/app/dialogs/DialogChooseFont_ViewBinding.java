/*
 * Binds the views of DialogChooseFont: for each of the three font options the constructor binds
 * the row layout and its radio button with debounced click listeners and the sample text view
 * without one, then binds the choose button. Rows forward to font1_click to font3_click, which
 * delegate to the radio handlers, so tapping a row or its radio updates fontIndex the same way.
 * Every lookup uses findRequiredView or findRequiredViewAsType, which throw when the id is absent,
 * so a layout missing any of these ids makes show fail.
 */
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

public class DialogChooseFont_ViewBinding implements Unbinder {
    public DialogChooseFont_ViewBinding(final DialogChooseFont target, View source) {
        View view;
        // The row listener calls font1_click, which only delegates to rb_font1_click.
        view = Utils.findRequiredView(source, R.id.font1, "field 'font1' and method 'font1_click'");
        target.font1 = Utils.castView(view, R.id.font1, "field 'font1'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.font1_click();
            }
        });
        // The radio has its own listener, so a tap on it runs rb_font1_click directly; selectOnly
        // then clears the other two radios.
        view = Utils.findRequiredView(source, R.id.radioButton_font1, "field 'rb_font1' and method 'rb_font1_click'");
        target.rb_font1 = Utils.castView(view, R.id.radioButton_font1, "field 'rb_font1'", RadioButton.class);
        // DebouncingOnClickListener ignores clicks arriving before the main thread re-enables it
        // after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rb_font1_click();
            }
        });
        // Sample text views take no clicks; refreshFonts sets their typeface and text.
        target.txt_font1 = Utils.findRequiredViewAsType(source, R.id.text_font1, "field 'txt_font1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.font2, "field 'font2' and method 'font2_click'");
        target.font2 = Utils.castView(view, R.id.font2, "field 'font2'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.font2_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton_font2, "field 'rb_font2' and method 'rb_font2_click'");
        target.rb_font2 = Utils.castView(view, R.id.radioButton_font2, "field 'rb_font2'", RadioButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rb_font2_click();
            }
        });
        target.txt_font2 = Utils.findRequiredViewAsType(source, R.id.text_font2, "field 'txt_font2'", TextView.class);
        // Option 3 mirrors options 1 and 2: row and radio both end in rb_font3_click, which sets
        // fontIndex to 3.
        view = Utils.findRequiredView(source, R.id.font3, "field 'font3' and method 'font3_click'");
        target.font3 = Utils.castView(view, R.id.font3, "field 'font3'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.font3_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton_font3, "field 'rb_font3' and method 'rb_font3_click'");
        target.rb_font3 = Utils.castView(view, R.id.radioButton_font3, "field 'rb_font3'", RadioButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rb_font3_click();
            }
        });
        target.txt_font3 = Utils.findRequiredViewAsType(source, R.id.text_font3, "field 'txt_font3'", TextView.class);
        // choose is the only view whose handler saves the selection to preferences before
        // dismissing.
        view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose_click'");
        target.choose = Utils.castView(view, R.id.choose, "field 'choose'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose_click();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
