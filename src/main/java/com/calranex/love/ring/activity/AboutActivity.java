/*
 * Shows an about screen with a banner ad and the app's version, and closes on the back title
 * button or the back key. onCreate sets the layout before initViews looks up the views, and
 * showVersion then fills in the version text, so that order is needed.
 */
package com.calranex.love.ring.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calranex.love.ring.R;
import com.calranex.love.ring.view.AdView;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private AdView adView;
    private TextView versionText;

    private void initViews() {
        this.versionText = (TextView) findViewById(R.id.about_version);
        this.adView = (AdView) findViewById(R.id.about_adview);
        this.adView.load();
    }

    private void showVersion() {
        // Fallback shown when the package lookup fails or the version name has no usable dot.
        String versionName = "1.0.0";
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Show only the part of the version name before its last dot
            int index = pinfo.versionName.lastIndexOf(".");
            // lastIndexOf gives -1 when there is no dot and 0 for a leading dot, so both cases
            // keep the fallback. For "2.3.1" the index is 3, and "2.3" is shown.
            if (index > 0) {
                versionName = pinfo.versionName.substring(0, index);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        this.versionText.setText(getString(R.string.about_version, versionName));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        initViews();
        showVersion();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            default:
                break;
        }

        // Back finishes the activity and still passes the key to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
