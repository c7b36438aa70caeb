/*
 * Login screen that turns the entered credentials, or a demo user, into a start of the main
 * screen. onActivityCreated looks up the fields and buttons, fills login and domain from settings
 * and attaches the sign-in, demo and remember-password listeners, each of which receives this
 * fragment. submitForm checks that all three fields are filled and either shows an error dialog or
 * builds a User; signInWith takes an already built User. Both end in signIn, which saves
 * credentials only for non-demo users and starts MainActivity. The views are only assigned in
 * onActivityCreated, so submitForm may only run after it.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.DemoUser;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.User;
import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;

import unnamed.SignInClickListener;
import unnamed.DemoLoginClickListener;
import unnamed.RememberPasswordListener;

public class SignInFragment extends SherlockFragment
{
    private ISettingsService settingsService;
    private EditText loginField;
    private EditText passwordField;
    private EditText domainField;
    private Button signInButton;
    private Button demoButton;
    private CompoundButton savePasswordCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps the view references and settings service across activity
        // recreation.
        setRetainInstance(true);

        ActionBar actionBar = getSherlockActivity().getSupportActionBar();
        actionBar.setTitle(R.string.logining);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        settingsService = ServiceLocator.getSettingsService();
        // Views are found through the activity, which works because the fragment's inflated view
        // is already attached by onActivityCreated.
        this.loginField = (EditText) getSherlockActivity().findViewById(R.id.login_editText);
        this.passwordField = (EditText) getSherlockActivity().findViewById(R.id.password_editText);
        this.domainField = (EditText) getSherlockActivity().findViewById(R.id.domain_editText);
        this.signInButton = (Button) getSherlockActivity().findViewById(R.id.signIn_button);
        this.demoButton = (Button) getSherlockActivity().findViewById(R.id.signInDemo_button);

        // Black text is forced only on API level 14 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            this.loginField.setTextColor(getResources().getColor(R.color.black));
            this.passwordField.setTextColor(getResources().getColor(R.color.black));
            this.domainField.setTextColor(getResources().getColor(R.color.black));
        }

        // Only login and domain are pre-filled from settings; the password field stays empty.
        this.loginField.setText(settingsService.getLogin());
        this.domainField.setText(settingsService.getDomain());

        this.signInButton.setOnClickListener(new SignInClickListener(this));
        this.demoButton.setOnClickListener(new DemoLoginClickListener(this));

        this.savePasswordCheckBox = (CompoundButton) getSherlockActivity().findViewById(R.id.savePassword_compoundButton);
        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not trigger it.
        this.savePasswordCheckBox.setChecked(settingsService.getPasswordState());
        this.savePasswordCheckBox.setOnCheckedChangeListener(new RememberPasswordListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View fragmentView = inflater.inflate(R.layout.sign_in_fragment, container, false);
        return fragmentView;
    }

    /**
     * Returns true for every item, so all menu selections are consumed here; only Home does
     * something, finishing the activity.
     */
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                this.getSherlockActivity().finish();
                break;
        }

        return true;
    }

    public static void submitForm(SignInFragment fragment)
    {
        String login = fragment.loginField.getText().toString();
        String password = fragment.passwordField.getText().toString();
        String domain = fragment.domainField.getText().toString();

        // Any empty field stops the sign-in, e.g. login "a", password "" and domain "d" shows the
        // dialog; a field of only spaces is not empty and passes.
        if (login.isEmpty() || password.isEmpty() || domain.isEmpty())
        {
            DialogUtils.showDialog(fragment.getSherlockActivity(), fragment.getResources().getString(R.string.error), fragment.getResources().getString(R.string.not_enought_parameters), R.drawable.icon);
        }
        else
        {
            // The constructor takes domain first, then login, then password.
            User user = new User(domain, login, password);
            fragment.signIn(user);
        }
    }

    public static void signInWith(SignInFragment fragment, User user)
    {
        fragment.signIn(user);
    }

    private void signIn(User user)
    {
        // Demo users are told apart by type, and their credentials are never written to settings.
        boolean isDemo = user instanceof DemoUser;
        if (!isDemo)
        {
            // All three values are saved here whatever the remember-password checkbox shows.
            settingsService.saveDomain(user.getDomain());
            settingsService.savePassword(user.getPassword());
            settingsService.saveLogin(user.getLogin());
        }

        Intent intent = new Intent(this.getSherlockActivity(), MainActivity.class);
        // IsDemo tells MainActivity which kind of sign-in led to it.
        intent.putExtra("IsDemo", isDemo);
        intent.putExtra("Default", true);
        // CLEAR_TOP removes any activities above an existing MainActivity so it comes to the
        // front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }
    /**
     * Returns null until onActivityCreated has fetched the service.
     */
    public static ISettingsService getSettingsService(SignInFragment fragment)
    {
        return fragment.settingsService;
    }



}
