/*
 * Fills the shared wall-editing form from a Wall passed in the "default_wall" argument and keeps
 * that Wall in step with edits. Each row gets a click listener from this package: dialogs write
 * the title, description and write privacy straight into the Wall, while banner and tags come back
 * through onActivityResult under request codes 0 and 3567. Category and privacy taps go to the
 * host activity, which must implement EditWallListener and can push changes back through
 * setCategory and refreshFields. privacyIndex indexes both the localized option arrays and the
 * parallel value arrays, so the two must list options in the same order.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.exlib.baseproperty.AddWallContentFragment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;

public class EditWallFragment
  extends AddWallContentFragment
{
  private static final String TAG = LogUtils.getTagName(EditWallFragment.class);
  /**
   * Shared do-nothing listener used before attach and after detach, so the click listeners can
   * call listener without null checks.
   */
  private static EditWallListener NO_OP_LISTENER = new NoOpEditWallListener();
  Uri bannerUri;
  View.OnClickListener bannerClickListener = new BannerClickListener(this);
  String category;
  View.OnClickListener categoryClickListener = new CategoryClickListener(this);
  View.OnClickListener descriptionClickListener = new DescriptionClickListener(this);
  View.OnClickListener nameClickListener = new WallNameClickListener(this);
  String[] privacyOptions;
  DialogInterface.OnClickListener privacyChoiceListener = new WritePrivacyChoiceListener(this);
  View.OnClickListener privacyClickListener = new PrivacyClickListener(this);
  /**
   * Position of the chosen write-privacy option, valid for both privacyOptions and the value array
   * that matches is_public; it starts at 0.
   */
  public int privacyIndex = 0;
  View.OnClickListener privacyOptionClickListener = new WritePrivacyClickListener(this);
  /**
   * Values stored in wall.wall_privacy.value, parallel to the public option resource array; the
   * restricted array is the same list without "public".
   */
  String[] publicPrivacyValues = { "public", "followers", "self" };
  String[] restrictedPrivacyValues = { "followers", "self" };
  String subtitle;
  View.OnClickListener tagsClickListener = new TagsClickListener(this);
  /**
   * After onViewCreated or a tag editor result, this is the same list object as wall.hashtags; it
   * stays null until one of them sets it.
   */
  ArrayList<String> tags;
  View.OnClickListener titleClickListener = new TitleClickListener(this);
  EditWallListener listener = NO_OP_LISTENER;
  Wall wall;
  
  /**
   * Builds the tags row text by joining "#tag " pieces: ["a","b"] gives "#a #b " with a trailing
   * space, an empty list gives "", and a null list gives null, which onViewCreated uses to leave
   * the row empty.
   */
  public String formatTags()
  {
    if (this.tags == null) {
      return null;
    }
    String text = "";
    Iterator<String> iterator = this.tags.iterator();
    while (iterator.hasNext())
    {
      String tag = iterator.next();
      text = text + "#" + tag + " ";
    }
    return text;
  }
  
  public Uri getBannerUri()
  {
    return this.bannerUri;
  }
  
  public Wall getWall()
  {
    return this.wall;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results leave tags and banner unchanged.
    if ((requestCode == 3567) && (resultCode == Activity.RESULT_OK))
    {
      // The tag editor returns the full list under "tags"; it replaces both this field and
      // wall.hashtags, so the two stay the same list.
      this.tags = data.getStringArrayListExtra("tags");
      setTagsContent(formatTags());
      this.wall.hashtags = this.tags;
    }
    if ((requestCode == 0) && (resultCode == Activity.RESULT_OK))
    {
      // A banner result only stores the Uri and shows a 200×200 center-cropped preview;
      // wall.banner_image is not changed, so callers read the new image through getBannerUri.
      this.bannerUri = data.getData();
      if (this.bannerUri != null)
      {
        ImageView localImageView = getBannerImageView();
        // If there is no banner view, the Uri is still kept but no preview is loaded.
        if (localImageView != null) {
          Picasso.with(getActivity()).load(this.bannerUri).resize(200, 200).centerCrop().tag(this).into(localImageView);
        }
      }
    }
  }
  
  /**
   * Throws ClassCastException when the host activity does not implement EditWallListener, so while
   * attached, category and privacy taps always reach a real callback.
   */
  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    if (!(paramActivity instanceof EditWallListener)) {
      throw new ClassCastException(TAG + "'s callback not implemented.");
    }
    this.listener = ((EditWallListener)paramActivity);
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    // Reverts to the no-op listener so that taps arriving after detach do not call into the old
    // activity.
    this.listener = NO_OP_LISTENER;
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    if ((getArguments() != null) && (getArguments().containsKey("default_wall")))
    {
      this.wall = getArguments().getParcelable("default_wall");
      // The tags field takes the same list object as wall.hashtags rather than a copy.
      this.tags = ((ArrayList)this.wall.hashtags);
    }
    setWallNameVisible(true);
    // The name row shows the wall name with an "@" prefix; WallNameClickListener strips that first
    // character again when it opens its dialog.
    setWallName(getResources().getString(R.string.label_edit_wall_fragment_wall_name_title), "@" + this.wall.name, getResources().getString(R.string.label_edit_wall_fragment_wall_name_footer_hint), this.nameClickListener);
    setTitleRow(getResources().getString(R.string.label_CreateWall_title_Title), this.wall.title, getResources().getString(R.string.label_global_hint_required), this.titleClickListener);
    setDescriptionRow(this.wall.description, getResources().getString(R.string.label_CreateWall_hint_Description), this.descriptionClickListener);
    setCategory(getResources().getString(R.string.all_category), getResources().getString(R.string.label_global_hint_optional), Integer.valueOf(R.drawable.more), this.categoryClickListener);
    if (this.wall.categoryInfo.title != null) {
      setCategoryContent(this.wall.categoryInfo.title);
    }
    setTags(getResources().getString(R.string.label_CreateWall_title_Tags), getResources().getString(R.string.label_global_hint_optional), Integer.valueOf(R.drawable.more), this.tagsClickListener);
    if (formatTags() != null) {
      setTagsContent(formatTags());
    }
    setBannerTitle(getResources().getString(R.string.label_CreateWall_title_BannerImage), this.bannerClickListener);
    if (this.wall.banner_image != null)
    {
      ImageView localImageView = getBannerImageView();
      // Remote banners are loaded from the stored URL with "?size=qs" appended, then resized to
      // 200×200.
      Picasso.with(getActivity()).load(this.wall.banner_image + "?size=qs").resize(200, 200).centerCrop().tag(this).into(localImageView);
    }
    setPrivacy(getResources().getString(R.string.label_CreateWall_title_Privacy), this.wall.is_public ? getResources().getString(R.string.label_global_privacy_public) : getResources().getString(R.string.label_global_privacy_private), Integer.valueOf(R.drawable.more), this.privacyClickListener);
    // Preselect the option matching the wall's current write privacy.
    String[] values = this.wall.is_public ? this.publicPrivacyValues : this.restrictedPrivacyValues;
    // If no value matches, privacyIndex keeps its previous value, which is 0 on first display.
    for (int i = 0; i < values.length; i++)
    {
      if (this.wall.wall_privacy.value.equals(values[i]))
      {
        this.privacyIndex = i;
        break;
      }
    }
    if (this.wall.is_public) {
      this.privacyOptions = getResources().getStringArray(R.array.label_global_options_privacy_public);
    } else {
      this.privacyOptions = getResources().getStringArray(R.array.label_global_options_privacy_private);
    }
    // Keeps the index inside the option array; for example, an index of 2 with two private options
    // becomes 1.
    if (this.privacyIndex >= this.privacyOptions.length) {
      this.privacyIndex = (this.privacyOptions.length - 1);
    }
    setWritePrivacy(getResources().getString(R.string.label_CreateWall_title_WritePrivacy), this.privacyOptions[this.privacyIndex], Integer.valueOf(R.drawable.more), this.privacyOptionClickListener);
    setCategoryDescription(true, null);
  }
  
  /**
   * Reapplies the Wall to the rows after outside changes, mainly to is_public, and remaps the
   * write privacy. The old value is read from the value array implied by the old option count,
   * then looked up in the array for the new is_public: "followers" moves from index 1 to 0, and
   * "self" from 2 to 1. It needs privacyOptions, which onViewCreated sets first.
   */
  public void refreshFields()
  {
    setTitleContent(this.wall.title);
    setDescriptionContent(this.wall.description);
    // Must run before privacyOptions is reloaded below, because the old array length is what tells
    // which value array was in use; this assumes the public option array has three entries.
    String oldValue = (this.privacyOptions.length == this.publicPrivacyValues.length ? this.publicPrivacyValues : this.restrictedPrivacyValues)[this.privacyIndex];
    if (this.wall.banner_image != null)
    {
      ImageView localImageView = getBannerImageView();
      Picasso.with(getActivity()).load(this.wall.banner_image + "?size=qs").resize(200, 200).centerCrop().tag(this).into(localImageView);
    }
    if (this.wall.is_public) {
      this.privacyOptions = getResources().getStringArray(R.array.label_global_options_privacy_public);
    } else {
      this.privacyOptions = getResources().getStringArray(R.array.label_global_options_privacy_private);
    }
    String str;
    if (this.wall.is_public) {
      str = getResources().getString(R.string.label_global_privacy_public);
    } else {
      str = getResources().getString(R.string.label_global_privacy_private);
    }
    setPrivacyContent(str);
    String[] values = this.wall.is_public ? this.publicPrivacyValues : this.restrictedPrivacyValues;
    // When the old value is "public" and the wall is now private, nothing matches, so the index
    // stays 0 and maps to "followers".
    for (int i = 0; i < values.length; i++)
    {
      if (values[i].equals(oldValue))
      {
        this.privacyIndex = i;
        break;
      }
    }
    if (this.privacyIndex >= this.privacyOptions.length) {
      this.privacyIndex = (this.privacyOptions.length - 1);
    }
    setWritePrivacyContent(this.privacyOptions[this.privacyIndex]);
    // Writes the remapped value back, so wall.wall_privacy.value agrees with the row even when the
    // choice dialog was never opened.
    this.wall.wall_privacy.value = (this.wall.is_public ? this.publicPrivacyValues : this.restrictedPrivacyValues)[this.privacyIndex];
  }
  
  /**
   * Stores the category and subtitle, shows the title in the category row and copies the category
   * into wall.category. The description line is updated only while the fragment is added, with a
   * true flag when the subtitle is null or empty.
   */
  public void setCategory(String category, String title, String subtitle)
  {
    this.category = category;
    this.subtitle = subtitle;
    setCategoryContent(title);
    if (isAdded()) {
      setCategoryDescription(TextUtils.isEmpty(this.subtitle), this.subtitle);
    }
    this.wall.category = this.category;
  }
}
