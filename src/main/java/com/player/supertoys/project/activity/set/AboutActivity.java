/*
 * Shows an about screen whose single bound label reads a fixed prefix string followed by the app's
 * version name.
 */
package com.player.supertoys.project.activity.set;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.tool.PublicTools;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_about_version)
    public TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task tag is the simple class name, so it reads "AboutActivity".
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_about);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.toy_agree_about2));
        showBackLayout();
        showTitleName();
    }

    @Override
    public void initData() {
        // The text is a plain concatenation, e.g. the prefix resource followed by the version name
        // from PublicTools; versionText must already be bound by the injector here, or this call
        // fails.
        versionText.setText(getString(R.string.toy_about1) + PublicTools.getVersionName(this));

    }
}
