/*
 * Shows a share dialog whose argument Bundle, filled by one of the static factories, decides which
 * buttons are wired and how each share runs. Plain shares go through shareByType, which builds a
 * ShareAction for the chosen ShareType and reports the outcome through the toasts in
 * shareListener. Group shares and the UMMIN type instead download an image on an IO thread,
 * optionally draw it into a ShareGroupImage, and send a mini-program or timeline share through
 * WxShareUtils on the main thread. The subscription, wxApi and progressDialog fields are created
 * lazily, reused across taps and released in onDestroy, while infoId feeds the default page path
 * whenever no page path is given.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ProgressAlertDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;

import rx.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;

import log.Logger;

import app.util2.BitmapFileUtils;
import app.util2.ToastUtil;
import app.util2.WxShareUtils;

/**
 * 分享Fragment类
 */

public class DialogShareFragment extends DialogFragment {
	/**
	 * Argument keys written by the factories and read back in onCreateDialog, so a rename has to
	 * be made on both sides.
	 */
	public static final String KEY_TITLE = "title";
	public static final String KEY_DES = "des";
	public static final String KEY_MEDIA_URL = "media_url";
	public static final String KEY_TYPE = "type";
	public static final String KEY_THUM_URL = "thum_url";
	/**
	 * Only newInstanceWithCircleUrl stores this key; without it the timeline button keeps its
	 * layout visibility and gets no click handler.
	 */
	public static final String KEY_WEIXIN_CIRCLE_URL = "weixin_circle_url";


	/**
	 * newGroupInstance stores the string "1" here; onCreateDialog only checks that the value is
	 * non-empty.
	 */
	public static final String KEY_IS_GROUP = "is_group";
	/**
	 * Group info is kept as JSON text because a Bundle cannot hold a JSONObject; onCreateDialog
	 * parses it again.
	 */
	public static final String KEY_GROUP_INFO = "group_info";

	public static final int DEFAULT_REQUEST_CODE = 0;
	/**
	 * Created lazily by applyGroupInfo; loadAndShareImage draws the downloaded picture into it and
	 * captures the final card bitmap.
	 */
	public ShareGroupImage groupImage;

	/**
	 * Holds the current image download; starting a new one unsubscribes the previous one so only
	 * the latest result shares, and onDestroy cancels it.
	 */
	public Subscription subscription;
	public IWXAPI wxApi;
	public String infoId;

	public ProgressAlertDialog progressDialog;
	/**
	 * Becomes true only after the group JSON parses; if parsing fails the group key is still set,
	 * so the WeChat button falls back to the thumbnail URL.
	 */
	public boolean isGroupShare;
	/**
	 * Taken from the group JSON "image" field; optString yields an empty string when that field is
	 * missing.
	 */
	public String groupImageUrl;

