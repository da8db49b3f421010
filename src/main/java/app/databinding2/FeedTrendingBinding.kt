/*
 * Binds a trending-feed card layout to a FeedTrending item: it sets the title text and loads the
 * item's image URL into the image view with Glide. setVariable stores the item and sets bit 0x1,
 * and invalidateAll sets bit 0x4. executeBindings takes and clears those bits under the lock and
 * applies the views whenever either bit is set. No observable fields are registered, so
 * onFieldChange never requests work. A FeedViewModel passed in is accepted without changing any
 * view.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.caldanix.android.R
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.utils.widget.SIImageView
import app.feed.FeedTrending

class FeedTrendingBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : TextImageBinding(_bindingComponent, _root, bindings[2] as TextView, bindings[1] as SIImageView)  {
    /**
     * Bit 0x1 means the item was replaced and bit 0x4 means a full invalidate; the 0x5 mask in
     * executeBindings covers both.
     */
    @JvmField
    var _dirtyFlags = -1L

    /**
     * 15 slots: indices 0 to 2 are tagged views and indices 3 to 14 are found through
     * sViewsWithIds.
     */
    constructor(view: View, component: DataBindingComponent?) :
            this(component, view, mapBindings(component, view, 15, null, sViewsWithIds))

    init  {
        val feedTrendingTitle = bindings[6] as TextView?
        val imgBtnPlay = bindings[5] as ImageButton?
        val ivTrendingBulb = bindings[9] as ImageView?
        val ivTrendingHand = bindings[10] as ImageView?
        val ivTrendingLike = bindings[8] as ImageView?
        val ivTrendingLove = bindings[12] as ImageView?
        val ivTrendingThink = bindings[11] as ImageView?
        val llReactionCon = bindings[7] as ConstraintLayout?
        val trendingMainCon = bindings[3] as ConstraintLayout?
        val trendingVideoBg = bindings[4] as SIImageView?
        val tvTrendingCommentCount = bindings[14] as TextView?
        val tvTrendingLikeCount = bindings[13] as TextView?
        title.tag = null
        imageView.tag = null
        (bindings[0] as CardView).tag = null
        setRootTag(_root)
        // Forces the first executeBindings to apply the title and the image.
        invalidateAll()
    }

    override fun hasPendingBindings()= synchronized(this) {
            if(_dirtyFlags != 0x0L)
                true
            else false

    }

    override public fun invalidateAll(){
        synchronized(this) {
                _dirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun onFieldChange( localFieldId: Int ,  object_: Any? , fieldId: Int): Boolean {
        // Nothing in this layout is observed, so field changes never mark the binding dirty.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when(variableId) {
            // item variable
            4 -> {
                // The stored item is read only in executeBindings; a value that is not a
                // FeedTrending throws ClassCastException.
                this.mItem = variable as FeedTrending?
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x1L
                }
                notifyPropertyChanged(4)
                super.requestRebind()
            }
            // view model variable, not used by this layout
            16 -> {
                // variableSet stays true for this id, so assigning the view model reports success
                // even though no view depends on it.
                val viewModel = variable as FeedViewModel?
            }
            else
            -> variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            // The snapshot and the clear happen together under the lock, so a change made during
            // binding sets new bits for another pass.
            _dirtyFlags = 0L
        }
        val item = this.mItem
        val javaLangStringItemImageUrl: String?
        val javaLangStringItemTitle: String?

        if ((dirtyFlags and 0x5L) != 0L && item != null) {
            // read item.imageUrl
            javaLangStringItemImageUrl = item.imageUrl
            // read item.title
            javaLangStringItemTitle = item.feedTitle
        } else {
            // A null item with dirty bits clears the title and sends a null URL to Glide.
            javaLangStringItemImageUrl = null
            javaLangStringItemTitle = null
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            TextViewBindingAdapter.setText(title, javaLangStringItemTitle)
            val imageView = this.imageView
            // Loads the full image with a placeholder. A thumbnail request for the same URL at a
            // tenth of the target size is shown first, for example 60×40 for a 600×400 view, and
            // then cross-fades to the full image.
            Glide.with(imageView.context).load(javaLangStringItemImageUrl)
                    .placeholder(R.drawable.ic_place_holder_feed_trending)
                    .thumbnail(Glide.with(imageView.context).asDrawable().load(javaLangStringItemImageUrl).sizeMultiplier(0.1f))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.trending_main_con, 3)
            sViewsWithIds.put(R.id.trending_video_bg, 4)
            sViewsWithIds.put(R.id.img_btn_play, 5)
            sViewsWithIds.put(R.id.feed_trending_title, 6)
            sViewsWithIds.put(R.id.ll_reaction_con, 7)
            sViewsWithIds.put(R.id.iv_trending_like, 8)
            sViewsWithIds.put(R.id.iv_trending_bulb, 9)
            sViewsWithIds.put(R.id.iv_trending_hand, 10)
            sViewsWithIds.put(R.id.iv_trending_think, 11)
            sViewsWithIds.put(R.id.iv_trending_love, 12)
            sViewsWithIds.put(R.id.tv_trending_like_count, 13)
            sViewsWithIds.put(R.id.tv_trending_comment_count, 14)
        }
    }
}
