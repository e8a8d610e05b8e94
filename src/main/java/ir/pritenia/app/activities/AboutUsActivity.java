/*
 * Shows the about screen: a version label plus rows that hand off to the phone dialer, a messenger
 * app or the browser. ButterKnife.bind in onCreate fills the view fields and routes each row's
 * click to one of the no-argument handlers below. Because of that, the fields stay package-private
 * and the handlers keep their exact names and signatures. Each handler builds one Intent and
 * catches a failure to start it. Instead of crashing it shows a toast, and the dial and web
 * handlers also write a Crashlytics log line.
 */
package ir.pritenia.app.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.helper.G;

public class AboutUsActivity extends AppCompatActivity {

    /**
     * The binding class in this package assigns these views directly, so they must not be private.
     * They stay null until ButterKnife.bind runs in onCreate.
     */
    TextView phone_support ;

    TextView telegram_support ;

    TextView web_support ;

    TextView telegram_adiyat ;

    TextView web_adiyat ;

    /**
     * The only bound view this class writes to; onCreate fills it with the version text.
     */
    TextView version ;

    TextView close ;

    LinearLayout supportMan;

    LinearLayout supportWoman;

    public void close_click()
    {
        finish();
    }

    public void man_supp_click() {
        String phoneNum = "tel:09000000001";
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex)
        {
            // When no app can handle the dial intent, startActivity throws
            // ActivityNotFoundException, and this branch turns that into a short toast plus a log
            // entry.
            Toast.makeText(getApplicationContext(),"خطایی رخ داده", Toast.LENGTH_SHORT).show();
            Crashlytics.log("aboutUs_phone_supp_click "+ex.getMessage());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because binding looks up every view by id in this
        // content and throws if one is missing.
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        // show vertically
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When the base URL contains "alapi", the label gets a different prefix plus the literal
        // "release" before the version name. Otherwise it shows only the plain prefix and the
        // version name.
        if (G.apiBaseUrl.contains("alapi"))
            version.setText(" نسخه تست "+"release"+G.getVersionName());
        else
            version.setText(" نسخه "+G.getVersionName());

    }

    public void phone_supp_click()
    {
        String phoneNum = "tel:03500000000";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex)
        {
            Toast.makeText(getApplicationContext(),"خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
            Crashlytics.log("aboutUs_phone_supp_click "+ex.getMessage());

        }
    }

    // open telegram page
    public void telegram_adiyat_click()
    {
        try {
            Intent telegram_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
            // setPackage limits the view intent to that one messenger package, so there is no
            // browser fallback. When the app is absent, startActivity throws and the catch shows
            // the not-found toast.
            telegram_intent.setPackage("org.telegram.messenger");
            startActivity(telegram_intent);
        }catch (Exception e)
        {
            Toast.makeText(this,"برنامه مورد نظر در گوشی یافت نشد",Toast.LENGTH_LONG).show();
        }
    }


    public void telegram_supp_click() {
        try {
            Intent telegram_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_support"));
            telegram_intent.setPackage("org.telegram.messenger");
            startActivity(telegram_intent);
        }catch (Exception e)
        {
            Toast.makeText(this,"برنامه مورد نظر در گوشی یافت نشد",Toast.LENGTH_LONG).show();
        }
    }


    // open Web page
    public void web_adiyat_click()
    {
        try
        {
            String url = "http://" +getResources().getString(R.string.aboutUs_web_adiyat);
            Intent web_intent = new Intent(Intent.ACTION_VIEW);
            web_intent.setData(Uri.parse(url));
            startActivity(web_intent);
        }
        catch (Exception e)
        {
            // Unlike web_supp_click, this path also calls G.sendErrorReport before the Crashlytics
            // log and toast.
            G.sendErrorReport(this,"AboutUsAct-web_adiyat_click", e.getMessage(), "");
            Crashlytics.log(" AboutUsAct-web_adiyat_click : " + e.getMessage());
            Toast.makeText(this,"مشکلی در باز شدن صفحه پیش آمده",Toast.LENGTH_LONG).show();
        }
    }


    // open Web page
    public void web_supp_click()
    {
        try
        {
            String url = "http://" +getResources().getString(R.string.aboutUs_web_support);
            Intent web_intent = new Intent(Intent.ACTION_VIEW);
            web_intent.setData(Uri.parse(url));
            startActivity(web_intent);
        }catch (Exception e)
        {
            Crashlytics.log(" AboutUsAct-web_adiyat_click : " + e.getMessage());
            Toast.makeText(this,"مشکلی در باز شدن صفحه پیش آمده",Toast.LENGTH_LONG).show();
        }
    }

    public void woman_supp_click()
    {
        String phoneNum = "tel:09000000002";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex)
        {
            Toast.makeText(getApplicationContext(),"خطایی رخ داده", Toast.LENGTH_SHORT).show();
            Crashlytics.log("aboutUs_phone_supp_click "+ex.getMessage());

        }
    }

}
