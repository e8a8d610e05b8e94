/*
 * Shows the invitation code and invitation counts and lets the user share an invite message.
 * ButterKnife.bind in onCreate fills the view fields and wires the share and close taps. Every
 * onResume shows the progress bar and calls loadInvites, which asks the server through a new
 * ServerApi and hands the reply to inviteCallback. The callback hides the progress bar, then
 * either copies values out of G.invitationInfo into the text views or shows the server's message
 * in a snackbar over parent.
 */
package ir.pritenia.app.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;

public class InviteActivity extends AppCompatActivity {
    RelativeLayout parent;
    TextView toolbarTitle;
    TextView close;
    TextView sendCode;
    TextView sendLink;
    TextView inviteCode;
    RecyclerView recyclerView;
    TextView totalCountInvitation;
    TextView countAccepted;
    TextView countAye;
    ServerApi inviteLoader;
    ProgressBar progressBar;


    /**
     * Runs after a server request. On success it reads the values from G.invitationInfo rather than
     * from content, so the request must have stored them there first.
     */
    ResultCallback inviteCallback = new ResultCallback() {
        @Override
        public void onResult(String content, boolean result) {
            // Hidden before the branch, so the spinner stops on both success and failure.
            progressBar.setVisibility(View.GONE);
            if (result){
                inviteCode.setText(G.invitationInfo.getInvitationCode());
                // The total is purchased plus waiting: with 3 purchased and 2 waiting this shows
                // 5. Appending "" turns the number into text, because an int passed to setText is
                // taken as a resource id.
                totalCountInvitation.setText((G.invitationInfo.getPurchasedCount()+G.invitationInfo.getWaitingForPurchaseCount())+"");
                countAccepted.setText(G.invitationInfo.getPurchasedCount()+"");
                countAye.setText(G.invitationInfo.getAyehCount()+"");
            }else {
                // An empty message leaves the screen with no error notice at all.
                if (!content.isEmpty())
                    G.showErrorSnackbar(parent,getApplicationContext(),content);
            }
        }
    };


    public void loadInvites(){
        // A new ServerApi is built on every call and replaces inviteLoader; its reply arrives
        // through inviteCallback.
        inviteLoader = new ServerApi(getApplicationContext(),inviteCallback);
        inviteLoader.getPurchaseInformation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Must run before toolbarTitle is used, because the view fields stay null until the
        // binding has filled them.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        toolbarTitle.setText(R.string.inviteact_title);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the code and counts are fetched again every time.
        progressBar.setVisibility(View.VISIBLE);
        loadInvites();
    }

    public void sendCode_click(){
        // The shared code is whatever inviteCode shows at this moment, so before the first
        // successful load it is the layout's initial text.
        G.shareText("با سلام، نرم افزار اندرویدی جعبه لایتنر حفظ قرآن العادیات رو من نصب کرده ام. شما هم نصب کنید و با کد دعوت "+inviteCode.getText().toString()+"، تعداد 50 آیه مهمان من باشید\n www.quran-leitner.example",getApplicationContext());
    }

    public void sendLink_click(){
        G.shareText("با کلیک روی لینک زیر و ثبت نام در جعبه لایتنر اندرویدی حفظ قرآن العادیات، 20 آیه هدیه بگیرید\n" + "لینک مورد نظر",getApplicationContext());
    }

    public void toolbarClose_click(){
        finish();
    }


}
