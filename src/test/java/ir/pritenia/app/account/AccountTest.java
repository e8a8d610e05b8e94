/*
 * Drives the account screens from the launcher as a user would. AppRun starts and follows
 * activities, and until idles the main looper while the server replacement's answers arrive. The
 * register and forgotten-password screens add one fragment per step, so top is called again after
 * every step to reach the newest one. Accounts are made either on the server only, through the
 * http helper, or on the device through AppRun.register. Each outcome is checked in the app's
 * database, in G.userId and, where it matters, through a direct HTTP call to the server
 * replacement.
 */
package ir.pritenia.app.account;

import static ir.pritenia.app.AppRun.drawer;
import static ir.pritenia.app.AppRun.snackbar;
import static ir.pritenia.app.AppRun.text;
import static ir.pritenia.app.AppRun.until;
import static ir.pritenia.app.AppRun.welcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.AboutUsActivity;
import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.ForgetPassActivity;
import ir.pritenia.app.activities.LoginActivity;
import ir.pritenia.app.activities.MainActivity;
import ir.pritenia.app.activities.RegisterActivity;
import ir.pritenia.app.activities.SignUp2Activity;
import ir.pritenia.app.activities.SignUp3Activity;
import ir.pritenia.app.activities.StartActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.NotificationDraft;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs, each driven through the screens from the app's start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    @Test
    public void registrationRunsFromTheMainScreenToTheHomeScreen() throws Exception {
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_register));
        FragmentActivity register = AppRun.follow(main, RegisterActivity.class).get();

        // top is re-read on every use because each step adds its fragment over the last one, so a
        // view held from an earlier step would belong to a hidden fragment.
        type(top(register), R.id.mobileFrg_mobile, "09121110001");
        AppRun.click(top(register).findViewById(R.id.mobileFrg_next));
        // The activation step appears only after the server has answered the mobile, and that
        // answer is handled on the main looper, so the test waits for the step's code field.
        until(() -> top(register).findViewById(R.id.activationFrg_code) != null);

        // The server replacement keeps the code it issued for each mobile, so the test reads it
        // there instead of from a message.
        type(top(register), R.id.activationFrg_code, AppRun.server.activationCode("09121110001"));
        AppRun.click(top(register).findViewById(R.id.activationFrg_next));
        until(() -> top(register).findViewById(R.id.invFrg_code) != null);

        // The invitation code is left empty; next with an empty code moves straight to the
        // password step.
        AppRun.click(top(register).findViewById(R.id.invFrg_next));
        type(top(register), R.id.passFrg_pass, "secret1");
        type(top(register), R.id.passFrg_rePass, "secret1");
        AppRun.click(top(register).findViewById(R.id.passFrg_next));
        // peek leaves the intent in place, so follow can still take it and check that it names the
        // home screen.
        until(() -> shadowOf(register).peekNextStartedActivity() != null);

        AppRun.follow(register, ChooseMainActivity.class);
        DatabaseHelper db = new DatabaseHelper(register);
        assertEquals("09121110001", db.getLastUser().getMobile());
        assertEquals("09121110001", G.userId);
        // A single token row shows that registration also logged the user in.
        assertEquals(1, db.getTableCount(G.tokenTable));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheRightOneLogsIn() throws Exception {
        // The account exists only on the server, so the device's database holds no user and the
        // login has to fetch everything.
        account("09121110002");
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_login));
        Activity login = AppRun.follow(main, LoginActivity.class).get();

        type(login, R.id.login_mobile, "09121110002");
        type(login, R.id.login_pass, "wrong12");
        AppRun.click(login.findViewById(R.id.login_next));
        // until keeps idling until the server's wrong-password message shows in a snackbar, and
        // the login screen must not move on.
        until(() -> snackbar(login).contains("رمز عبور نادرست است"));
        assertNull(shadowOf(login).peekNextStartedActivity());

        // The same screen is reused: only the password field is retyped, and the mobile stays as
        // typed.
        type(login, R.id.login_pass, "secret1");
        AppRun.click(login.findViewById(R.id.login_next));
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        AppRun.follow(login, ChooseMainActivity.class);
        assertEquals("09121110002", G.userId);
        assertEquals(1, new DatabaseHelper(login).getTableCount(G.tokenTable));
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughTheCodeAndLogsIn() throws Exception {
        account("09121110003");
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_login));
        Activity login = AppRun.follow(main, LoginActivity.class).get();
        AppRun.click(login.findViewById(R.id.login_forgetPass)); // no mobile yet
        // No until is needed here, because the empty-mobile check shows its snackbar during the
        // click's own idle, before any server call.
        assertTrue(snackbar(login).contains("لطفا شماره همراه خود را وارد کنید"));
        type(login, R.id.login_mobile, "09121110003");
        AppRun.click(login.findViewById(R.id.login_forgetPass));
        // The forgotten-password screen starts only after the server has answered, so the test
        // waits for the start.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        FragmentActivity forget = AppRun.follow(login, ForgetPassActivity.class).get();

        // ForgetPassActivity begins at the activation step, since the code was requested from the
        // login screen.
        type(top(forget), R.id.activationFrg_code, AppRun.server.activationCode("09121110003"));
        AppRun.click(top(forget).findViewById(R.id.activationFrg_next));
        // A correct code leads to the password step; the forgotten-password flow has no invitation
        // step.
        until(() -> top(forget).findViewById(R.id.passFrg_pass) != null);
        type(top(forget), R.id.passFrg_pass, "newpass1");
        type(top(forget), R.id.passFrg_rePass, "newpass1");
        AppRun.click(top(forget).findViewById(R.id.passFrg_next));
        until(() -> shadowOf(forget).peekNextStartedActivity() != null);

        // This flow ends on StartActivity, not on ChooseMainActivity as login and registration do.
        AppRun.follow(forget, StartActivity.class);
        assertEquals("09121110003", G.userId);
        assertEquals(1, new DatabaseHelper(forget).getTableCount(G.tokenTable));
        // The new password is checked on the server itself: GetUserInformation with mobile and
        // password must report Success as true in its envelope.
        assertTrue(http("POST", "/api/Account/GetUserInformation",
                "{\"Mobile\":\"09121110003\",\"Password\":\"newpass1\"}", null).get("Success").getAsBoolean());
    }

    /** Logged in with the mobile typed in Persian digits, as a Persian keyboard gives them. */
    @Test
    public void theProfileAndTheTeachersMobileAreSavedOnTheDeviceAndTheServer() throws Exception {
        account("09121110004");
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_login));
        Activity login = AppRun.follow(main, LoginActivity.class).get();
        type(login, R.id.login_mobile, "۰۹۱۲۱۱۱۰۰۰۴");
        type(login, R.id.login_pass, "secret1");
        AppRun.click(login.findViewById(R.id.login_next));
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The Persian-digit mobile must log in as the account made with ASCII digits, and the
        // later checks read the ASCII form back.
        Activity home = AppRun.follow(login, ChooseMainActivity.class).get();

        drawer(home, R.id.nav_profile);
        Activity profile = AppRun.follow(home, SignUp2Activity.class).get();
        // The profile screen loads the profile from the server behind its progress bar, so input
        // starts only after the bar is hidden.
        until(() -> profile.findViewById(R.id.signUp2_progressBar).getVisibility() != View.VISIBLE);
        AppRun.click(profile.findViewById(R.id.signUp2_next)); // nothing filled in
        // Checked without until, because the missing-fields snackbar comes from a local check
        // during the click's idle.
        assertTrue(snackbar(profile).contains("جنسیت و نام و نام خانوادگی"));
        type(profile, R.id.signUp2_name, "Ali");
        type(profile, R.id.signUp2_family, "Rezaei");
        type(profile, R.id.signUp2_nationalCode, "0012345678");
        // Choosing the female option is what makes the stored gender 2 in both checks below.
        AppRun.click(profile.findViewById(R.id.signUp2_female));
        AppRun.click(profile.findViewById(R.id.signUp2_next));
        until(() -> shadowOf(profile).peekNextStartedActivity() != null);

        Activity teacher = AppRun.follow(profile, SignUp3Activity.class).get();
        type(teacher, R.id.signUp3_mobile, "09121119999");
        AppRun.click(teacher.findViewById(R.id.signUp3_register));
        until(() -> shadowOf(teacher).peekNextStartedActivity() != null);
        AppRun.follow(teacher, StartActivity.class);

        NotificationDraft user = new DatabaseHelper(teacher).getLastUser();
        // The expected string joins five values: name, family, national code, gender 2 for the
        // female option and the teacher's mobile typed on the next screen.
        assertEquals("Ali Rezaei 0012345678 2 09121119999", user.getFirstName() + " " + user.getLastName() + " "
                + user.getNationalCode() + " " + user.getGender() + " " + user.getTeacherMobile());
        // The server's copy is read with the token the app stored, so both the device and the
        // server must hold the same five values, the teacher's mobile under TutorMobileNumber.
        JsonObject account = http("GET", "/api/Account/GetUserProfileForMobile", null,
                new DatabaseHelper(teacher).getSettingKey()).getAsJsonObject("Data");
        assertEquals("Ali Rezaei 0012345678 2 09121119999", account.get("FirstName").getAsString() + " "
                + account.get("LastName").getAsString() + " " + account.get("NationalCode").getAsString() + " "
                + account.get("Gender").getAsInt() + " " + account.get("TutorMobileNumber").getAsString());
    }

    @Test
    public void theProfileScreensShowWhatTheServerHolds() throws Exception {
        // register leaves the user logged in on the device, so the launch below goes to the home
        // screen without the login screen.
        AppRun.register("09121110007");
        Activity home = AppRun.follow(welcome(AppRun.launch()), ChooseMainActivity.class).get();
        String token = new DatabaseHelper(home).getSettingKey();
        // The profile and the teacher's mobile are set on the server only, so the screens can show
        // them only by loading them from there.
        http("POST", "/api/Student/UpdateUserProfile",
                "{\"FirstName\":\"Sara\",\"LastName\":\"Ahmadi\",\"Gender\":2,\"NationalCode\":\"0098765432\"}", token);
        http("POST", "/api/Student/RequestTutor", "{\"TutorMobile\":\"09121118888\"}", token);

        drawer(home, R.id.nav_profile);
        Activity profile = AppRun.follow(home, SignUp2Activity.class).get();
        until(() -> profile.findViewById(R.id.signUp2_progressBar).getVisibility() != View.VISIBLE);
        // The three fields are filled from the server's profile once the progress bar has gone.
        assertEquals("Sara Ahmadi 0098765432", text(profile, R.id.signUp2_name) + " "
                + text(profile, R.id.signUp2_family) + " " + text(profile, R.id.signUp2_nationalCode));
        // Next is pressed with the loaded values unchanged, which is enough to pass the profile
        // check and reach the teacher screen.
        AppRun.click(profile.findViewById(R.id.signUp2_next));
        until(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Activity teacher = AppRun.follow(profile, SignUp3Activity.class).get();
        // The teacher screen shows the mobile requested through RequestTutor.
        assertEquals("09121118888", text(teacher, R.id.signUp3_mobile));
    }

    @Test
    public void logOutFromTheDrawerThenTheNextStartStaysOnTheMainScreen() throws Exception {
        AppRun.register("09121110005");
        Activity main = welcome(AppRun.launch());
        Activity home = AppRun.follow(main, ChooseMainActivity.class).get(); // auto-login with the stored token

        // Logging out returns to the main screen and deletes the stored token.
        drawer(home, R.id.nav_exit);
        AppRun.follow(home, MainActivity.class);
        assertEquals(0, new DatabaseHelper(home).getTableCount(G.tokenTable));

        // The app state survives within the test, so this second launch is not a first run.
        Activity again = AppRun.launch();
        // The guest button is visible right after launch, unlike the null seen on a first run, so
        // the welcome pages are not started again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.main_guest).getVisibility());
        // With no token left there is no automatic login, and nothing is started.
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void aboutUsStartsThePhoneTelegramAndWebActions() throws Exception {
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.support));
        Activity about = AppRun.follow(main, AboutUsActivity.class).get();

        AppRun.click(about.findViewById(R.id.aboutUs_phone));
        // getNextStartedActivity removes the intent it returns, so each of the three checks reads
        // the intent of its own click.
        Intent dial = shadowOf(about).getNextStartedActivity();
        // The dial intent must carry the support number as a tel: URI.
        assertEquals(Intent.ACTION_DIAL + " tel:03500000000", dial.getAction() + " " + dial.getData());
        AppRun.click(about.findViewById(R.id.aboutUs_TelSupp));
        Intent telegram = shadowOf(about).getNextStartedActivity();
        // The messenger button must target a specific package with its link as the data.
        assertEquals("https://t.me/example_support org.telegram.messenger", telegram.getData() + " " + telegram.getPackage());
        AppRun.click(about.findViewById(R.id.aboutUs_WebSupp));
        Intent web = shadowOf(about).getNextStartedActivity();
        // The web button opens the support site through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " http://support.quranreview.example", web.getAction() + " " + web.getData());
    }

    @Test
    public void theRegistrationStepsCheckTheirInput() throws Exception {
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_register));
        FragmentActivity register = AppRun.follow(main, RegisterActivity.class).get();

        AppRun.click(top(register).findViewById(R.id.mobileFrg_next)); // no mobile
        // The empty mobile is refused with a dialog, and the wizard stays on the mobile step.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(top(register).findViewById(R.id.mobileFrg_mobile));
        // It is dismissed so that the next getLatestDialog finds the dialog of the next error and
        // not this one.
        ShadowDialog.getLatestDialog().dismiss();

        type(top(register), R.id.mobileFrg_mobile, "09121110006");
        AppRun.click(top(register).findViewById(R.id.mobileFrg_next));
        until(() -> top(register).findViewById(R.id.activationFrg_code) != null);
        type(top(register), R.id.activationFrg_code, "1234"); // not 5 characters
        AppRun.click(top(register).findViewById(R.id.activationFrg_next));
        // A code of the wrong length is refused locally with a dialog and sends nothing to the
        // server.
        Dialog codeError = ShadowDialog.getLatestDialog();
        assertTrue(codeError.isShowing());
        codeError.dismiss();
        TextView counter = top(register).findViewById(R.id.activation_counter);
        String before = counter.getText().toString();
        // The counter's text must keep changing after the error, which shows the error did not
        // stop the resend countdown.
        until(() -> !counter.getText().toString().equals(before)); // the resend countdown goes on

        type(top(register), R.id.activationFrg_code, AppRun.server.activationCode("09121110006"));
        AppRun.click(top(register).findViewById(R.id.activationFrg_next));
        until(() -> top(register).findViewById(R.id.invFrg_code) != null);
        // The server replacement knows no such invitation code and answers with an error message,
        // which the snackbar shows.
        type(top(register), R.id.invFrg_code, "NOSUCH");
        AppRun.click(top(register).findViewById(R.id.invFrg_next));
        until(() -> snackbar(register).contains("کد معرف معتبر نیست"));
        // An emptied code then moves on without a server check, so the password step is reached
        // within the click and no until is needed.
        type(top(register), R.id.invFrg_code, "");
        AppRun.click(top(register).findViewById(R.id.invFrg_next));

        // Five characters are one short of the minimum of six, so the password step refuses it
        // locally.
        type(top(register), R.id.passFrg_pass, "12345");
        type(top(register), R.id.passFrg_rePass, "12345");
        AppRun.click(top(register).findViewById(R.id.passFrg_next));
        assertTrue(snackbar(register).contains("کلمه عبور وارده کمتر از 6 کاراکتر است"));
        // Passwords that differ are refused even though each one is long enough.
        type(top(register), R.id.passFrg_pass, "secret1");
        type(top(register), R.id.passFrg_rePass, "secret2");
        AppRun.click(top(register).findViewById(R.id.passFrg_next));
        assertTrue(snackbar(register).contains("تکرار کلمه عبور با کلمه عبور متفاوت است"));
        // After every refusal the wizard has started no activity.
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    // ---- helpers

    /** An account made on the server only (as from another device), with the password "secret1". */
    static void account(String mobile) throws Exception {
        // The activation code must be requested first, because registration sends the code the
        // server issued for this mobile.
        http("POST", "/api/Account/RequestActivationCodeForNewUser", "{\"Mobile\":\"" + mobile + "\"}", null);
        http("POST", "/api/Account/RegisterWithInvitationCode", "{\"Mobile\":\"" + mobile + "\",\"Password\":\"secret1\","
                + "\"ConfirmPassword\":\"secret1\",\"InvitationCode\":\"\",\"ActivatingCode\":\""
                + AppRun.server.activationCode(mobile) + "\"}", null);
    }

    /** A call to the server replacement from outside the app, answered in its envelope. */
    static JsonObject http(String method, String path, String body, String token) throws Exception {
        // The helper bypasses the app, so the tests can seed or read the server's state
        // independently of the screens.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token is sent in the bearer form; a null token makes an anonymous call.
        if (token != null)
            c.setRequestProperty("Authorization", "bearer " + token);
        if (body != null) {
            // The body is written only when given, so the GET calls carry no body.
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, so a refused call fails the test instead
        // of returning an envelope.
        try (InputStream in = c.getInputStream()) {
            // The whole answer must be one JSON object, the envelope with Success and Data that
            // the callers read.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The view of the wizard step on top (steps are added over each other). */
    static View top(FragmentActivity activity) {
        // The fragments are listed in the order they were added, so the last one is the step on
        // top; an activity without fragments would throw here.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    static void type(Activity activity, int id, String text) {
        // Searches the whole window, so an id that is present in several fragments resolves to the
        // first match in the view tree.
        type(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * The view is cast to TextView, which covers the EditText fields; an id missing from the tree
     * fails with a NullPointerException.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
