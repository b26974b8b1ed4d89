/*
 * Shows one informational text chosen by name (terms, privacy policy, disclaimers, description,
 * about or legal) as HTML read from global preferences, with a dismiss button. When launched for
 * consent, the button reads as accept, and on the terms screen it records that the terms were
 * accepted before closing. The About text falls back to a built-in template, and its placeholders
 * are filled from resources and build configuration.
 */
package us.garnotor.docket.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import us.garnotor.docket.BuildConfig;
import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.Preferences;
import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.data.DefaultsManager;

public class InformationActivity extends BaseActivity {
    public static final String SELECTED_ITEM_EXTRA = InformationActivity.class.getCanonicalName() + ".selectedItem";
    public static final String NEEDS_CONSENT_EXTRA = InformationActivity.class.getCanonicalName() + ".needsConsent";
    private TextView _txtInfo;
    private Button _btnDismiss;
    /**
     * False when the extra is absent, which gives a plain dismiss button.
     */
    public boolean needsConsent;
    public String selectedItem;

    Preferences globalPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The action bar feature is requested before super.onCreate and setContentView, because a
        // window feature must be requested before content is added.
        globalPreferences = Preferences.getGlobalPreferences(this);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        super.onCreate(savedInstanceState);
        // The bar is hidden right away, so the screen shows only the text and the button.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_information);

        // get parameters
        Intent intent = getIntent();

        needsConsent = intent.getBooleanExtra(NEEDS_CONSENT_EXTRA, false);
        selectedItem = intent.getStringExtra(SELECTED_ITEM_EXTRA);
        setTitle(selectedItem);

        _txtInfo = findViewById(R.id.txtInfo);
        // Lets the TextView scroll long text by itself.
        _txtInfo.setMovementMethod(ScrollingMovementMethod.getInstance());

        // selectedItem must not be null, because a switch on a null String throws
        // NullPointerException. A name that matches no case leaves the text empty.
        switch(selectedItem)
        {
            case "Terms and Conditions":
                _txtInfo.setText(Utilities.fromHtml(globalPreferences.getString(GlobalDefaults.KEY_TOS_TEXT())));
                break;
            case "Privacy Policy":
                _txtInfo.setText(Utilities.fromHtml(globalPreferences.getString(GlobalDefaults.KEY_PRIVACY_POLICY_TEXT())));
                break;
            case "Disclaimers":
                _txtInfo.setText(Utilities.fromHtml(globalPreferences.getString(GlobalDefaults.KEY_DISCLAIMERS_TEXT())));
                break;
            case "Description":
                _txtInfo.setText(Utilities.fromHtml(globalPreferences.getString(GlobalDefaults.KEY_DESCRIPTION_TEXT())));
                break;
            case "About":
                String aboutText = globalPreferences.getString(GlobalDefaults.KEY_ABOUT_TEXT());

                // Initialization fallback.
                if (aboutText == null || aboutText.equals("")) {
                    aboutText = "<section><h1>About</h1><article><p>{AppName} version {BuildVersion} ({BuildNumber}).</p><p>© Copyright 2005-{BuildYear} Example Records Office. All rights reserved.</p><p></p></article></section>";
                }

                // Parameters replacement.
                Integer buildYear = BuildConfig.BUILD_YEAR;

                // Each placeholder is replaced only where present. The app name comes from
                // resources and the other values from BuildConfig.
                if (aboutText != null && aboutText.contains("{AppName}"))
                    aboutText = aboutText.replace("{AppName}", getString(R.string.app_name));
                if (aboutText != null && aboutText.contains("{BuildVersion}"))
                    aboutText = aboutText.replace("{BuildVersion}", BuildConfig.VERSION_NAME);
                if (aboutText != null && aboutText.contains("{BuildNumber}"))
                    aboutText = aboutText.replace("{BuildNumber}", Integer.toString(BuildConfig.VERSION_CODE));
                if (aboutText != null && aboutText.contains("{BuildYear}"))
                    aboutText = aboutText.replace("{BuildYear}", buildYear.toString());

                // Tags cleanup.
                if (aboutText != null) {
                    // Removes any leftover {...} tokens. The lazy match removes each brace pair on
                    // its own, so "{X} a {Y}" becomes " a ".
                    String cleanText = aboutText.replaceAll("\\{.*?\\}", "");
                    _txtInfo.setText(Utilities.fromHtml(cleanText));
                }
                break;
            case "Legal":
                _txtInfo.setText(Utilities.fromHtml(globalPreferences.getString(GlobalDefaults.KEY_LEGAL_TEXT())));
                break;
            default:
                break;
        }

        _btnDismiss = findViewById(R.id.btnAccept);
        // The label changes only in consent mode; otherwise the layout's own text stays.
        if (needsConsent)
            _btnDismiss.setText(R.string.button_accept_terms);

        _btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is recorded only for the terms screen in consent mode; in every other
                // case the button just closes the screen.
                if (selectedItem.equals("Terms and Conditions") && needsConsent)
                    DefaultsManager.SetTOSAccepted(InformationActivity.this);
                finish();
            }
        });
    }

}
