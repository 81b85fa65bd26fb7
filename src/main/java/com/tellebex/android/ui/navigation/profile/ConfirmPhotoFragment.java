/*
 * Shows a candidate profile photo read from "try_profile_image" and lets the user confirm or
 * cancel it. Confirming saves the bitmap as profile_image.png and uploads it as a multipart part.
 * It then refetches the profile and stores the first returned entry before leaving the screen. The
 * progress view serves as the busy flag, and the EspressoIdlingResource counter is raised when an
 * upload starts and lowered in the success and error handlers.
 */
package com.tellebex.android.ui.navigation.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.LocalProfile;
import com.tellebex.android.R;
import com.tellebex.android.data.ProfileInfo;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.GetProfileResponse;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FileUtils;
import com.tellebex.android.utils.ImageUtil;
import com.tellebex.android.utils.InnitPreferences;

import dagger.android.AndroidInjection;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConfirmPhotoFragment extends BaseFragment {

	@BindView(R.id.confirm_photo_image)
	ImageView image;

	@BindView(R.id.confirm_photo_progress)
	View progress;

	@Inject
	InnitPreferences prefs;

	@Inject
	InnitApi innitApi;

	@Inject
	InnitApiUnlogged innitApiUnlogged;

	/**
	 * Set when the profile update finishes while the fragment is not resumed, so that onResume
	 * performs the pending back-stack pop.
	 */
	private boolean shouldPop;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		View v = inflater.inflate(R.layout.fragment_confirm, null);
		ButterKnife.bind(this, v);

		// This is a 70 dp top margin in pixels. If DisplayUtil.dp() returned 2.0, the margin would
		// be 140.
		final int margin = (int) (70.0f * DisplayUtil.dp());

		// The width fills the parent and the height equals the screen width, which gives a square
		// box on a full-width layout.
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DisplayUtil.getScreenWidth());
		image.setLayoutParams(params);
		params.setMargins(0, margin, 0, 0);

		Bitmap b = ImageUtil.getBitmapFromFile("try_profile_image");
		// With no candidate bitmap there is nothing to confirm, so the screen leaves the back
		// stack at once. The inflated view is still returned.
		if (b == null) {
			getFragmentManager().popBackStack();
		}
		else {
			image.setImageBitmap(ImageUtil.roundImage(b));
			getActivity().setTitle(getString(R.string.what_do_you_think));
		}
		return v;
	}

	@OnClick(R.id.confirm_photo_cancel)
	public void cancel() {
		getFragmentManager().popBackStack();
	}

	@OnClick(R.id.confirm_photo_confirm)
	public void confirm() {
		// A visible progress view means an upload is under way, so taps are ignored until a
		// handler hides it.
		if (progress.getVisibility() == View.GONE) {
			progress.setVisibility(View.VISIBLE);
			EspressoIdlingResource.increment();
			ImageUtil.saveBitmap(ImageUtil.getBitmapFromFile("try_profile_image"), "profile_image.png", 70);
			File f = FileUtils.getFile(Environment.getExternalStorageDirectory() + "/profile_image.png");
			RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), f);
			MultipartBody.Part body =
					MultipartBody.Part.createFormData("image", f.getName(), requestFile);
			innitApi.uploadProfilePhoto(prefs.getAuthToken(), prefs.getProfile().getProfileID(), body)
					.subscribe(response -> fetchProfileAfterUpload(response), e -> onUploadError(e));
		}
	}
	/**
	 * Runs after a successful upload. The refetch is skipped when no local profile is stored.
	 */
	private void fetchProfileAfterUpload(BaseResponse response) {
		if (prefs.getProfile() != null) {
			innitApiUnlogged.getProfile(prefs.getAuthToken(), prefs.getProfile().getProfileID())
					.subscribe(response1 -> onProfileFetched(response1), e -> onProfileFetchError(e));
		}
	}

	private void onProfileFetched(GetProfileResponse response) {
		// Network callbacks post their view work to the UI thread. They do nothing once the
		// fragment is detached and getActivity() returns null.
		if (getActivity() != null) getActivity().runOnUiThread(() -> onProfileUpdated(response));
	}

	private void onProfileUpdated(GetProfileResponse response) {
		// The first entry of results becomes the new profile info, so the response must hold at
		// least one entry.
		ProfileInfo info = response.results.get(0);
		LocalProfile localProfile = prefs.getProfile();
		localProfile.setFacebookProfileImage(null);
		localProfile.setProfileInfo(info);
		prefs.saveProfile(localProfile);
		progress.setVisibility(View.GONE);
		EspressoIdlingResource.decrement();

		// Only a resumed fragment pops now. Otherwise the flag hands the pop to onResume.
		if (isResumed()) getFragmentManager().popBackStack();
		else shouldPop = true;
	}

	private void onProfileFetchError(Throwable e) {
		// Both error paths hide the spinner, lower the idling counter and show the host's network
		// error dialog. Dismissing the dialog cancels out of this screen, and the cast requires
		// the host to be a BaseActivity.
		if (getActivity() != null) getActivity().runOnUiThread(() -> {
			progress.setVisibility(View.GONE);
			EspressoIdlingResource.decrement();
			((BaseActivity) getActivity()).displayNetworkErrDlgIfNecessary(view -> onProfileErrorDismissed(view));
		});
	}

	private void onProfileErrorDismissed(View view) {
		cancel();
	}

	private void onUploadError(Throwable e) {
		if (getActivity() != null) getActivity().runOnUiThread(() -> {
			progress.setVisibility(View.GONE);
			EspressoIdlingResource.decrement();
			((BaseActivity) getActivity()).displayNetworkErrDlgIfNecessary(view -> onUploadErrorDismissed(view));
		});
	}

	private void onUploadErrorDismissed(View view) {
		cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeps the soft keyboard hidden whenever the screen comes back to the foreground.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if (shouldPop) {
			getFragmentManager().popBackStack();
		}
	}
}
