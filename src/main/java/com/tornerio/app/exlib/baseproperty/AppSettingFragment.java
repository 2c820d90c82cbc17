/*
 * Builds the app settings screen. onCreateView inflates its layout and stores the edit-profile,
 * account, QR code, rate, feedback, version and logout rows plus a section header in fields. The
 * setters then fill each row with a title and an accessory image resource, a version string or a
 * click listener. Every setter is a no-op until onCreateView has stored its row, so calls made
 * earlier are lost.
 */
package com.tornerio.app.exlib.baseproperty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AppSettingFragment extends Fragment {

    BasePropertyRowAccesoryDetailView editProfileRow;
    BasePropertyRowAccesoryDetailView accountRow;
    BasePropertyRowAccesoryDetailView qrCodeRow;
    BasePropertySectionHeaderView tornerioTitleHeader;
    BasePropertyRowAccesoryDetailView rateRow;
    BasePropertyRowAccesoryDetailView feedbackRow;
    BasePropertyRowView versionRow;
    BasePropertyRowActionView logoutRow;

    public AppSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        // With a null root the returned view is not attached here; the fragment framework adds it
        // to the container.
        ViewGroup v = (ViewGroup) inflater.inflate(LayoutRes.fragment_app_setting, null);

        editProfileRow = (BasePropertyRowAccesoryDetailView) v.findViewById(ViewResourceIds.fragment_app_setting_row_edit_profile);
        accountRow = (BasePropertyRowAccesoryDetailView) v.findViewById(ViewResourceIds.fragment_app_setting_row_account);
        qrCodeRow = (BasePropertyRowAccesoryDetailView) v.findViewById(ViewResourceIds.fragment_app_setting_row_my_qrcode);

        tornerioTitleHeader = (BasePropertySectionHeaderView) v.findViewById(ViewResourceIds.fragment_app_setting_section_tornerio_title);

        rateRow = (BasePropertyRowAccesoryDetailView) v.findViewById(ViewResourceIds.fragment_app_setting_row_rate_5_stars);
        feedbackRow = (BasePropertyRowAccesoryDetailView) v.findViewById(ViewResourceIds.fragment_app_setting_row_feedback_and_support);

        versionRow = (BasePropertyRowView) v.findViewById(ViewResourceIds.fragment_app_setting_row_version);
        logoutRow = (BasePropertyRowActionView) v.findViewById(ViewResourceIds.fragment_app_setting_row_logout);

        return v;
    }

    /**
     * This setter and the next four share one shape: a title, an accessory image resource passed
     * as a boxed Integer, and a listener on the whole row.
     */
    public void setEditProfileRow(String title, Integer imageRes, View.OnClickListener listener){
        if(editProfileRow != null){
            editProfileRow.setTitle(title);
            editProfileRow.setAccesoryDetailViewResource(imageRes);
            editProfileRow.setOnClickListener(listener);
        }
    }

    public void setAccountRow(String title, Integer imageRes, View.OnClickListener listener){
        if(accountRow != null){
            accountRow.setTitle(title);
            accountRow.setAccesoryDetailViewResource(imageRes);
            accountRow.setOnClickListener(listener);
        }
    }

    public void setQrCodeRow(String title, Integer imageRes, View.OnClickListener listener){
        if(qrCodeRow != null){
            qrCodeRow.setTitle(title);
            qrCodeRow.setAccesoryDetailViewResource(imageRes);
            qrCodeRow.setOnClickListener(listener);
        }
    }

    public void setRateRow(String title, Integer imageRes, View.OnClickListener listener){
        if(rateRow != null){
            rateRow.setTitle(title);
            rateRow.setAccesoryDetailViewResource(imageRes);
            rateRow.setOnClickListener(listener);
        }
    }

    public void setFeedbackRow(String title, Integer imageRes, View.OnClickListener listener){
        if(feedbackRow != null){
            feedbackRow.setTitle(title);
            feedbackRow.setAccesoryDetailViewResource(imageRes);
            feedbackRow.setOnClickListener(listener);
        }
    }

    /**
     * The version row gets plain text content and no listener from this method.
     */
    public void setVersion(String title, String version){
        if(versionRow != null){
            versionRow.setTitle(title);
            versionRow.setContentString(version);
        }
    }

    /**
     * Logout is an action row and is bound with only a title and a listener, with no content or
     * accessory image.
     */
    public void setLogout(String title, View.OnClickListener listener){
        if(logoutRow != null){
            logoutRow.setTitle(title);
            logoutRow.setOnClickListener(listener);
        }
    }
}
