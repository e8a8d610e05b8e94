/*
 * Lets the user pick one of three asset fonts and saves the choice as the int preference
 * "userTypeface" in the default shared preferences. show reads the stored value (default 1),
 * inflates and binds the layout, and refreshFonts renders one sample text in each font and checks
 * the radio for the stored choice. Row and radio taps run selectOnly and update fontIndex; only
 * choose writes it, so back dismisses without saving.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.helper.DatabaseHelper;

public class DialogChooseFont {

    Dialog dialog;

    LinearLayout font1;
    LinearLayout font2;
    LinearLayout font3;
    RadioButton rb_font1;
    RadioButton rb_font2;
    RadioButton rb_font3;
    TextView txt_font1;
    TextView txt_font2;
    TextView txt_font3;
    Button choose;
    /**
     * Editor on the same default preferences that prefs reads, so a saved choice is read back on
     * the next show.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    /**
     * Selected font option (1 to 3), stored as "userTypeface".
     */
    int fontIndex;

    Context context;

    public void choose_click() {
        // apply updates the in-memory preferences at once and writes to disk asynchronously; this
        // is the only place the choice is persisted.
        prefsEditor.putInt("userTypeface", fontIndex);
        prefsEditor.apply();
        dialog.dismiss();
    }

    /**
     * Tapping anywhere on a row behaves exactly like tapping its radio button.
     */
    public void font1_click() {
        rb_font1_click();
    }

    public void font2_click() {
        rb_font2_click();
    }

    public void font3_click() {
        rb_font3_click();
    }

    public void rb_font1_click() {
        selectOnly(rb_font1, rb_font2, rb_font3);
        fontIndex = 1;
    }

    public void rb_font2_click() {
        selectOnly(rb_font2, rb_font1, rb_font3);
        fontIndex = 2;
    }

    public void rb_font3_click() {
        selectOnly(rb_font3, rb_font1, rb_font2);
        fontIndex = 3;
    }

    public void show(Context context, Activity activity) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read before binding so refreshFonts can check the matching radio; a stored value outside
        // 1 to 3 matches no case there, so the radios keep their layout state and choose would
        // save the value back unchanged.
        fontIndex = prefs.getInt("userTypeface", 1);
        prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        final LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_dialog_choose_font, null);
        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        refreshFonts();

        dialog.show();
        // Returning true consumes every key; back dismisses without saving, since only
        // choose_click writes the preference.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogChooseFont.this.dialog.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Checks selected and clears the other two, so after each call exactly one of the three is
     * checked.
     */
    public void selectOnly(RadioButton selected, RadioButton not1, RadioButton not2) {
        selected.setChecked(true);
        if (not1.isChecked())
            not1.setChecked(false);
        if (not2.isChecked())
            not2.setChecked(false);
    }

    public void refreshFonts() {
        // The sample text is getSuraName() of the record that getNextJoinedRecord(0) returns; a
        // new DatabaseHelper is created on every refresh.
        DatabaseHelper db = new DatabaseHelper(context);
        String text = db.getNextJoinedRecord(0).getSuraName();
        // Each label shows the sample in the font of its option, in the order 1 to 3.
        txt_font1.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf"));
        txt_font2.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/uthman.ttf"));
        txt_font3.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Moshaf.ttf"));

        txt_font1.setText(text);
        txt_font2.setText(text);
        txt_font3.setText(text);

        // Example: a stored 2 runs rb_font2_click, checking the second radio and leaving fontIndex
        // at 2.
        switch (fontIndex) {
            case 1:
                rb_font1_click();
                break;
            case 2:
                rb_font2_click();
                break;
            case 3:
                rb_font3_click();
                break;
        }
    }
}
