/*
 * Shows a course's content as a RecyclerView list and picks each row's layout from the item's
 * element content type: text, video, quiz, test series, two kinds of folder, or a load-more row.
 * refreshItems copies contentList into the shown items list, either whole or ten rows per page
 * with a null load-more entry at the end, and sends the test rows it adds for a status request.
 * Folder rows build a nested ContentAdapter with this adapter's flags, and a LiveData observer
 * feeds it the child rows read from the course database. The open folder and its child scroll
 * target are kept in AppUtils saved positions keyed by element type, and ExpandClickListener
 * toggles them. Test rows register with EventBus after a click and rebind when a status event with
 * their test id arrives.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.caldanix.android.R;
import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel;
import com.caldanix.android.models.course_data.Content;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.utils.AppUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.repository.CourseRepository;

import app.databinding2.QuizItemBaseBinding;
import app.databinding2.CardItemBinding;
import app.databinding2.AbstractOverlayCardBinding;
import app.databinding2.RecyclerPanelBinding;
import app.databinding2.TestDetailsBindingBase;
import app.databinding2.ListCardBindingBase;
import app.databinding2.MainLoadBinding;

import contentlist.CourseNotificationHost;
import app.course.actions.CourseActions;
import androidx.core.content.ContextCompat;
import logging.AppLogger;
import app.cache.pair.PairCache;
import app.notes.FeedObserver;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// RecyclerView adapter for course content items
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * When false, only test rows whose status is FREE are sent for a status request, and the video
	 * overlay is hidden; the value is copied into every nested folder adapter.
	 */
	public final boolean hasAccess;
	/**
	 * When true, the activity is taken as the host and video rows get click listeners and a
	 * visible overlay; the value is copied into nested folder adapters.
	 */
	public final boolean interactive;
	public final Activity activity;
	/**
	 * A status request is sent only when this is above zero; it is -1 until the constructor sets
	 * it.
	 */
	public int parentId;
	/**
	 * The full source list; items holds the part of it that is shown, and only refreshItems copies
	 * from here into items.
	 */
	public List<Content> contentList;
	/**
	 * Null unless the adapter is interactive, so the callers in this class check it before use.
	 */
	public CourseNotificationHost courseHost;
	/**
	 * Created lazily the first time a test-status request is sent.
	 */
	public CourseRepository quizViewModel;
	public String title;

	/**
	 * The rows added by the latest page step, so that only their tests are sent for a status
	 * request.
	 */
	public final ArrayList<Content> pendingItems;
	/**
	 * The rows actually shown. A null entry marks the load-more row, and getItemCount,
	 * getItemViewType and binding all read this list, not contentList.
	 */
	public final ArrayList<Content> items;

	/**
	 * When interactive is true, the activity must implement CourseNotificationHost or the cast
	 * throws ClassCastException. The activity is also cast to LifecycleOwner later, for the
	 * LiveData observers.
	 */
	public ContentAdapter(Activity activity, boolean interactiveParam, boolean accessParam, String titleParam, int parentIdParam) {
		this.title = null;
		this.parentId = -1;
		this.items = new ArrayList<>();
		this.pendingItems = new ArrayList<>();
		this.activity = activity;
		this.contentList = new ArrayList<>();
		this.interactive = interactiveParam;
		this.hasAccess = accessParam;
		this.title = titleParam;
		if (interactiveParam) {
			this.courseHost = (CourseNotificationHost) activity;
		}
		this.parentId = parentIdParam;
	}

	/**
	 * Stores a download status and percent on the row at position, then rebinds that row. For
	 * video type 1 the update happens only when the row has a video id; other types are updated
	 * without that check. A null row (the load-more entry) is skipped. A position outside items
	 * throws inside the try and is only logged, so the caller gets no signal.
	 */
	public final void updateVideoStatus(int position, int status, int percent) {
		try {
			Content content = this.items.get(position);
			if (content != null) {
				if (content.getVideoTypeId() == 1) {
					if (!TextUtils.isEmpty(content.getVideoId())) {
						try {
							Content content2 = this.items.get(position);
							if (content2 != null && content2.getVideoTypeId() == 1) {
								content2.setVdoStatus(status);
								content2.setPercent(percent);
								notifyItemChanged(position);
							}
						} catch (Exception e) {
							AppLogger.instance.logError(e);
						}
					}
				} else {
					content.setVdoStatus(status);
					content.setPercent(percent);
					notifyItemChanged(position);
				}
			}
		} catch (Exception e) {
			AppLogger.instance.logError(e);
		}
	}

	/**
	 * Returns null for the load-more row and throws IndexOutOfBoundsException for a position
	 * outside items.
	 */
	public final Content getContentAt(int position) {
		return this.items.get(position);
	}

	/**
	 * Subscribes the observer for the owner's lifecycle and returns the same LiveData, so the
	 * holder can keep it and remove its observers on the next bind.
	 */
	private static <T> LiveData<T> observeChildren(LiveData<T> data, LifecycleOwner owner, Observer<? super T> observer) {
		data.observe(owner, observer);
		return data;
	}

	/**
	 * Collects the test ids of test rows (element type 9) and sends one status request for them.
	 * With access every test is included; without it, only tests whose status equals FREE,
	 * ignoring case. Ids are stored as map keys, so a test listed twice is sent once. Nothing is
	 * sent when parentId is not positive or no test qualifies.
	 */
	public final void fetchTestStatuses(ArrayList<Content> arrayList) {
		HashMap hashMap = new HashMap();
		Iterator<Content> it = arrayList.iterator();
		while (it.hasNext()) {
			Content next = it.next();
			if (next.getElementContentType() == 9) {
				if (this.hasAccess) {
					hashMap.put(next.getTestId(), next.getTestStatus());
				} else if ("FREE".equalsIgnoreCase(next.getTestStatus())) {
					hashMap.put(next.getTestId(), next.getTestStatus());
				}
			}
		}
		if (this.parentId > 0 && !hashMap.isEmpty()) {
			if (this.quizViewModel == null) {
				this.quizViewModel = new CourseRepository(this.activity.getApplication());
			}
			// The result is observed with the activity as lifecycle owner, so the activity must be
			// a LifecycleOwner.
			CourseRepository.submitQuizStatus(new QuizStatusRequestModel(this.parentId, true, new ArrayList(hashMap.keySet()))).observe((LifecycleOwner) this.activity, new FeedObserver(this, 1));
		}
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	/**
	 * Element types 1 to 6 and 9 keep their number as the view type, and null rows and any other
	 * type give 0. onCreateViewHolder inflates the load-more layout for every view type other than
	 * 1, 3, 4, 5, 6 and 9.
	 */
	@Override
	public final int getItemViewType(int position) {
		if (getContentAt(position) == null) {
			return 0;
		}
		int elementContentType = getContentAt(position).getElementContentType();
		if (elementContentType != 9) {
			switch (elementContentType) {
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
					return 3;
				case 4:
					return 4;
				case 5:
					return 5;
				case 6:
					return 6;
				default:
					return 0;
			}
		}
		return 9;
	}

	/**
	 * Fills items from contentList and then calls notifyDataSetChanged; an empty contentList
	 * changes nothing. Folder lists (first row of type 5 or 6) are shown whole with no status
	 * request. Other lists are shown whole when the saved position for key 0 is above 10, and
	 * paged otherwise. Example: with 25 rows and an empty items list, rows 0-9 are shown plus the
	 * null entry. After two load-more taps items holds 20 rows, 30 is not below 25, so all 25 rows
	 * are shown and sent for status.
	 */
	public final void refreshItems() {
		if (this.contentList.size() != 0) {
			if (this.contentList.get(0).getElementContentType() == 5 || this.contentList.get(0).getElementContentType() == 6) {
				this.items.clear();
				this.items.addAll(this.contentList);
			} else if (this.contentList.get(0).getElementContentType() != 5 && this.contentList.get(0).getElementContentType() != 6 && AppUtils.getSavedPosition(0) > 10) {
				this.items.clear();
				this.items.addAll(this.contentList);
				fetchTestStatuses(this.items);
			} else {
				// The page loop starts at items.size(), so items must hold exactly the earlier
				// pages with the load-more entry already removed, as the LoadMoreHolder click does
				// before calling here.
				int size = this.items.size() + 10;
				if (size < this.contentList.size()) {
					// Only this page's rows go into the status request, so earlier pages are not
					// asked again.
					this.pendingItems.clear();
					for (int size2 = this.items.size(); size2 < size; size2++) {
						this.items.add(this.contentList.get(size2));
						this.pendingItems.add(this.contentList.get(size2));
					}
					fetchTestStatuses(this.pendingItems);
					// a null entry is shown as the load-more row
					this.items.add(null);
				} else {
					// The last partial page is shown by replacing items with the whole list, which
					// also drops the load-more entry, and every test in the list is then sent for
					// status.
					this.items.clear();
					this.items.addAll(this.contentList);
					fetchTestStatuses(this.items);
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The load-more row has nothing to bind; its holder sets its click handler when it is
		// created.
		if (getContentAt(position) == null) {
			return;
		}
		if (holder instanceof VideoHolder) {
			VideoHolder videoHolder = (VideoHolder) holder;
			Content contentAt = getContentAt(position);
			AbstractOverlayCardBinding abstractOverlayCardBinding = videoHolder.binding;
			if (AppUtils.isTrue(contentAt.getIsNew())) {
				abstractOverlayCardBinding.bottomDivider.setVisibility(View.VISIBLE);
			} else {
				abstractOverlayCardBinding.bottomDivider.setVisibility(View.GONE);
			}
			abstractOverlayCardBinding.titleText.setText(contentAt.getName());
			// The divider shows only on the row whose position equals the saved position for this
			// row's element type.
			abstractOverlayCardBinding.dividerView.setVisibility(AppUtils.getSavedPosition(contentAt.getElementContentType()) == position ? View.VISIBLE : View.GONE);
			// All four status views are hidden first because holders are recycled; the status
			// check below turns on at most one of them.
			abstractOverlayCardBinding.rightImage.setVisibility(View.GONE);
			abstractOverlayCardBinding.centerImage.setVisibility(View.GONE);
			abstractOverlayCardBinding.subtitleText.setVisibility(View.GONE);
			abstractOverlayCardBinding.leftImage.setVisibility(View.GONE);
			String videoId = contentAt.getVideoTypeId() == 1 ? contentAt.getVideoId() : contentAt.getEmbed_code();
			ContentAdapter contentAdapter = videoHolder.getAdapter();
			// The row is put under every id it may be looked up by. That is the content id (its
			// download's id), and the video id for type 1, else the embed code. For other types the
			// video id is added too when present. When S3 is on, the S3 URL is added, or the media
			// id if the URL is empty.
			PairCache.put(String.valueOf(contentAt.getId()), contentAdapter, position);
			PairCache.put(videoId, contentAdapter, position);
			if (contentAt.getVideoTypeId() != 1 && !TextUtils.isEmpty(contentAt.getVideoId())) {
				PairCache.put(contentAt.getVideoId(), contentAdapter, position);
			}
			if (AppUtils.isTrue(contentAt.getS3Enabled())) {
				PairCache.put((contentAt.getS3Url() == null || contentAt.getS3Url().isEmpty()) ? contentAt.getMediaId() : contentAt.getS3Url(), contentAdapter, position);
			}
			// Status 1 shows the right image, 2 the left image, 3 the percent text (45 gives
			// "45%"), and 4 the centre image; any other status leaves all four hidden.
			int vdoStatus = contentAt.getVdoStatus();
			if (vdoStatus != 1) {
				if (vdoStatus != 2) {
					if (vdoStatus == 3) {
						abstractOverlayCardBinding.subtitleText.setVisibility(View.VISIBLE);
						abstractOverlayCardBinding.subtitleText.setText(MessageFormat.format("{0}%", Integer.valueOf(contentAt.getPercent())));
					} else if (vdoStatus == 4) {
						abstractOverlayCardBinding.centerImage.setVisibility(View.VISIBLE);
					}
				} else {
					abstractOverlayCardBinding.leftImage.setVisibility(View.VISIBLE);
				}
			} else {
				abstractOverlayCardBinding.rightImage.setVisibility(View.VISIBLE);
			}
			// The overlay is made visible and given listeners only for interactive adapters. It is
			// then hidden again when there is no access or the row is not type 3, while the
			// container listener set here stays.
			if (contentAdapter.interactive) {
				abstractOverlayCardBinding.overlayLayout.setVisibility(View.VISIBLE);
				ShowLoadingClickListener showLoadingClickListener = new ShowLoadingClickListener(videoHolder, contentAt, position);
				abstractOverlayCardBinding.containerLayout.setOnClickListener(showLoadingClickListener);
				abstractOverlayCardBinding.overlayLayout.setOnClickListener(new app.course.adapter.VideoActionClickListener(videoHolder, contentAt, position));
			}
			if (!contentAdapter.hasAccess) {
				abstractOverlayCardBinding.overlayLayout.setVisibility(View.GONE);
			}
			if (contentAt.getElementContentType() != 3) {
				abstractOverlayCardBinding.overlayLayout.setVisibility(View.GONE);
			}
		} else if (holder instanceof TextHolder) {
			TextHolder textHolder = (TextHolder) holder;
			Content contentAt2 = getContentAt(position);
			CardItemBinding cardItemBinding = textHolder.binding;
			cardItemBinding.cardTitle.setText(contentAt2.getName());
			if (AppUtils.isTrue(contentAt2.getIsNew())) {
				cardItemBinding.divider3.setVisibility(View.VISIBLE);
			} else {
				cardItemBinding.divider3.setVisibility(View.GONE);
			}
			// Taps on the card go to OpenContentSecondaryClickListener with this row and its
			// position.
			cardItemBinding.cardLayout.setOnClickListener(new app.course.adapter.OpenContentSecondaryClickListener(textHolder, contentAt2, position));
			// The card image downloads the PDF (the host's first content action).
			cardItemBinding.cardImage.setOnClickListener(v -> {
				if (courseHost != null) {
					courseHost.onContentClick(contentAt2, CourseActions.ContentAction.NULL, null);
				}
			});
		} else if (holder instanceof QuizHolder) {
			QuizHolder quizHolder = (QuizHolder) holder;
			Content contentAt3 = getContentAt(position);
			QuizItemBaseBinding quizItemBaseBinding = quizHolder.binding;
			quizItemBaseBinding.titleView.setText(contentAt3.getName());
			if (AppUtils.isTrue(contentAt3.getIsNew())) {
				quizItemBaseBinding.newIconView.setVisibility(View.VISIBLE);
			} else {
				quizItemBaseBinding.newIconView.setVisibility(View.GONE);
			}
			// Taps on the row go to OpenContentClickListener with this row and its position.
			quizItemBaseBinding.rootLayout.setOnClickListener(new app.course.adapter.OpenContentClickListener(quizHolder, contentAt3, position));
		} else if (holder instanceof ExpandableFolderHolder) {
			ExpandableFolderHolder expandableFolderHolder = (ExpandableFolderHolder) holder;
			Content content = getContentAt(position);
			// The title is set only for folders with child content and cleared otherwise.
			if (content.getContent() != null) {
				ListCardBindingBase listCardBindingBase = expandableFolderHolder.binding;
				listCardBindingBase.title.setText(content.getName());
			} else {
				expandableFolderHolder.binding.title.setText("");
			}
			Activity activity = expandableFolderHolder.activity;
			ContentAdapter contentAdapter2 = expandableFolderHolder.getAdapter();
			boolean childInteractive = contentAdapter2.interactive;
			boolean childHasAccess = contentAdapter2.hasAccess;
			String childTitle = contentAdapter2.title;
			int childParentId = contentAdapter2.parentId;
			// Every bind builds a new child adapter with this adapter's flags, title and parent
			// id, so nested rows follow the same access and interaction rules as the parent.
			ContentAdapter contentAdapter3 = new ContentAdapter(activity, childInteractive, childHasAccess, childTitle, childParentId);
			ListCardBindingBase listCardBindingBase2 = expandableFolderHolder.binding;
			listCardBindingBase2.recyclerView.setLayoutManager(new LinearLayoutManager(expandableFolderHolder.activity.getApplicationContext()));
			listCardBindingBase2.recyclerView.setAdapter(contentAdapter3);
			// Change animations are turned off so that notifyItemChanged on child rows rebinds
			// without the change crossfade. The try guards the cast, because the animator may not
			// be a SimpleItemAnimator.
			try {
				SimpleItemAnimator itemAnimator = (SimpleItemAnimator) listCardBindingBase2.recyclerView.getItemAnimator();
				if (itemAnimator != null) {
					itemAnimator.setSupportsChangeAnimations(false);
				}
			} catch (Exception unused) {
			}
			// A recycled holder still observes the previous folder's children, so those observers
			// are removed first; otherwise old rows would keep reaching an adapter that is no
			// longer attached.
			if (expandableFolderHolder.childData != null) {
				expandableFolderHolder.childData.removeObservers((LifecycleOwner) expandableFolderHolder.activity);
			}
			// The children are the rows one level deeper that share this folder's ref id, and each
			// emission replaces the child adapter's list.
			expandableFolderHolder.childData = observeChildren(expandableFolderHolder.repository.courseDao.getContentWithState(content.getRefId(), content.getLevel() + 1), (LifecycleOwner) expandableFolderHolder.activity, new ContentListObserver(expandableFolderHolder, position, contentAdapter3));
			// One saved position per element type marks the open folder: -1 means none is open, a
			// match with this position opens this row, and any other value keeps it closed.
			if (AppUtils.getSavedPosition(content.getElementContentType()) == -1) {
				listCardBindingBase2.recyclerView.setVisibility(View.GONE);
				listCardBindingBase2.image.animate().rotation(0.0f).setDuration(50L).start();
				listCardBindingBase2.separatorView.setVisibility(AppUtils.isTrue(content.getIsNew()) ? View.VISIBLE : View.GONE);
			} else if (AppUtils.getSavedPosition(content.getElementContentType()) == position) {
				listCardBindingBase2.recyclerView.setVisibility(View.VISIBLE);
				listCardBindingBase2.image.animate().rotation(180.0f).setDuration(50L).start();
				if (AppUtils.getSavedPosition(6) != -1) {
					// The child list scrolls to the saved position for key 6 after a 50 ms delay,
					// so the scroll runs after this bind has returned.
					new Handler().postDelayed(() -> expandableFolderHolder.binding.recyclerView.scrollToPosition(AppUtils.getSavedPosition(6)), 50L);
				}
				// courseHost is null unless the adapter is interactive; a non-interactive one
				// skips the refresh.
				if (contentAdapter2.courseHost != null) {
					contentAdapter2.courseHost.onDownloadAction(null, CourseActions.ActionType.REFRESH);
				}
				listCardBindingBase2.separatorView.setVisibility(View.GONE);
			} else {
				listCardBindingBase2.recyclerView.setVisibility(View.GONE);
				listCardBindingBase2.image.animate().rotation(0.0f).setDuration(50L).start();
				listCardBindingBase2.separatorView.setVisibility(AppUtils.isTrue(content.getIsNew()) ? View.VISIBLE : View.GONE);
			}
			listCardBindingBase2.cardView.setOnClickListener(new ExpandClickListener(expandableFolderHolder, content, position));
		} else if (holder instanceof SubfolderHolder) {
			SubfolderHolder subfolderHolder = (SubfolderHolder) holder;
			Content content2 = getContentAt(position);
			// Nothing is bound for a subfolder that has no child content.
			if (content2.getContent() != null) {
				Activity activity2 = subfolderHolder.activity;
				ContentAdapter contentAdapter4 = subfolderHolder.getAdapter();
				boolean childInteractive = contentAdapter4.interactive;
				boolean childHasAccess = contentAdapter4.hasAccess;
				String childTitle = contentAdapter4.title;
				int childParentId = contentAdapter4.parentId;
				// This is the same nested-adapter setup as the folder row above, but it uses
				// SubfolderContentListObserver and takes the saved position for key 0 as the child
				// scroll target.
				ContentAdapter contentAdapter5 = new ContentAdapter(activity2, childInteractive, childHasAccess, childTitle, childParentId);
				RecyclerPanelBinding recyclerPanelBinding = subfolderHolder.binding;
				recyclerPanelBinding.vPackListIn.setLayoutManager(new LinearLayoutManager(subfolderHolder.activity.getApplicationContext()));
				recyclerPanelBinding.vPackListIn.setAdapter(contentAdapter5);
				try {
					SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerPanelBinding.vPackListIn.getItemAnimator();
					if (itemAnimator != null) {
						itemAnimator.setSupportsChangeAnimations(false);
					}
				} catch (Exception unused2) {
				}
				if (subfolderHolder.childData != null) {
					subfolderHolder.childData.removeObservers((LifecycleOwner) subfolderHolder.activity);
				}
				subfolderHolder.childData = observeChildren(subfolderHolder.repository.courseDao.getContentWithState(content2.getRefId(), content2.getLevel() + 1), (LifecycleOwner) subfolderHolder.activity, new SubfolderContentListObserver(subfolderHolder, position, contentAdapter5));
				recyclerPanelBinding.tvPackTitle.setText(content2.getName());
				if (AppUtils.getSavedPosition(content2.getElementContentType()) == -1) {
					recyclerPanelBinding.vPackListIn.setVisibility(View.GONE);
					recyclerPanelBinding.logoImage.animate().rotation(0.0f).setDuration(50L).start();
					recyclerPanelBinding.trailingView.setVisibility(AppUtils.isTrue(content2.getIsNew()) ? View.VISIBLE : View.GONE);
				} else if (AppUtils.getSavedPosition(content2.getElementContentType()) == position) {
					recyclerPanelBinding.vPackListIn.setVisibility(View.VISIBLE);
					recyclerPanelBinding.logoImage.animate().rotation(180.0f).setDuration(50L).start();
					if (AppUtils.getSavedPosition(0) != -1) {
						new Handler().postDelayed(() -> subfolderHolder.binding.vPackListIn.scrollToPosition(AppUtils.getSavedPosition(0)), 50L);
					}
					if (contentAdapter4.courseHost != null) {
						contentAdapter4.courseHost.onDownloadAction(null, CourseActions.ActionType.REFRESH);
					}
					recyclerPanelBinding.trailingView.setVisibility(View.GONE);
				} else {
					recyclerPanelBinding.vPackListIn.setVisibility(View.GONE);
					recyclerPanelBinding.logoImage.animate().rotation(0.0f).setDuration(50L).start();
					recyclerPanelBinding.trailingView.setVisibility(AppUtils.isTrue(content2.getIsNew()) ? View.VISIBLE : View.GONE);
				}
				// Taps go to ExpandContentClickListener with this row and its position.
				recyclerPanelBinding.contentLayout.setOnClickListener(new ExpandContentClickListener(subfolderHolder, content2, position));
			}
		} else if (holder instanceof TestSeriesHolder) {
			((TestSeriesHolder) holder).bind(getContentAt(position));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
		if (viewType == 1) {
			return new TextHolder((CardItemBinding) DataBindingUtil.inflate(from, R.layout.content_text_item, viewGroup, false,
					DataBindingUtil.getDefaultComponent()));
		} else if (viewType == 9) {
			return new TestSeriesHolder((TestDetailsBindingBase) DataBindingUtil.inflate(from, R.layout.list_item_test_series, viewGroup, false,
					DataBindingUtil.getDefaultComponent()));
		}
		if (viewType == 3) {
			return new VideoHolder((AbstractOverlayCardBinding) DataBindingUtil.inflate(from, R.layout.content_video_item, viewGroup, false,
					DataBindingUtil.getDefaultComponent()));
		} else if (viewType == 4) {
			return new QuizHolder((QuizItemBaseBinding) DataBindingUtil.inflate(from, R.layout.content_quiz_item, viewGroup, false,
					DataBindingUtil.getDefaultComponent()));
		} else {
			Activity activity = this.activity;
			if (viewType == 5) {
				return new ExpandableFolderHolder((ListCardBindingBase) DataBindingUtil.inflate(from, R.layout.type_one_layout, viewGroup, false,
						DataBindingUtil.getDefaultComponent()), activity);
			} else if (viewType != 6) {
				return new LoadMoreHolder((MainLoadBinding) DataBindingUtil.inflate(from, R.layout.content_load_more_item, viewGroup, false,
						DataBindingUtil.getDefaultComponent()));
			} else {
				return new SubfolderHolder((RecyclerPanelBinding) DataBindingUtil.inflate(from, R.layout.subfolder_item_layout, viewGroup, false,
						DataBindingUtil.getDefaultComponent()), activity);
			}
		}
	}

	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		// Test-series holders register themselves when tapped. A holder that leaves the screen is
		// unregistered here, so it receives no status events while detached.
		if (EventBus.getDefault().isRegistered(holder)) {
				EventBus.getDefault().unregister(holder);
		}
	}

	public final class VideoHolder extends RecyclerView.ViewHolder {

		public final AbstractOverlayCardBinding binding;

        public VideoHolder(AbstractOverlayCardBinding abstractOverlayCardBinding) {
            super(abstractOverlayCardBinding.getRoot());
            this.binding = abstractOverlayCardBinding;
        }

        // Adapter that created this holder
        public final ContentAdapter getAdapter() {
            return ContentAdapter.this;
        }
    }

    public final class TextHolder extends RecyclerView.ViewHolder {
		public final CardItemBinding binding;

        public TextHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.getRoot());
            this.binding = cardItemBinding;
        }

        // Adapter that created this holder
        public final ContentAdapter getAdapter() {
            return ContentAdapter.this;
        }
    }

    public final class QuizHolder extends RecyclerView.ViewHolder {
		public final QuizItemBaseBinding binding;

        public QuizHolder(QuizItemBaseBinding quizItemBaseBinding) {
            super(quizItemBaseBinding.getRoot());
            this.binding = quizItemBaseBinding;
        }

        // Adapter that created this holder
        public final ContentAdapter getAdapter() {
            return ContentAdapter.this;
        }
    }

    public final class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreHolder(MainLoadBinding mainLoadBinding) {
            super(mainLoadBinding.getRoot());
            // The load-more row is dropped and the next page of rows appended in its place.
            mainLoadBinding.container.setOnClickListener(v -> {
                // The load-more entry is always the last item, so it is removed before
                // refreshItems counts the rows already shown.
                items.remove(items.size() - 1);
                refreshItems();
            });
        }
    }

    public final class ExpandableFolderHolder extends RecyclerView.ViewHolder {
		/**
		 * Each folder holder builds its own repository and reads child rows through its courseDao.
		 */
		public final CourseRepository repository;

		public final ListCardBindingBase binding;

		public final Activity activity;

		/**
		 * The LiveData this holder observes, kept so that its observers can be removed on the next
		 * bind.
		 */
		private LiveData<?> childData;

        public ExpandableFolderHolder(ListCardBindingBase listCardBindingBase, Activity activity) {
            super(listCardBindingBase.getRoot());
            this.binding = listCardBindingBase;
            this.activity = activity;
            this.repository = new CourseRepository(activity.getApplication());
        }

        // Adapter that created this holder
        public final ContentAdapter getAdapter() {
            return ContentAdapter.this;
        }
    }

    public final class SubfolderHolder extends RecyclerView.ViewHolder {
		public final CourseRepository repository;

		public final RecyclerPanelBinding binding;

		public final Activity activity;

		/**
		 * The LiveData this holder observes, kept so that its observers can be removed on the next
		 * bind.
		 */
		private LiveData<?> childData;

        public SubfolderHolder(RecyclerPanelBinding recyclerPanelBinding, Activity activity) {
            super(recyclerPanelBinding.getRoot());
            this.binding = recyclerPanelBinding;
            this.activity = activity;
            this.repository = new CourseRepository(activity.getApplication());
        }

        // Adapter that created this holder
        public final ContentAdapter getAdapter() {
            return ContentAdapter.this;
        }
    }

    public final class TestSeriesHolder extends RecyclerView.ViewHolder {
		/**
		 * The row bound last; incoming status events are matched against its test id.
		 */
		public Content content;

		public final TestDetailsBindingBase binding;

        public TestSeriesHolder(TestDetailsBindingBase testDetailsBindingBase) {
            super(testDetailsBindingBase.getRoot());
            this.binding = testDetailsBindingBase;
        }

        /**
         * Runs on the main thread. Only an event whose id equals this row's test id is applied:
         * the row's data is updated, the row is rebound, and the holder unregisters, so one tap
         * waits for one matching event. Null events and other ids are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void subscribeTestSeriesStatusUpdate(FeedQuizStatusDto feedQuizStatusDto) {
            if (this.content != null && feedQuizStatusDto != null && this.content.getTestId() == feedQuizStatusDto.getId().intValue()) {
                this.content.updateTestSeriesData(feedQuizStatusDto);
                bind(this.content);
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }

        public final void bind(Content content) {
            if (content != null) {
                this.content = content;
                this.binding.tvStartNow.setText(content.getName());
                // The duration is cast to int and then divided by 60 with integer division, so
                // 5400 shows "90 mins" and 90 shows "1 mins".
                this.binding.tvTestDetails.setText(content.getNumberOfQuestions() + " Ques \u2022 " +  (int) content.getDuration() / 60 + " mins");
                Context context = this.itemView.getContext();
                Drawable endDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chevron_right);
                int colorRes;
                int textRes;
                Drawable startDrawable;
                // The status picks the label, colour and icons. INCOMPLETE shows resume and
                // COMPLETED shows result, both with the chevron. COMING_SOON shows no icons and
                // replaces the details with the live date, and PAID shows locked with a lock in
                // front and no chevron. A null or any other status gets start now with the
                // chevron. These matches are case-sensitive, unlike the FREE check in
                // fetchTestStatuses.
                if (content.getTestStatus() != null) {
                    String testStatus = content.getTestStatus();
                    if ("INCOMPLETE".equals(testStatus)) {
                        endDrawable = ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_chevron_right);
                        textRes = R.string.resume;
                        colorRes = R.color.nav_tv_selected_color;
                        startDrawable = null;
                    } else if ("COMPLETED".equals(testStatus)) {
                        endDrawable = ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_chevron_right);
                        textRes = R.string.result;
                        colorRes = R.color.badge_plat;
                        startDrawable = null;
                    } else if ("COMING_SOON".equals(testStatus)) {
                        this.binding.tvTestDetails.setText("Mock Live on " + AppUtils.formatDate(content.getComingSoon()));
                        colorRes = R.color.grey_500;
                        startDrawable = null;
                        textRes = R.string.coming_soon;
                        endDrawable = null;
                    } else if ("PAID".equals(testStatus)) {
                        startDrawable = ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_lock_24);
                        colorRes = R.color.black;
                        textRes = R.string.locked;
                        endDrawable = null;
                    } else {
                        textRes = R.string.start_now;
                        colorRes = R.color.apply_text_color;
                        startDrawable = null;
                    }
                } else {
                    textRes = R.string.start_now;
                    colorRes = R.color.apply_text_color;
                    startDrawable = null;
                }
                int color = ContextCompat.getColor(this.itemView.getContext(), colorRes);
                this.binding.tvTestName.setText(this.itemView.getContext().getString(textRes));
                this.binding.tvTestName.setTextColor(ColorStateList.valueOf(color));
                this.binding.tvTestName.setCompoundDrawablesWithIntrinsicBounds(startDrawable, (Drawable) null, endDrawable, (Drawable) null);
                // Every non-null compound drawable is tinted with the label colour, so the lock or
                // chevron matches the text.
                Drawable[] compoundDrawables = this.binding.tvTestName.getCompoundDrawables();
				if (compoundDrawables != null && compoundDrawables.length > 0) {
					for (Drawable drawable : compoundDrawables) {
						if (drawable != null) {
							drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
						}
					}
                }
                // The tap passes a copy of the row's child content list, or null when the row has
                // none.
                this.binding.getRoot().setOnClickListener(v -> {
                    if (courseHost != null) {
                        courseHost.onContentClick(content, CourseActions.ContentAction.OPEN,
                                content.getContent() == null ? null : new ArrayList<>(content.getContent()));
                    }
                    // Registered once, so the row hears the test's status when it comes back.
                    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
                });
            }
        }
    }
}
