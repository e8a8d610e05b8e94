/*
 * Shows a non-cancelable dialog about how many questions can be asked, or a given message in its
 * place. show records the callback, count and message, inflates and binds the layout, then
 * updateMessage picks the text and buttons before the dialog appears. Start dismisses and reports
 * ("", true); close and change only dismiss.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;

public class DialogTestNumber {

  ResultCallback listener;
  Dialog dialog;
  String message;
  TextView close;
  TextView title;
  TextView text;
  Button start;
  Button change;
  int questionCount;

  public void closeClick() {
    dialog.dismiss();
  }

  public void updateClick() {
    dialog.dismiss();
    listener.onResult("", true);
  }

  public void noClick() {
    dialog.dismiss();
  }

  public void show(Context context, Activity act, ResultCallback listen, int count, String msg) {
    listener = listen;
    questionCount = count;
    message = msg;
    dialog = new Dialog(act);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);

    LayoutInflater li = (LayoutInflater) act.getApplicationContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = li.inflate(R.layout.layout_testnumber_dialog, null);
    dialog.setContentView(view);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    ButterKnife.bind(this, view);
    updateMessage();
    dialog.show();
  }

  /**
   * msg must be non-null, because isEmpty is called on it. With "" and count 0, the start button
   * is hidden and a fixed notice is shown. With "" and count 12, the text embeds 12 and start
   * stays visible. Any other message replaces the text, hides start and relabels change.
   */
  public void updateMessage() {

    if (message.isEmpty()) {
      if (questionCount == 0) {
        start.setVisibility(View.GONE);
        text.setText("از محدوده و تنظیمات انتخابی امکان طرح سوال وجود ندارد.");
      } else {
        text.setText(
            "از محدوده انتخابی فقط می شود " + questionCount + " سوال مطرح کرد. آیا ادامه می دهید؟");
      }
    } else {
      change.setText("متوجه شدم");
      start.setVisibility(View.GONE);
      text.setText(message);
    }
  }
}
