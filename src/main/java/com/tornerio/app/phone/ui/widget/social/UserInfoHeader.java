/*
 * Profile header for one user: a banner, a profile picture, the names, follow counts and a follow
 * button, plus tappable categories that open follower, following, wall, post and photo lists. The
 * constructor inflates the layout, and bindViews sizes the banner from the display width and moves
 * the info block so it overlaps the banner. Callers then fill in text and counts and call
 * setUserID, which wires the category listeners and switches between own-profile behaviour (edit
 * button, QR code menu) and other-user behaviour (block menu). setTrackerView should run before
 * any tap so the analytics calls carry its id.
 */
package com.tornerio.app.phone.ui.widget.social;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.button.FollowButton;
import com.tornerio.app.exlib.composited.user.ActivateAccountView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.app_setting.APPSettingAccountActivity;
import com.tornerio.app.phone.ui.qrcode.MyQRCodeActivity;
import com.tornerio.app.phone.ui.user_setting.UserSettingActivity;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class UserInfoHeader extends FrameLayout {

	private static final String TAG = LogUtils.getTagName(UserInfoHeader.class);

	ImageView bannerImage;
	ImageView profileImage;
	TextView displayNameView;
	TextView usernameView;
	TextView descriptionView;
	TextView followerCountView;
	TextView followingCountView;
	ImageView activatedIcon;
	/**
	 * Local follower count, set by setFollowCounts and moved by one on each toggleFollow.
	 */
	int followerCount;
	ActivateAccountView activateAccountView;
	View activateSeparator;
	FollowButton followButton;
	/**
	 * Passed as the first argument of every Analytics.trackClick call here, and null until
	 * setTrackerView is called.
	 */
	protected String trackerId = null;
	/**
	 * Kept for BlockUserTask, which finishes it as a UserActivity after blocking.
	 */
	Context context;

	public UserInfoHeader(Context context) {
		super(context);
		this.context = context;

		inflateLayout();
		bindViews();
	}

	void inflateLayout() {
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.comp_user_info_header, this, true);
	}

	/**
	 * Looks up the child views, then sizes the banner and positions the info block, so the layout
	 * must already be inflated.
	 */
	void bindViews() {
		bannerImage = (ImageView) findViewById(R.id.id_user_header_banner);
		profileImage = (ImageView) findViewById(R.id.id_user_header_profile_image);
		displayNameView = (TextView) findViewById(R.id.id_user_header_displayname);
		usernameView = (TextView) findViewById(R.id.id_user_header_username);
		descriptionView = (TextView) findViewById(R.id.id_user_header_description);
		activatedIcon = (ImageView) findViewById(R.id.id_user_header_activated_icon);
		followerCountView = (TextView) findViewById(R.id.id_user_category_follower);
		followingCountView = (TextView) findViewById(R.id.id_user_category_following);
		activateAccountView = (ActivateAccountView) findViewById(R.id.id_user_header_activate_account_view);
		// Tapping the activation prompt opens the account settings screen.
		activateAccountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().startActivity(
						new Intent(getContext(), APPSettingAccountActivity.class));
			}
		});

		activateSeparator = findViewById(R.id.id_user_header_activate_account_view_separator);
		followButton = (FollowButton) findViewById(R.id.id_user_header_action_button);

		ViewGroup userInfoGroup = (ViewGroup) findViewById(R.id.id_user_header_info);

		// banner height is the display width scaled by the golden ratio
		int height = (int) (AppHelper.getDisplayWidth(getContext()) * 0.61805F);

		// On a display 1080 px wide, the height above is 1080 × 0.61805 = 667.49, truncated to
		// 667. If the banner has no params yet, new full-width ones are made; otherwise only the
		// height changes, and the width and other settings from the layout are kept.
		ViewGroup.LayoutParams bannerParams = bannerImage.getLayoutParams();
		if (bannerParams == null) {
			bannerParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			bannerParams.height = height;
		}

		bannerImage.setLayoutParams(bannerParams);

		// The mask receives the very same params object, so it gets the banner's width and height.
		findViewById(R.id.id_user_header_banner_mask).setLayoutParams(
				bannerParams);

		int profileImageOverlapSize = getResources().getDimensionPixelSize(
				R.dimen.userinfo_user_image_size);

		// This cast requires the info group's parent to be a FrameLayout.
		FrameLayout.LayoutParams userInfoGroupParams = (FrameLayout.LayoutParams) userInfoGroup
				.getLayoutParams();
		// The top margin is the banner height minus half the profile image size, so the info block
		// rises half an image size into the banner: a 667 px banner and a 96 px image give 667 −
		// 48 = 619.
		userInfoGroupParams.setMargins(0,
				(int) ((height) - (profileImageOverlapSize / 2.0f)), 0, 0);

		userInfoGroup.setLayoutParams(userInfoGroupParams);
	}

	/**
	 * Exposed so callers can load pictures into the banner and the profile image directly.
	 */
	public ImageView getBannerImage() {
		return bannerImage;
	}

	public ImageView getProfileImage() {
		return profileImage;
	}

	public void setTrackerView(String trackerId) {
		this.trackerId = trackerId;
	}

	public void setUserInfo(String displayName, String username) {
		displayNameView.setText(displayName);
		// The username is shown with an @ prefix, so demo becomes @demo.
		usernameView.setText("@" + username);
	}

	public void setUserDescription(String description) {
		descriptionView.setText(description);
	}

	/**
	 * Formats the follower and following counts into their string resources, and keeps the
	 * follower count so toggleFollow can adjust it.
	 */
	public void setFollowCounts(int wallCount, int postCount, int followingCount, int followerCount) {
		this.followerCount = followerCount;

		followerCountView.setText(getResources().getString(R.string.number_follower,
				followerCount));

		followingCountView.setText(getResources().getString(R.string.number_following,
				followingCount));
	}

	/**
	 * Flips the button, then moves the stored count the same way: with 10 followers, toggling to
	 * checked shows 11 and toggling back shows 10. The shown count is only right if
	 * setFollowCounts ran first.
	 */
	public void toggleFollow() {
		followButton.toggle();

		if (followButton.isChecked()) {
			followerCount++;
		} else {
			followerCount--;
		}
		followerCountView.setText(getResources().getString(R.string.number_follower,
				followerCount));
	}

	public void setUserFollowState(boolean isFollowing) {
		followButton.setCurrentState(isFollowing);
	}

	public void setUserFollowStateChangeListener(
			CompoundButton.OnCheckedChangeListener changeListener) {
	}

	/**
	 * For the current user, setUserID also calls setStateOnClick, with its own edit-profile
	 * handler.
	 */
	public void setUserFollowStateOnClick(OnClickListener clickListener) {
		followButton.setStateOnClick(clickListener);
	}

	public void setUserFollowStateOffClick(OnClickListener clickListener) {
		followButton.setStateOffClick(clickListener);
	}

	/**
	 * Badge values of 20 or more get the store icon tinted opaque red, and lower values get the
	 * gray icon tinted gray; in both cases the icon is made visible.
	 */
	public void setActivatedIconBusiness(int businessBadge) {
		if (activatedIcon != null) {
			if (businessBadge >= 20) {
				activatedIcon.setImageResource(R.drawable.icon_store_28dp);
				activatedIcon.setColorFilter(Color.argb(255, 198, 2, 2));
			} else {
				activatedIcon.setImageResource(R.drawable.icon_store_gray_28dp);
				activatedIcon.setColorFilter(Color.argb(255, 145, 145, 145));
			}

			activatedIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Showing the icon also resets its tint to the same gray used for low business badges, while
	 * the image resource is left as it is.
	 */
	public void setActivatedIconVisible(boolean visible) {
		if (visible) {
			activatedIcon.setVisibility(View.VISIBLE);
			activatedIcon.setColorFilter(Color.argb(255, 145, 145, 145));
		} else {
			activatedIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Decides once whether userId belongs to the signed-in user, and captures that flag and the id
	 * in the listeners below, so calling this again with another id rebinds the category
	 * listeners.
	 */
	public void setUserID(final String userId) {
		final boolean isCurrentUser = AppPreferences.isCurrentUser(getContext(), userId);

		if (isCurrentUser) {
			// On the user's own profile the follow button becomes an edit button: its on state
			// gets the edit label and a handler that opens user settings, and setting the state to
			// true puts the button into that on state.
			followButton.setOnStateStyle(getResources().getString(R.string.all_edit),
					-1, null);
			followButton.setStateOnClick(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getContext().startActivity(
							new Intent(getContext(), UserSettingActivity.class));
					Analytics.trackClick(trackerId, "edit_profile", "user_header");
				}
			});
			followButton.setCurrentState(true);

			// On one's own profile the other menu offers a single item, which opens the QR code
			// screen.
			findViewById(R.id.id_user_category_other).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							String[] mMenuItems = new String[1];
							mMenuItems[0] = getContext().getString(
									R.string.label_setting_title_my_qr_code);
							AlertDialog dialog = new AlertDialog.Builder(
									getContext())
									.setItems(mMenuItems,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														final int item) {
													dialog.dismiss();
													// Only index 0 can occur, since the menu has one
													// entry.
													switch (item) {
													case 0:
														Intent intent = new Intent(
																getContext(),
																MyQRCodeActivity.class);
														getContext()
																.startActivity(
																		intent);
														Analytics.trackClick(trackerId, "me_qrcode", "user_header");
														break;
													}
												}
											})
									.setNegativeButton(
											getContext().getString(
													R.string.label_global_cancel),
											null).setCancelable(false).create();

							// verticalMargin is a fraction of the container height, here 0.8, and
							// it is set on the window attributes before the dialog is shown.
							WindowManager.LayoutParams lp = dialog.getWindow()
									.getAttributes();
							lp.verticalMargin = 0.8f;

							dialog.show();
						}
					});
		} else {
			// On another user's profile the same control offers blocking instead.
			findViewById(R.id.id_user_category_other)
					.setOnClickListener(createOtherClickListener(userId));
		}

		// Follower and following lists open with a view intent on the user's URI, carrying the
		// title string id, the user id and a list type of followers or following.
		followerCountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View button) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						UserUris.buildFollowersUri(userId));
				intent.putExtra("EXTRA_TITLE_ID",
						R.string.category_follower);
				intent.putExtra("EXTRA_ID", userId);
				intent.putExtra("EXTRA_TYPE", "followers");

				getContext().startActivity(intent);
				Analytics.trackClick(trackerId, "follower_list", "user_header");
			}
		});

		followingCountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View button) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						UserUris.buildFollowingsUri(userId));
				intent.putExtra("EXTRA_TITLE_ID",
						R.string.category_following);
				intent.putExtra("EXTRA_ID", userId);
				intent.putExtra("EXTRA_TYPE", "following");

				getContext().startActivity(intent);
				Analytics.trackClick(trackerId, "following_user_list", "user_header");
			}
		});

		// The wall list's title depends on whether the profile is the user's own, using the flag
		// computed above.
		findViewById(R.id.id_user_category_wall).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View button) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								UserUris.buildWallsUri(userId));
						if (isCurrentUser) {
							intent.putExtra("EXTRA_TITLE_ID",
									R.string.category_mywall);
						} else {
							intent.putExtra("EXTRA_TITLE_ID",
									R.string.category_wall);
						}
						intent.putExtra("EXTRA_ID", userId);

						getContext().startActivity(intent);
						Analytics.trackClick(trackerId, "wall_list", "user_header");
					}
				});

		findViewById(R.id.id_user_category_post).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View button) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								UserUris.buildPostsUri(userId));
						intent.putExtra("EXTRA_TITLE_ID",
								R.string.category_post);
						intent.putExtra("EXTRA_ID", userId);
						intent.putExtra("EXTRA_TYPE", "user");

						getContext().startActivity(intent);
						Analytics.trackClick(trackerId, "post_list", "user_header");
					}
				});

		// Built like the post list, but with the media URI, the photo title and an extra show
		// Content flag set to true.
		findViewById(R.id.id_user_category_photo).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View button) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								UserUris.buildMediasUri(userId));
						intent.putExtra("show Content", true);
						intent.putExtra("EXTRA_TITLE_ID",
								R.string.category_photo);
						intent.putExtra("EXTRA_ID", userId);
						intent.putExtra("EXTRA_TYPE", "user");

						getContext().startActivity(intent);
						Analytics.trackClick(trackerId, "media_list", "user_header");
					}
				});
	}

	/**
	 * Builds the menu for another user's profile: a bottom-aligned dialog with one block item and
	 * a cancel button, which back or outside taps cannot dismiss. Choosing block opens a
	 * confirmation whose title and message include the shown display name. OK starts BlockUserTask
	 * on the thread pool with userId, which closes the activity once the request returns, and
	 * cancel only closes the confirmation.
	 */
	View.OnClickListener createOtherClickListener(final String userId) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] mMenuItems = new String[1];
				mMenuItems[0] = getContext().getString(
						R.string.user_tab_block_user_title);
				AlertDialog dialog = new AlertDialog.Builder(getContext())
						.setItems(mMenuItems,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											final int item) {
										dialog.dismiss();
										switch (item) {
										case 0:
											// The name is read from displayNameView at tap time,
											// so it reflects the last setUserInfo call.
											String message = getResources()
													.getString(
															R.string.user_tab_block_user_description,
															displayNameView
																	.getText());
											new AlertDialog.Builder(
													getContext())
													.setTitle(
															getResources()
																	.getString(
																			R.string.user_tab_block_user_confirm,
																			displayNameView
																					.getText()))
													.setMessage(message)
													.setPositiveButton(
															R.string.label_global_ok,
															new android.content.DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	new BlockUserTask(
																			UserInfoHeader.this)
																			.executeOnExecutor(
																					AsyncTask.THREAD_POOL_EXECUTOR,
																					userId);
																	Analytics.trackClick(trackerId, "block_user", "user_header");
																}
															})
													.setNegativeButton(
															R.string.label_global_cancel,
															new android.content.DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	dialog.cancel();
																}
															}).show();
											break;
										}
									}
								})
						.setNegativeButton(
								getContext().getString(
										R.string.label_global_cancel), null)
						.setCancelable(false).create();
				// Gravity is set on the window before show, so the menu appears at the bottom of
				// the screen.
				Window window = dialog.getWindow();
				window.setGravity(Gravity.BOTTOM);
				dialog.show();

			}
		};
	}

	/**
	 * Shows or hides the activation prompt and its separator together.
	 */
	public void setActivateAccountVisible(boolean visible) {
		if (visible) {
			activateSeparator.setVisibility(View.VISIBLE);
			activateAccountView.setVisibility(View.VISIBLE);
		} else {
			activateSeparator.setVisibility(View.GONE);
			activateAccountView.setVisibility(View.GONE);
		}
	}
}
