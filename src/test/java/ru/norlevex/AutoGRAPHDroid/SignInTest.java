/*
 * Covers starting with stored credentials, signing in by hand, the demo account, and the failures
 * the sign-in screen handles. Most tests set up SignInActivity, fill the three fields with type,
 * click a button and follow the MainActivity it starts, then wait until the main list has rows.
 * Results are checked on screen and in the account, organization and settings services, which
 * ServiceLocator shares across activities, so the state outlives the screens that set it.
 */
package ru.norlevex.AutoGRAPHDroid;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.SignInActivity;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.fragments.MainMenuFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign in, demo, remember password, server version check. */
public class SignInTest extends AppTestBase {

    private static SignInActivity signInScreen() {
        // setup runs the full lifecycle, so the fields and buttons are ready to use.
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    /**
     * Fills the domain, login and password fields; an empty string leaves a field blank, as the
     * validation test needs.
     */
    private static void type(SignInActivity activity, String domainText, String login, String password) {
        ((EditText) activity.findViewById(R.id.domain_editText)).setText(domainText);
        ((EditText) activity.findViewById(R.id.login_editText)).setText(login);
        ((EditText) activity.findViewById(R.id.password_editText)).setText(password);
    }

    @Test
    public void startWithStoredCredentialsShowsOrganizationsAndCars() {
        storeCredentials("ivanov", "track2014", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first shown dialog is the loading progress; it must be hidden once the list has
        // rows.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(activity.getString(R.string.progress_loading_account_data), shadowOf(progress).getMessage());
        await(() -> list(activity) != null && list(activity).getCount() > 0);

        assertFalse(progress.isShowing());
        // The three organizations appear as navigation items; the first is selected and made
        // current.
        assertEquals(3, activity.getSupportActionBar().getNavigationItemCount());
        assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
        assertEquals("North Logistics", ServiceLocator.getOrganizationService().getCurrentOrganization().getName());
        List<String> rows = rows(list(activity));
        // The first organization's list has two rows: a group of three vehicles, then a single
        // vehicle.
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("TRUCKS|3"));
        assertTrue(rows.toString(), rows.get(1).startsWith("Toyota Camry"));
    }

    @Test
    public void signInWithTypedCredentialsReachesMainScreen() {
        SignInActivity activity = signInScreen();
        type(activity, domain, "ivanov", "track2014");
        activity.findViewById(R.id.signIn_button).performClick();

        MainActivity main = follow(activity, MainActivity.class);
        await(() -> list(main) != null && list(main).getCount() > 0);
        assertEquals("ivanov", ServiceLocator.getSettingsService().getLogin());
        assertEquals("Ivan Ivanov", ServiceLocator.getAccountService().getCurrentUser().getName());
    }

    @Test
    public void typedFieldsSurviveRecreationAndSignIn() {
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class).setup();
        type(screen.get(), domain, "ivanov", "track2014");
        // recreate rebuilds the activity, so the typed text must come back in the new instance,
        // whose button is clicked.
        screen.recreate();
        screen.get().findViewById(R.id.signIn_button).performClick();

        MainActivity main = follow(screen.get(), MainActivity.class);
        await(() -> list(main) != null && list(main).getCount() > 0);
        assertEquals("ivanov", ServiceLocator.getSettingsService().getLogin());
    }

    @Test
    public void accountOwningNoOrganizationShowsItsFirst() {
        // This account owns no organization, so the first one it can see becomes current.
        MainActivity activity = signedIn("sidorov", "guest2014");
        assertEquals("City Taxi", ServiceLocator.getOrganizationService().getCurrentOrganization().getName());
        assertTrue(rows(list(activity)).get(0).startsWith("NIGHT SHIFT"));
    }

    @Test
    public void emptyFieldShowsNotEnoughParameters() {
        SignInActivity activity = signInScreen();
        // An empty password alone blocks sign-in: a dialog appears and no activity starts.
        type(activity, domain, "ivanov", "");
        activity.findViewById(R.id.signIn_button).performClick();

        assertEquals(activity.getString(R.string.not_enought_parameters), message(shownDialog()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndSignsOut() {
        SignInActivity activity = signInScreen();
        type(activity, domain, "ivanov", "wrong");
        activity.findViewById(R.id.signIn_button).performClick();
        // MainActivity starts before the server rejects the password; the error appears there, and
        // confirming it returns to sign-in with no current user.
        MainActivity main = follow(activity, MainActivity.class);

        AlertDialog dialog = shownDialog();
        // The check ignores case and only looks for the word password.
        assertTrue(message(dialog), message(dialog).toLowerCase().contains("password"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(main, SignInActivity.class);
        assertNull(ServiceLocator.getAccountService().getCurrentUser());
    }

    @Test
    public void demoSignsInWithoutSavingCredentials() {
        SignInActivity activity = signInScreen();
        // The demo button uses no typed fields and leaves the stored login and password empty.
        activity.findViewById(R.id.signInDemo_button).performClick();
        MainActivity main = follow(activity, MainActivity.class);

        await(() -> list(main) != null && list(main).getCount() > 0);
        assertEquals("Demo user", ServiceLocator.getAccountService().getCurrentUser().getName());
        assertTrue(rows(list(main)).get(0).startsWith("NIGHT SHIFT"));
        assertEquals("", ServiceLocator.getSettingsService().getLogin());
        assertEquals("", ServiceLocator.getSettingsService().getPassword());
        // the demo is no signed-in account: the main menu offers to sign in
        ListView menu = ((MainMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.slide_menu)).getListView();
        // The demo menu starts with the accounts header and a sign-in entry instead of a user name
        // and sign out.
        assertEquals(Arrays.asList(main.getString(R.string.userAccounts), main.getString(R.string.signIn)),
                rows(menu).subList(0, 2));
    }

    @Test
    public void demoCredentialsTypedForAnotherServerSignInToTheDemoServer() {
        SignInActivity activity = signInScreen();
        // Although another address is typed, the demo login and password still lead to the demo
        // data.
        type(activity, "127.0.0.1:1", "demo", "demo");
        activity.findViewById(R.id.signIn_button).performClick();
        MainActivity main = follow(activity, MainActivity.class);

        await(() -> list(main) != null && list(main).getCount() > 0);
        assertTrue(rows(list(main)).get(0).startsWith("NIGHT SHIFT"));
    }

    @Test
    public void uncheckedRememberPasswordClearsStoredPasswordAfterLogin() {
        SignInActivity activity = signInScreen();
        CompoundButton remember = (CompoundButton) activity.findViewById(R.id.savePassword_compoundButton);
        // Each change of the checkbox is saved at once, as the settings service reads true and
        // then false.
        remember.setChecked(true);
        ISettingsService settings = ServiceLocator.getSettingsService();
        assertTrue(settings.getPasswordState());
        remember.setChecked(false);
        assertFalse(settings.getPasswordState());

        // With remember off, the stored password is cleared once sign-in completes, while the
        // login stays.
        storeCredentials("ivanov", "track2014", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> list(main) != null && list(main).getCount() > 0);
        assertEquals("", settings.getPassword());
        assertEquals("ivanov", settings.getLogin());
    }

    @Test
    public void oldServerVersionWarnsAndStillShowsAccount() {
        // This account's server reports an older version; a warning naming two versions is shown,
        // yet the account's data still loads.
        MainActivity activity = signedIn("petrov", "old2012");

        String warning = message(shownDialog());
        assertTrue(warning, warning.contains("2013.4.2.0") && warning.contains("2013.5.1.0"));
        assertTrue(rows(list(activity)).get(0).startsWith("Bus 5"));
    }
}
