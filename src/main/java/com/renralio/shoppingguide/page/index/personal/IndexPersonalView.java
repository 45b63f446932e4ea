/*
 * Declares what the personal-page presenter can reach on its view: the host Activity and the
 * page's individual widgets, which IndexPersonalFragment supplies from its ButterKnife-bound
 * fields.
 */
package com.renralio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In IndexPersonalFragment these return live widgets, which are null after onDestroyView.
 */
public interface IndexPersonalView {
    Activity getHostActivity();

    TextView getSaveMoneyValue();

    LinearLayout getUpdateOldLayout();

    TextView getVersionNameOld();

    TextView getVersionNameNotificationOld();

    ImageView getUserLogo();

    TextView getLoginRegister();

    TextView getUserName();

    LinearLayout getSaveMoneyBase();

    LinearLayout getPersonalShare();

    TextView getVersionNameRemindOld();//获取提醒升级View

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameRemindPro();

    TextView getVersionNamePro();

    TextView getVersionNameNotificationPro();

    LinearLayout getDownloadStatusLayout();

    TextView getDownloadStatus();
}