	/**
	 * 分享监听器
	 */
	public UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(getActivity(), "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * These static accessors let the anonymous listeners and subscribers read or write the same
	 * fields that the instance methods use directly.
	 */
	public static boolean isGroupShareOf(DialogShareFragment fragment) {
		return fragment.isGroupShare;
	}

	public static String getGroupImageUrl(DialogShareFragment fragment) {
		return fragment.groupImageUrl;
	}

	public static void shareGroup(DialogShareFragment fragment, SHARE_MEDIA shareMedia, String imageUrl,
								  String title, String des, String pagePath) {
		fragment.loadAndShareImage(shareMedia, imageUrl, title, des, pagePath);
	}

	public static ProgressAlertDialog getProgressDialog(DialogShareFragment fragment) {
		return fragment.progressDialog;
	}

	public static IWXAPI getWxApi(DialogShareFragment fragment) {
		return fragment.wxApi;
	}

	/**
	 * Returns the stored api so a caller can assign it and use it in one expression.
	 */
	public static IWXAPI setWxApi(DialogShareFragment fragment, IWXAPI api) {
		fragment.wxApi = api;
		return api;
	}

	public static String getInfoId(DialogShareFragment fragment) {
		return fragment.infoId;
	}

	public static ShareGroupImage getGroupImage(DialogShareFragment fragment) {
		return fragment.groupImage;
	}

	/**
	 * Plain share with no circle URL and no group flag, so only the WeChat button is wired, and it
	 * calls startShare.
	 */
	public static DialogShareFragment newInstance(String title, String des,
												  String mediaUrl, String thumUrl, ShareType type) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE, title);
		bundle.putString(KEY_DES, des);
		bundle.putString(KEY_MEDIA_URL, mediaUrl);
		bundle.putString(KEY_THUM_URL, thumUrl);
		bundle.putSerializable(KEY_TYPE, type);
		DialogShareFragment fragment = new DialogShareFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	/**
	 * The circle URL makes onCreateDialog show the timeline button, which passes circleUrl as the
	 * thumbnail and the title as both title and description.
	 */
	public static DialogShareFragment newInstanceWithCircleUrl(String title, String des,
															   String mediaUrl, String thumUrl,
															   String circleUrl, ShareType type) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE, title);
		bundle.putString(KEY_DES, des);
		bundle.putString(KEY_MEDIA_URL, mediaUrl);
		bundle.putString(KEY_THUM_URL, thumUrl);
		bundle.putSerializable(KEY_TYPE, type);
		bundle.putString(KEY_WEIXIN_CIRCLE_URL, circleUrl);
		DialogShareFragment fragment = new DialogShareFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * groupInfo must be non-null because toString is called on it; the "1" flag routes WeChat taps
	 * to shareGroup instead of the share SDK.
	 */
	public static DialogShareFragment newGroupInstance(String title,
													   String des,
													   String mediaUrl,
													   String thumUrl,
													   ShareType type,
													   JSONObject groupInfo) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE, title);
		bundle.putString(KEY_DES, des);
		bundle.putString(KEY_MEDIA_URL, mediaUrl);
		bundle.putString(KEY_THUM_URL, thumUrl);
		bundle.putSerializable(KEY_TYPE, type);
		bundle.putString(KEY_IS_GROUP, "1");
		bundle.putString(KEY_GROUP_INFO, groupInfo.toString());
		DialogShareFragment fragment = new DialogShareFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Appends the current epoch milliseconds, e.g. "a.png?t=" at 1000 ms gives "a.png?t=1000"; a
	 * null url yields only the digits.
	 */
	public final String appendTimestamp(String url) {
		if (url == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return url + System.currentTimeMillis();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		final Bundle bundle = getArguments();
		View view = inflater.inflate(R.layout.dialog_share, null);
		if (bundle != null) {
			final String title = bundle.getString(KEY_TITLE);
			final String des = bundle.getString(KEY_DES);
			final String thumUrl = bundle.getString(KEY_THUM_URL);
			final String mediaUrl = bundle.getString(KEY_MEDIA_URL);
			final ShareType shareType = (ShareType) bundle.getSerializable(KEY_TYPE);
			final String circleUrl = bundle.getString(KEY_WEIXIN_CIRCLE_URL);

			// Reset before parsing so that group mode depends only on the arguments read in this
			// call.
			isGroupShare = false;

			final String isGroup = bundle.getString(KEY_IS_GROUP);

			if (!TextUtils.isEmpty(isGroup)) {
				String groupInfoStr = bundle.getString(KEY_GROUP_INFO);
				try {
					// If parsing throws, the catch only prints the trace, leaving isGroupShare
					// false and groupImage without group info.
					JSONObject groupInfo = new JSONObject(groupInfoStr);
					applyGroupInfo(groupInfo);
					groupImageUrl = groupInfo.optString("image");
					isGroupShare = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


			final TextView ivFriend = ((TextView) view.findViewById(R.id.iv_share_friend));

			// The timeline button is shown and made clickable only when a non-empty circle URL was
			// supplied.
			if (!TextUtils.isEmpty(circleUrl)) {
				ivFriend.setVisibility(View.VISIBLE);
				ivFriend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startShare(DialogShareFragment.this, SHARE_MEDIA.WEIXIN_CIRCLE, title, title, mediaUrl, circleUrl, shareType);
					}
				});
			}

			final TextView ivWechat = ((TextView) view.findViewById(R.id.iv_share_wechat));
			ivWechat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Three routes: with no group flag the share SDK is used; a parsed group
					// downloads the group image; a flag with unparsable info downloads the
					// thumbnail instead. Both group routes pass mediaUrl as the mini-program page
					// path.
					if (TextUtils.isEmpty(isGroup)) {
						startShare(DialogShareFragment.this, SHARE_MEDIA.WEIXIN, title, des, mediaUrl, thumUrl, shareType);
					} else {
						if (isGroupShare) {
							shareGroup(DialogShareFragment.this, SHARE_MEDIA.WEIXIN, getGroupImageUrl(DialogShareFragment.this), title, des, mediaUrl);
						} else {
							shareGroup(DialogShareFragment.this, SHARE_MEDIA.WEIXIN, thumUrl, title, des, mediaUrl);
						}
					}
				}
			});

		}

		// Both the close icon and the v_share view dismiss the dialog.
		view.findViewById(R.id.ivShareClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogShareFragment.this.dismiss();
			}
		});

		view.findViewById(R.id.v_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogShareFragment.this.dismiss();
			}
		});

		builder.setView(view);
		return builder.create();
	}

	/**
	 * An empty or null URL falls back to the launcher icon resource.
	 */
	public final UMImage createUmImage(String thumUrl) {
		return TextUtils.isEmpty(thumUrl) ?
				new UMImage(getActivity(), R.mipmap.ic_launcher) :
				new UMImage(getActivity(), thumUrl);
	}

	/**
	 * Downloads imageUrl on an IO thread, then on the main thread sends a timeline image share or
	 * a mini-program card through WxShareUtils and dismisses the dialog. Unlike loadAndShareImage,
	 * it has a timeline branch and never applies the group overlay.
	 */
	public final void loadAndShareImageWithCircle(final SHARE_MEDIA shareMedia, final String imageUrl, final String title, final String des, final String pagePath) {
		if (progressDialog == null) {
			progressDialog = new ProgressAlertDialog(getActivity());
		}
		progressDialog.show();
		// Cancels a download still in flight, so a second tap does not produce two shares.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}

		subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
			@Override
			public void call(Subscriber<? super Bitmap> subscriber) {
				// Emits a single bitmap; an exception thrown by the download is delivered to
				// onError on the main thread.
				subscriber.onNext(BitmapFileUtils.downloadBitmap(imageUrl));
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Bitmap>() {
					@Override
					public void onCompleted() {
						Logger.d("DialogShareFragment", "onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						Logger.d("DialogShareFragment", "onError");
						if (getProgressDialog(DialogShareFragment.this) != null) {
							getProgressDialog(DialogShareFragment.this).dismiss();
						}
						ToastUtil.showShortToast("下载图片失败");
					}

					@Override
					public void onNext(Bitmap bitmap) {

						if (getProgressDialog(DialogShareFragment.this) != null) {
							getProgressDialog(DialogShareFragment.this).dismiss();
						}
						// A null download falls back to the bundled default share image; the
						// second check only shows a toast, and execution continues to the share
						// call.
						if (bitmap == null) {
							bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def);
						}
						if (bitmap == null) {
							ToastUtil.showShortToast("获取图片失败");
						}

						// The WeChat API is created on first use and reused afterwards; onDestroy
						// detaches it.
						if (getWxApi(DialogShareFragment.this) == null) {
							setWxApi(DialogShareFragment.this, WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER"));
						}

						String finalPage;
						// An empty pagePath falls back to the information page, e.g. infoId "42"
						// gives "pages/information/index?id=42".
						if (TextUtils.isEmpty(pagePath)) {
							finalPage = "pages/information/index?id=" + getInfoId(DialogShareFragment.this);
						} else {
							finalPage = pagePath;
						}

						// The timeline receives an image share; every other platform receives a
						// mini-program card.
						if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
							WxShareUtils.shareImageToTimeline(getWxApi(DialogShareFragment.this), finalPage, title, des, bitmap);
						} else {
							WxShareUtils.shareMiniProgram(getWxApi(DialogShareFragment.this), finalPage, title, des, bitmap);
						}
						DialogShareFragment.this.dismiss();
					}
				});
	}

	/**
	 * Runs the same download-then-share flow for group shares and always sends a mini-program
	 * card. When isGroupShare is true, the downloaded picture becomes the background of
	 * groupImage, and the captured view replaces it as the card image.
	 */
	public final void loadAndShareImage(final SHARE_MEDIA shareMedia, final String imageUrl, final String title, final String des, final String pagePath) {
		if (progressDialog == null) {
			progressDialog = new ProgressAlertDialog(getActivity());
		}
		progressDialog.show();
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}

		subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
			@Override
			public void call(Subscriber<? super Bitmap> subscriber) {
				subscriber.onNext(BitmapFileUtils.downloadBitmap(imageUrl));
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Bitmap>() {
					@Override
					public void onCompleted() {
						Logger.d("DialogShareFragment", "onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						Logger.d("DialogShareFragment", "onError");
						if (getProgressDialog(DialogShareFragment.this) != null) {
							getProgressDialog(DialogShareFragment.this).dismiss();
						}
						ToastUtil.showShortToast("下载图片失败");
					}

					@Override
					public void onNext(Bitmap bitmap) {

						if (getProgressDialog(DialogShareFragment.this) != null) {
							getProgressDialog(DialogShareFragment.this).dismiss();
						}
						if (bitmap == null) {
							bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def);
						}
						if (bitmap == null) {
							ToastUtil.showShortToast("获取图片失败");
						}


						// applyGroupInfo ran before isGroupShare was set to true, so groupImage
						// already exists on this branch.
						if (isGroupShare) {
							getGroupImage(DialogShareFragment.this).setBgImage(bitmap);
							bitmap = getGroupImage(DialogShareFragment.this).captureBitmap();
						}

						if (getWxApi(DialogShareFragment.this) == null) {
							setWxApi(DialogShareFragment.this, WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER"));
						}

						String finalPage;
						if (TextUtils.isEmpty(pagePath)) {
							finalPage = "pages/information/index?id=" + getInfoId(DialogShareFragment.this);
						} else {
							finalPage = pagePath;
						}

						WxShareUtils.shareMiniProgram(getWxApi(DialogShareFragment.this), finalPage, title, des, bitmap);
						DialogShareFragment.this.dismiss();
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subscription != null) {
			subscription.unsubscribe();
		}
		if (wxApi != null) {
			wxApi.detach();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() == null)
			return;
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Its value builds the default page path whenever a mini-program share gets an empty page
	 * path.
	 */
	public void setInfoId(String id) {
		this.infoId = id;
	}

	/**
	 * The fourth argument is passed on as the description; the timeline button passes the title
	 * there.
	 */
	public static void startShare(DialogShareFragment dialogShareFragment, SHARE_MEDIA wechat, String title, String title1, String mediaUrl, String imageUrl, ShareType shareType) {
		dialogShareFragment.shareByType(wechat, title, title1, mediaUrl, imageUrl, shareType);
	}

	/**
	 * Builds a ShareAction for the platform, attaches the media that matches the type and starts
	 * it with shareListener as the callback. UMMIN leaves early for the download flow, using
	 * thumUrl as the image and mediaUrl as the page path. A null type throws at the switch.
	 */
	public final void shareByType(SHARE_MEDIA shareMedia, String title, String des,
							 String mediaUrl, String thumUrl, ShareType type) {

		ShareAction shareAction = new ShareAction(getActivity()).setPlatform(shareMedia);
		switch (type) {
			case TEXT:
				shareAction.withText(title);
				break;
			case EMOJI:
				UMEmoji umEmoji = new UMEmoji(getActivity(), mediaUrl);
				if (!TextUtils.isEmpty(thumUrl)) {
					umEmoji.setThumb(new UMImage(getActivity(), thumUrl));
				}
				shareAction.withMedia(umEmoji);
				break;
			case IMAGE:
				UMImage umImage = new UMImage(getActivity(), mediaUrl);
				if (!TextUtils.isEmpty(thumUrl)) {
					umImage.setThumb(new UMImage(getActivity(), thumUrl));
				}
				shareAction.withMedia(umImage);
				break;
			case MUSIC:
				UMusic music = new UMusic(mediaUrl);
				music.setTitle(title);

				if (!TextUtils.isEmpty(thumUrl)) {
					music.setThumb(new UMImage(getActivity(), thumUrl));
				}
				if (!TextUtils.isEmpty(des)) {
					music.setDescription(des);
				}
				music.setmTargetUrl("");
				shareAction.withMedia(music);
				break;
			case UMMIN:
				// 小程序分享：先下载缩略图再分享
				loadAndShareImageWithCircle(shareMedia, thumUrl, title, des, mediaUrl);
				return;
			case VIDEO:
				UMVideo umVideo = new UMVideo(mediaUrl);
				umVideo.setTitle(title);

				if (!TextUtils.isEmpty(thumUrl)) {
					umVideo.setThumb(new UMImage(getActivity(), thumUrl));
				}
				if (!TextUtils.isEmpty(des)) {
					umVideo.setDescription(des);
				}
				shareAction.withMedia(umVideo);
				break;
			// This branch only makes sure wxApi exists; it attaches no content to the action.
			case WEB:
				if (wxApi == null) {
					wxApi = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
				}
				break;
		}
		shareAction.setCallback(shareListener);
		shareAction.share();
	}

	/**
	 * Stored as a Serializable under KEY_TYPE and cast back in onCreateDialog.
	 */
	public enum ShareType {
		TEXT, IMAGE, WEB, VIDEO, MUSIC, EMOJI,UMMIN;

		/**
		 * Returns a new array on each call, in declaration order.
		 */
		public static ShareType[] all() {
			return new ShareType[]{TEXT, IMAGE, WEB, VIDEO, MUSIC, EMOJI,UMMIN};
		}
	}



	/**
	 * Creates groupImage with the application context on first use and replaces its group info on
	 * every call.
	 */
	public final void applyGroupInfo(JSONObject groupInfo) {
		if(groupImage==null)
			groupImage = new ShareGroupImage(AppApplication.getContext());
		groupImage.setGroupInfo(groupInfo);
	}
}
