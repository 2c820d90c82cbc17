/*
 * Builds a create-post form on top of AddPostFragment and collects its values into one Post.
 * onCreate seeds the post from optional link-source arguments, and onViewCreated fills the
 * caption, note, tags, location, backdate and website rows. Each row's listener opens an editor
 * activity with a request code, and onActivityResult writes the returned value into the post and
 * redraws that row. The host activity must implement CreatePostCallbacks; it supplies the selected
 * media and the camera click listener, which refreshMedia reads on every resume. updatePostButton
 * ties the send button's state and label to the note, the media and the chosen wall.
 */
package com.tornerio.app.phone.ui.create_post;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.exlib.baseproperty.AddPostFragment;
import com.tornerio.app.exlib.button.TextButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.location_set.SetLocationActivity;
import com.tornerio.app.phone.ui.tag.TagEditorActivity;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreatePostFragment extends AddPostFragment {

    private static final String TAG = LogUtils.getTagName(CreatePostFragment.class);

    /**
     * Static, so it is shared by every instance; set to a quarter of the display width (a 1080 px
     * wide display gives 270) and used as the side of each square thumbnail in refreshMedia.
     */
    protected static int thumbSize;

    /**
     * Used while no activity is attached, so refreshMedia can call callbacks without null checks:
     * it yields an empty media list and no camera listener.
     */
    private static CreatePostCallbacks NO_OP_CALLBACKS = new CreatePostCallbacks() {

        @Override
        public List<String> getSelectedMedia() {
            return new ArrayList<String>();
        }

        @Override
        public OnClickListener getCameraClickListener() {
            return null;
        }
    };

    /**
     * The draft being built; every listener and onActivityResult writes into this one object, and
     * getPost hands it out.
     */
    protected Post post = new Post();
    private CreatePostCallbacks callbacks = NO_OP_CALLBACKS;

    /**
     * When non-empty, refreshMedia shows only this link image and skips the camera tile and the
     * host's media.
     */
    private String sourceImageUrl;
    private String sourceImageId;

    public String getSourceImageId() {
        return sourceImageId;
    }

    public Post getPost() {
        return post;
    }

    /**
     * Target wall; while null, updatePostButton and refreshHashtags leave the button and the wall
     * tag row untouched.
     */
    protected Wall wall;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without CreatePostCallbacks fails here at attach time rather than later inside
        // refreshMedia.
        if (activity instanceof CreatePostCallbacks) {
            callbacks = (CreatePostCallbacks) activity;
        } else {
            throw new ClassCastException(String.format("ERROR! %s's callback not implements", TAG));
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Restores the no-op callbacks so the fragment no longer reaches the detached activity.
        callbacks = NO_OP_CALLBACKS;
    }

    public void setWall(Wall wall) {
        this.wall = wall;
        // Redraws the wall's suggested tags against the post's current hashtags.
        refreshHashtags();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them the post keeps its defaults. A present source link
        // makes the type "link", otherwise "post".
        if (getArguments() != null) {
            // May be null; refreshHashtags later replaces a null list with an empty one.
            post.hashtags = getArguments().getStringArrayList("EXTRA_DATA");
            post.source = getArguments().getString("source_link_url");
            post.sourceMedia = getArguments().getString("source_link_image_url");
            post.sourceType = getArguments().getString("source_link_type");
            post.sourceMetaTitle = getArguments().getString("source_link_title");
            post.sourceMetaDescription = getArguments().getString("source_link_description");
            if(post.source != null){
                post.type = "link";
            } else {
                post.type = "post";
            }
            sourceImageUrl = getArguments().getString("source_link_image_url");
            sourceImageId = getArguments().getString("source_link_image_id");
        }
        thumbSize = AppHelper.getDisplayWidth(getActivity()) / 4;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

        // Recomputed on each view creation, since the static value may have been set by another
        // instance.
        thumbSize = AppHelper.getDisplayWidth(getActivity()) / 4;

        setCaptionInfo(getResources().getString(R.string.category_caption), post.caption, getResources().getString(R.string.label_global_hint_optional), captionListener);
        setNoteInfo(post.note, getResources().getString(R.string.label_CreatePost_hint_WriteNote), noteWatcher);
        setTagsInfo(getResources().getString(R.string.category_tag), getHashtagsText(), getResources().getString(R.string.label_global_hint_optional), hashtagListener);
        setWallTagsVisible(false);
        // Called after hiding the wall tag row, so the row reappears only when the wall has tags
        // the post lacks.
        refreshHashtags();
        // Shows the name of the first geotag only. A null or empty list shows no location.
        setLocationInfo(getResources().getString(R.string.label_global_location), (post.geotags == null || post.geotags.isEmpty()) ? null : post.geotags.get(0).name, getResources().getString(R.string.label_global_hint_optional), R.drawable.all_location_48dp, R.drawable.all_more_54dp, locationListener);
        // Makes the location icon clear the location, but only when a named geotag is already set.
        bindLocationClick();
        // formatBackdate and the Now button work in milliseconds, so a preset value is multiplied
        // by 1000 here, e.g. 1500000000 becomes 1500000000000.
        if (post.backdate != null) {
            post.backdate = post.backdate * 1000;
        }
        setBackdateInfo(getResources().getString(R.string.label_CreatePost_backdated_to), formatBackdate(), getResources().getString(R.string.all_backdate_hint), R.drawable.all_time_full_48dp, R.drawable.all_more_54dp, backdateListener);
        bindBackdateClick();
        // Hidden first, then refreshBackdateOptions shows the quick options only when no backdate
        // is set.
        setBackdateOptionVisible(false);
        refreshBackdateOptions();
        setWebsiteInfo(getResources().getString(R.string.category_website), post.source, getResources().getString(R.string.label_global_hint_optional), websiteListener);

        setPrivacySectionHidden(true);

        updatePostButton();

        // refreshMedia draws into this container; it runs from onResume, which follows
        // onViewCreated.
        mediaContainer = getPhotosLayout();
    }

    /**
     * The button is disabled only when the note is empty and the media list exists but is empty; a
     * null media list leaves it enabled. Both states label it with the send text and the wall
     * title in quotes, e.g. wall "Trips" gives: send text "Trips" →, differing only in colour.
     */
    final void updatePostButton() {
        if (wall != null) {
            if (TextUtils.isEmpty(post.note) && post.medias != null && post.medias.size() <= 0) {
                setPostButtonEnabled(false);
                setPostButtonStyle(getString(R.string.add_post_button_post_send) + " \"" + wall.title + "\" →", getResources().getColor(R.color.color_disable_post));
            } else {
                setPostButtonEnabled(true);
                setPostButtonStyle(getString(R.string.add_post_button_post_send) + " \"" + wall.title + "\" →", getResources().getColor(R.color.app_brand_red));
            }
        }
    }

    /**
     * Returns null when no backdate is set. The pattern is chosen by the resource configuration's
     * country (TW or CN get the year-month-day form, all others the month-first form), while month
     * and marker text come from the default locale. Lowercase "am"/"pm" in the output is turned
     * into "AM"/"PM".
     */
    String formatBackdate() {
        if (post.backdate == null) {
            return null;
        }

        Locale locale = getResources().getConfiguration().locale;
        String country = locale.getCountry();

        SimpleDateFormat dateFormat;
        if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("CN")) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日 ah:mm", Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat("MMM dd, yyyy, h:mm a", Locale.getDefault());
        }

        // SimpleDateFormat.format accepts the Long as a Number of milliseconds since the epoch.
        return dateFormat.format(post.backdate).replace("am", "AM").replace("pm", "PM");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so media picked in another activity shows when the user returns.
        refreshMedia();
    }

    /**
     * Rebuilds the thumbnail strip from scratch each call. With a link image it shows just that
     * image and leaves post.medias alone. Otherwise it adds a camera tile, then mirrors the host's
     * selection into post.medias and adds one thumbnail per media ID. It ends with
     * updatePostButton, since the media count can change the button's state.
     */
    public void refreshMedia() {
        mediaContainer.removeAllViews();
        ImageView thumb;

        LayoutParams llp = new LayoutParams(thumbSize,thumbSize);
        // 10 dp turned into pixels, e.g. density 3.0 gives a 30 px left margin.
        llp.leftMargin = (int) (10.0F * AppHelper.getDisplayDensity(getActivity()));

        if (!TextUtils.isEmpty(sourceImageUrl)) {
            thumb = new ImageView(getActivity());
            thumb.setLayoutParams(llp);
            thumb.setScaleType(ScaleType.CENTER_CROP);
            Picasso.with(getActivity())
                    .load( sourceImageUrl)
                    .tag(this)
                    .into(thumb);
            mediaContainer.addView(thumb);
        } else {
            thumb = new ImageView(getActivity());
            thumb.setLayoutParams(llp);
            thumb.setScaleType(ScaleType.CENTER_INSIDE);
            thumb.setImageDrawable(getResources().getDrawable(R.drawable.camera));
            thumb.setBackgroundColor(getResources().getColor(R.color.base_label_dark_1));
            // The listener comes from the host; with the no-op callbacks it is null.
            thumb.setOnClickListener(callbacks.getCameraClickListener());
            mediaContainer.addView(thumb);

            List<String> medias = callbacks.getSelectedMedia();

            // The list is reused or created and then refilled, so post.medias matches the host's
            // selection exactly after each refresh.
            if(post.medias == null){
                post.medias = new ArrayList<Media>();
            } else {
                post.medias.clear();
            }

            for(String media : medias){
                post.medias.add(new Media(media));
            }

            if (mediaContainer != null && medias.size() > 0) {
                // Each string is appended to the external images content URI, so it must be a
                // MediaStore row ID.
                for (String media : medias) {
                    ImageView thumb1 = new ImageView(getActivity());
                    thumb1.setLayoutParams(llp);
                    Picasso.with(getActivity())
                            .load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(media).build())
                            .placeholder(R.drawable.all_user_banner_placeholder_1024dp)
                            .centerCrop()
                            .resize(thumbSize, thumbSize)
                            .tag(this)
                            .into(thumb1);
                    mediaContainer.addView(thumb1);
                }
            }
        }
        // Runs for both branches because the media count feeds the enabled check.
        updatePostButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled editor leaves the post unchanged. Request codes
        // 2730 and 3567 match those sent by locationListener and hashtagListener.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2730:
                    // A new location replaces any earlier one, so the list holds exactly one
                    // geotag.
                    if(post.geotags == null){
                        post.geotags = new ArrayList<Geotag>();
                    } else {
                        post.geotags.clear();
                    }
                    post.geotags.add((Geotag) data.getParcelableExtra("geotag"));
                    setLocationContent(post.geotags.get(0).name);
                    // Rebinds the icon so it now clears the new location.
                    bindLocationClick();
                    break;
                case 3567:
                    // Replaces the list wholesale. A missing extra makes it null; getHashtagsText
                    // then returns null and refreshHashtags restores an empty list.
                    post.hashtags = data.getStringArrayListExtra("tags");
                    setTagsContent(getHashtagsText());
                    refreshHashtags();
                    break;
                case RequestCodes.REQUEST_SINGLE_LINE_EDIT_CAPTION:
                    post.caption = data.getStringExtra("content");
                    setCaptionContent(post.caption);
                    break;
                case RequestCodes.REQUEST_SINGLE_LINE_EDIT_WEBSITE:
                    post.source = data.getStringExtra("content");
                    setWebsiteContent(post.source);
                    break;
                case RequestCodes.REQUEST_CREATE_POST_DATE:
                    // The editor returns the time as a Serializable Long; the row, quick options
                    // and clear icon are then redrawn to match.
                    post.backdate = (Long) data.getSerializableExtra("time");
                    setBackdateContent(formatBackdate());
                    refreshBackdateOptions();
                    bindBackdateClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null when there is no list and "" for an empty one. Otherwise each tag goes through
     * the all_hashtag_prefix string resource and is followed by a space, so two tags give two
     * formatted tags plus a trailing space.
     */
    public String getHashtagsText(){
        if(post.hashtags == null){
            return null;
        } else {
            String result = "";
            for (String hashtag : post.hashtags) {
                result += getResources().getString(R.string.all_hashtag_prefix, hashtag) + " ";
            }
            return result;
        }
    }

    /**
     * With no backdate, shows two quick buttons: one sets the current time, the other opens the
     * date editor. With a backdate set, the row is hidden. The layout is cleared before adding, so
     * repeated calls never duplicate buttons.
     */
    public void refreshBackdateOptions(){
        if(post.backdate == null){
            setBackdateOptionVisible(true);
            LinearLayout backdateLayout = getBackdateOptionLayout();
            if(backdateLayout != null) {
                backdateLayout.removeAllViews();

                TextButton btn = new TextButton(getContext());
                btn.setPadding(getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                        getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                        getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                        getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding));

                btn.setButtonText(getResources().getString(R.string.all_now));
                btn.setButtonTextColor(getResources().getColorStateList(R.color.selector_create_post_option));
                btn.setButtonBackground(getResources().getDrawable(R.drawable.selector_create_post_option));
                btn.setButtonClickAndTag(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the current time in milliseconds, as formatBackdate reads it.
                        post.backdate = System.currentTimeMillis();
                        setBackdateContent(formatBackdate());
                        // Redrawing with a backdate now set hides these buttons; the icon is then
                        // bound to clear it.
                        refreshBackdateOptions();
                        bindBackdateClick();
                    }
                }, null);

                backdateLayout.addView(btn);


                btn = new TextButton(getContext());
                btn.setPadding(getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                        getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                        getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                        getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding));

                btn.setButtonText(getResources().getString(R.string.label_global_backdate_another_date));
                btn.setButtonTextColor(getResources().getColorStateList(R.color.selector_create_post_option));
                btn.setButtonBackground(getResources().getDrawable(R.drawable.selector_create_post_option));
                // Same handler as the backdate row, so both open the date editor with the current
                // value.
                btn.setButtonClick(backdateListener);

                backdateLayout.addView(btn);
            }
        } else {
            setBackdateOptionVisible(false);
        }
    }

    /**
     * Ensures post.hashtags is non-null even with no wall, so later adds work. For each wall tag
     * missing from the post, exact and case-sensitive, it adds a button. Tapping one adds that tag
     * and reruns this method, which drops its button. Example: wall tags [a, b, c], post [b] gives
     * buttons a and c; tapping a leaves only c. When every wall tag is already on the post, the
     * row is hidden.
     */
    public void refreshHashtags(){
        if(post.hashtags == null){
            post.hashtags = new ArrayList<String>();
        }

        if(wall == null){
            return;
        }

        List<String> wallTags = wall.hashtags;

        LinearLayout tagLayout = getWallTagsLayout();
        if(tagLayout != null) {
            // Cleared first so a rerun replaces rather than appends buttons.
            tagLayout.removeAllViews();

            if(wallTags == null || wallTags.size() <= 0){
                return;
            }

            setWallTagsVisible(true);
            int eqCount = 0;
            for(String wTag : wallTags){
                boolean isContain = false;
                for(String pTag : post.hashtags){
                    if(wTag.equals(pTag)){
                        eqCount ++;
                        isContain = true;
                        break;
                    }
                }
                if(!isContain){
                    TextButton btn = new TextButton(getContext());
                    btn.setPadding(getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                            getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                            getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding),
                            getResources().getDimensionPixelSize(R.dimen.fragment_create_post_row_option_button_padding));

                    btn.setButtonText(getResources().getString(R.string.label_global_hashtag, wTag));
                    btn.setButtonTextColor(getResources().getColorStateList(R.color.selector_create_post_option));
                    btn.setButtonBackground(getResources().getDrawable(R.drawable.selector_create_post_option));
                    btn.setButtonClickAndTag(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expects the clicked view's tag to be the wall tag passed to
                            // setButtonClickAndTag below.
                            String hashtag = (String) v.getTag();
                            post.hashtags.add(hashtag);
                            setTagsContent(getHashtagsText());
                            refreshHashtags();
                        }
                    }, wTag);

                    tagLayout.addView(btn);
                }
                // eqCount can reach the list size only on the last pass, when every wall tag
                // matched.
                if(eqCount == wallTags.size()){
                    setWallTagsVisible(false);
                }
            }
        }
    }

    /**
     * Binds only when the first geotag has a name; a click drops all geotags, empties the location
     * row and calls this method again, which then binds nothing.
     */
    public void bindLocationClick(){
        if(post.geotags != null && post.geotags.size() > 0 && !TextUtils.isEmpty(post.geotags.get(0).name)) {
            getLocationIcon().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    post.geotags = null;
                    setLocationContent(null);
                    bindLocationClick();
                }
            });
        }
    }

    /**
     * Binds only when a backdate is set; a click removes it, blanks the row and brings back the
     * quick options.
     */
    public void bindBackdateClick(){
        if(post.backdate != null) {
            getBackdateIcon().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    post.backdate = null;
                    setBackdateContent(formatBackdate());
                    refreshBackdateOptions();
                    bindBackdateClick();
                }
            });
        }
    }

    /**
     * Opens the single-line editor with the current caption; the edited text returns under
     * "content" and onActivityResult stores it.
     */
    protected OnClickListener captionListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(getActivity(), SingleLineEditActivity.class);
            in.putExtra("title", getResources().getString(R.string.category_caption));
            in.putExtra("hint", getResources().getString(R.string.label_global_hint_optional));
            in.putExtra("content", post.caption);
            startActivityForResult(in, RequestCodes.REQUEST_SINGLE_LINE_EDIT_CAPTION);
        }
    };

    /**
     * Copies the note into the post on every change; afterTextChanged then re-checks the button,
     * so typing the first character can enable it.
     */
    protected TextWatcher noteWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            post.note = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updatePostButton();
        }
    };

    /**
     * Sends the IDs of the post's media as "mediaID", an empty list when there are none; the
     * result comes back under request code 2730.
     */
    OnClickListener locationListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), SetLocationActivity.class);
            ArrayList<String > medias = new ArrayList<String>();
            if(post.medias != null){
                for(Media media : post.medias){
                    medias.add(media.getID());
                }
            }
            intent.putStringArrayListExtra("mediaID", medias);
            startActivityForResult(intent, 2730);
        }
    };

    OnClickListener dateListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(getActivity(), CreatePostDateActivity.class);
            in.putExtra("time", post.backdate);
            startActivityForResult(in, RequestCodes.REQUEST_CREATE_POST_DATE);
        }
    };

    /**
     * Passes the live hashtag list and the title as a resource ID; the edited list returns under
     * "tags" with request code 3567.
     */
    protected OnClickListener hashtagListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(getActivity(), TagEditorActivity.class);
            in.putStringArrayListExtra("tags", post.hashtags);
            in.putExtra("title", R.string.label_CreatePostHashtags_title);
            startActivityForResult(in, 3567);
        }
    };

    /**
     * Same editor as the caption, seeded with the current source link; the result updates
     * post.source.
     */
    OnClickListener websiteListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(getActivity(), SingleLineEditActivity.class);
            in.putExtra("title", getResources().getString(R.string.category_website));
            in.putExtra("hint", getResources().getString(R.string.label_global_hint_optional));
            in.putExtra("content", post.source);
            startActivityForResult(in, RequestCodes.REQUEST_SINGLE_LINE_EDIT_WEBSITE);
        }
    };

    /**
     * Passes the current backdate, possibly null, under "time"; the chosen time returns through
     * onActivityResult.
     */
    OnClickListener backdateListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(getActivity(), CreatePostDateActivity.class);
            in.putExtra("time", post.backdate);
            startActivityForResult(in, RequestCodes.REQUEST_CREATE_POST_DATE);
        }
    };

    AlertDialog dialog;

    /**
     * Set in onViewCreated; refreshMedia dereferences it, so it must not run before the view
     * exists.
     */
    protected LinearLayout mediaContainer;
}
