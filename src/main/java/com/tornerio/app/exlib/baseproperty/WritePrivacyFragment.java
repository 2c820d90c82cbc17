/*
 * Shows a choice between public and private write access under a titled header. onCreateView
 * inflates the layout and stores the header and both selection rows. The setters bind text, a
 * check-view resource and a listener to each row. selectPublic and selectPrivate each set one row
 * selected and the other unselected.
 */
package com.tornerio.app.exlib.baseproperty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WritePrivacyFragment extends Fragment {

    public WritePrivacyFragment() {
        // Required empty public constructor
    }

    BasePropertySectionHeaderView writePrivacyHeader;
    BasePropertyRowSelectionView publicOption;
    BasePropertyRowSelectionView privateOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        // With a null root the inflated view is returned unattached, and the fragment framework
        // adds it to the container.
        ViewGroup mView = (ViewGroup) inflater.inflate(LayoutRes.fragment_add_wall_content_write_privacy, null);

        writePrivacyHeader = (BasePropertySectionHeaderView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_write_privacy_header);
        publicOption = (BasePropertyRowSelectionView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_write_privacy_public);
        privateOption = (BasePropertyRowSelectionView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_write_privacy_private);

        return mView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Does nothing until onCreateView has stored the header.
     */
    public void setWritePrivacyTitle(String title){
        if(writePrivacyHeader != null)
            writePrivacyHeader.setTitle(title);
    }

    /**
     * Both option setters share this shape. checkView is a boxed Integer given to setCheckView,
     * and the listener covers the whole row.
     */
    public void setPublicOption(String title, String content, Integer checkView, View.OnClickListener listener){
        if(publicOption != null){
            publicOption.setTitle(title);
            publicOption.setContentString(content);
            publicOption.setCheckView(checkView);
            publicOption.setOnClickListener(listener);
        }
    }

    public void setPrivateOption(String title, String content, Integer checkView, View.OnClickListener listener){
        if(privateOption != null){
            privateOption.setTitle(title);
            privateOption.setContentString(content);
            privateOption.setCheckView(checkView);
            privateOption.setOnClickListener(listener);
        }
    }

    /**
     * Setting both rows in one call keeps them mutually exclusive. Unlike the setters, this has no
     * null check, so it must not run before onCreateView.
     */
    public void selectPublic(){
        publicOption.setSelected(true);
        privateOption.setSelected(false);
    }

    /**
     * This mirrors selectPublic with the same precondition and leaves only the private row
     * selected.
     */
    public void selectPrivate(){
        publicOption.setSelected(false);
        privateOption.setSelected(true);
    }
}
