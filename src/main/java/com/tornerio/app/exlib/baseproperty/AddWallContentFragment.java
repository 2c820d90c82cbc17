/*
 * Builds the form screen for adding wall content. onCreateView inflates a fixed layout, looks up
 * each row, separator and header by id, and keeps each one in a package-private field. The public
 * setters then write titles, content strings, placeholders, icon resources and click listeners
 * into those rows. The bind and content setters silently do nothing while their row field is null,
 * but the two visibility toggles dereference their views directly, so every call must come after
 * onCreateView. Content text lives in the row views, so getWallNameContent reads back whatever the
 * row currently shows.
 */
package com.tornerio.app.exlib.baseproperty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AddWallContentFragment extends Fragment {

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * constructor must stay public and take no arguments.
     */
    public AddWallContentFragment(){

    }

    /**
     * These four views form the wall-name section and are shown or hidden together by
     * setWallNameVisible, so the layout must keep all four ids.
     */
    BasePropertySeparator wallNameTopSeparator;
    BasePropertyRowView wallNameRow;
    BasePropertySeparator wallNameBottomSeparator;
    BasePropertySectionFooterView wallNameFooter;

    BasePropertyRowView titleRow;
    BasePropertyRowPureTextView descriptionRow;

    /**
     * The banner group is toggled as a unit by setBannerVisible, and bannerImage also backs
     * setBannerTitle and getBannerImageView.
     */
    View bannerTopView;
    BasePropertySeparator bannerTopSeparator;
    BasePropertySeparator bannerBottomSeparator;
    BasePropertyRowPhotoView bannerImage;

    /**
     * The category and tags rows receive their content in the third bindValues argument, while the
     * two privacy rows receive it in the second.
     */
    BasePropertyRowAccesoryDetailView categoryRow;
    BasePropertyRowAccesoryDetailView tagsRow;
    BasePropertyRowAccesoryDetailView privacyRow;
    BasePropertyRowAccesoryDetailView writePrivacyRow;
    BasePropertySectionHeaderView categoryDescriptionHeader;


    LinearLayout deleteSection;
    BasePropertyRowActionView deleteRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        // Inflating with a null root returns the layout's own root without attaching it, and the
        // framework adds the returned view to the container. The cast assumes the layout root is a
        // ViewGroup.
        ViewGroup mView = (ViewGroup) inflater.inflate(LayoutRes.fragment_add_wall_content_new, null);

        // Each lookup casts to a concrete row class, so a view of the wrong type throws
        // ClassCastException here. A missing id leaves the field null, which the null-guarded
        // setters below tolerate.
        wallNameTopSeparator = (BasePropertySeparator) mView.findViewById(ViewResourceIds.fragment_add_wall_content_wall_name_top_separator);
        wallNameRow = (BasePropertyRowView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_wall_name);
        wallNameBottomSeparator = (BasePropertySeparator) mView.findViewById(ViewResourceIds.fragment_add_wall_content_wall_name_bottom_separator);
        wallNameFooter = (BasePropertySectionFooterView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_wall_name_footer);

        titleRow = (BasePropertyRowView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_title);
        descriptionRow = (BasePropertyRowPureTextView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_description);

        bannerTopView = mView.findViewById(ViewResourceIds.fragment_add_wall_content_banner_top_view);
        bannerTopSeparator = (BasePropertySeparator) mView.findViewById(ViewResourceIds.fragment_add_wall_content_banner_top_separator);
        bannerBottomSeparator = (BasePropertySeparator) mView.findViewById(ViewResourceIds.fragment_add_wall_content_banner_bottom_separator);
        bannerImage = (BasePropertyRowPhotoView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_banner_image);

        categoryRow = (BasePropertyRowAccesoryDetailView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_category);
        tagsRow = (BasePropertyRowAccesoryDetailView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_tags);
        privacyRow = (BasePropertyRowAccesoryDetailView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_privacy);
        writePrivacyRow = (BasePropertyRowAccesoryDetailView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_write_privacy);
        categoryDescriptionHeader = (BasePropertySectionHeaderView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_category_description);


        deleteRow = (BasePropertyRowActionView) mView.findViewById(ViewResourceIds.fragment_add_wall_content_delete);
        deleteSection = (LinearLayout) mView.findViewById(ViewResourceIds.fragment_add_wall_content_section_delete);

        return mView;
    }

    /**
     * None of the four views is null-checked, so calling this before onCreateView throws
     * NullPointerException. GONE rather than INVISIBLE removes the views from layout, so the
     * hidden section takes no space.
     */
    public void setWallNameVisible(boolean b){
        if(b){
            wallNameTopSeparator.setVisibility(View.VISIBLE);
            wallNameBottomSeparator.setVisibility(View.VISIBLE);
            wallNameRow.setVisibility(View.VISIBLE);
            wallNameFooter.setVisibility(View.VISIBLE);
        }else{
            wallNameTopSeparator.setVisibility(View.GONE);
            wallNameBottomSeparator.setVisibility(View.GONE);
            wallNameRow.setVisibility(View.GONE);
            wallNameFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Only wallNameRow is checked, so wallNameFooter is assumed to exist whenever the row does.
     * The listener is attached to the whole row, not just its content text.
     */
    public void setWallName(String title, String content, String footer, View.OnClickListener listener){
        if(wallNameRow != null){
            wallNameRow.setTitle(title);
            wallNameRow.setContentString(content);
            wallNameFooter.setTitle(footer);
            wallNameRow.setOnClickListener(listener);
        }
    }

    /**
     * Replaces only the shown value and keeps the title, footer and listener set by setWallName.
     */
    public void setWallNameContent(String content){
        if(wallNameRow != null){
            wallNameRow.setContentString(content);
        }
    }

    /**
     * Returns null before onCreateView, so callers cannot tell an unbuilt view from a null value
     * by this result alone.
     */
    public String getWallNameContent(){
        if(wallNameRow != null){
            return wallNameRow.getContentString();
        }else{
            return null;
        }
    }

    /**
     * Binds the title row like setWallName but with a placeholder instead of a footer.
     * setTitleContent later changes only the value.
     */
    public void setTitleRow(String title, String content, String placeholder, View.OnClickListener listener){
        if(titleRow != null){
            titleRow.setTitle(title);
            titleRow.setPlaceholder(placeholder);
            titleRow.setContentString(content);
            titleRow.setOnClickListener(listener);;
        }
    }

    public void setTitleContent(String content){
        if(titleRow != null){
            titleRow.setContentString(content);
        }
    }

    /**
     * The description row has no title, so only the placeholder, content and listener are bound.
     */
    public void setDescriptionRow(String content, String placeholder, View.OnClickListener listener){
        if(descriptionRow != null){
            descriptionRow.setPlaceholder(placeholder);
            descriptionRow.setContentString(content);
            descriptionRow.setOnClickListener(listener);;
        }
    }

    public void setDescriptionContent(String content){
        if(descriptionRow != null){
            descriptionRow.setContentString(content);
        }
    }

    /**
     * Passes null as the second bindValues argument and the content as the third. The privacy
     * setters do the reverse, so keep each row's argument position when editing.
     */
    public void setCategory(String title, String content, Integer resId, View.OnClickListener listener){
        if(categoryRow != null) {
            categoryRow.bindValues(title, null, content, resId, listener);
        }
    }

    public void setCategoryContent(String content){
        if(categoryRow != null){
            categoryRow.setContentString(content);
        }
    }

    /**
     * Mirrors setCategory for the tags row, with the same argument positions.
     */
    public void setTags(String title, String content, Integer resId, View.OnClickListener listener){
        if(tagsRow != null) {
            tagsRow.bindValues(title, null, content, resId, listener);
        }
    }

    public void setTagsContent(String content){
        if(tagsRow != null){
            tagsRow.setContentString(content);
        }
    }

    /**
     * Sets only the label and tap handler of the banner row. The picture itself is reached through
     * getBannerImageView.
     */
    public void setBannerTitle(String title, View.OnClickListener onClickListener){
       if(bannerImage != null){
           bannerImage.setTitle(title);
           bannerImage.setOnClickListener(onClickListener);
       }
    }

    /**
     * Has the same precondition as setWallNameVisible: all four banner views are used without a
     * null check.
     */
    public void setBannerVisible(boolean b){
        if(b){
            bannerTopView.setVisibility(View.VISIBLE);
            bannerTopSeparator.setVisibility(View.VISIBLE);
            bannerBottomSeparator.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.VISIBLE);
        }else{
            bannerTopView.setVisibility(View.GONE);
            bannerTopSeparator.setVisibility(View.GONE);
            bannerBottomSeparator.setVisibility(View.GONE);
            bannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Exposes the photo row's inner ImageView so callers can put the banner into it directly.
     * Returns null before onCreateView.
     */
    public ImageView getBannerImageView(){
        return bannerImage != null ? bannerImage.getPhotoView() : null;
    }

    /**
     * The content goes in the second bindValues argument and the third is null, the opposite of
     * setCategory and setTags.
     */
    public void setPrivacy(String title, String content, Integer resId, View.OnClickListener listener){
        if(privacyRow != null) {
            privacyRow.bindValues(title, content, null, resId, listener);
        }
    }

    public void setPrivacyContent(String content){
        if(privacyRow != null){
            privacyRow.setContentString(content);
        }
    }

    /**
     * Binds the write-privacy row with the same argument layout as setPrivacy.
     */
    public void setWritePrivacy(String title, String content, Integer resId, View.OnClickListener listener){
        if(writePrivacyRow != null) {
            writePrivacyRow.bindValues(title, content, null, resId, listener);
        }
    }

    public void setWritePrivacyContent(String content){
        if(writePrivacyRow != null){
            writePrivacyRow .setContentString(content);
        }
    }

    /**
     * The flag is inverted: true hides the header. The title is written in both cases, so a hidden
     * header already holds its text when it is shown again.
     */
    public void setCategoryDescription(boolean isHidden, String title){
        if(categoryDescriptionHeader != null){
            if(isHidden){
                categoryDescriptionHeader.setVisibility(View.GONE);
            }else{
                categoryDescriptionHeader.setVisibility(View.VISIBLE);
            }
            categoryDescriptionHeader.setTitle(title);
        }
    }
}
