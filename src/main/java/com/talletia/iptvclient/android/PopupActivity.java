/*
 * Shows one of three screens (search, download or login) in a single container, chosen by the
 * string extra "FragmentName". The static start helpers set that extra, and startForResult also
 * asks for a result back. onCreate reads the extra and passes it to showFragment, which puts the
 * matching fragment into page_container.
 */
package com.talletia.iptvclient.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.iptvclient.android.cellc.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.download.fragment.DownloadNewFragment;
import com.talletia.iptvclient.android.login.fragments.LoginNewSouthAfricaFragment;
import com.talletia.iptvclient.android.search.fragments.SearchFragmentNew;

public class PopupActivity extends SupportActivity {

    /**
     * Holds the most recent transaction; each showFragment branch overwrites it.
     */
    FragmentTransaction transaction = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.left_menu_activity_main);
        // The extra must be present, because showFragment calls equals on this value and a null
        // would throw.
        String fragmentName = getIntent().getStringExtra("FragmentName");
        showFragment(fragmentName);
    }

    /**
     * Any name other than the three tags leaves the container unchanged; replace removes whatever
     * fragment page_container held, and each fragment's tag equals its name so it can be found by
     * tag later.
     */
    public void showFragment(String fragmentName) {
        if (fragmentName.equals("SearchFragment")) {
            SearchFragmentNew sfn = new SearchFragmentNew();
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.page_container, sfn, "SearchFragment");
            transaction.commit();
        } else if(fragmentName.equals("DownloadNewFragment")){
            DownloadNewFragment fragment = new DownloadNewFragment();
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.page_container, fragment, "DownloadNewFragment");
            transaction.commit();
        }else if (fragmentName.equals("LoginFragment")) {
          // The login fragment is created and shown
          LoginNewSouthAfricaFragment  loginFragment = new LoginNewSouthAfricaFragment();
          transaction = getSupportFragmentManager().beginTransaction();
          transaction.replace(R.id.page_container, loginFragment, "LoginFragment");
          transaction.commit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void startForResult(FragmentActivity activity, String fragmentName) {
        Intent intent = new Intent(activity, PopupActivity.class);
        intent.putExtra("FragmentName", fragmentName);
        // The caller's onActivityResult receives request code 3 when this activity finishes.
        activity.startActivityForResult(intent, 3);
    }

    public static void start(Activity activity, String fragmentName) {
        Intent intent = new Intent(activity, PopupActivity.class);
        intent.putExtra("FragmentName", fragmentName);
        // Plain start, so no result is delivered to the caller.
        activity.startActivity(intent);
    }

}
