/*
 * Builds the reply screen for one comment. On every invocation it fetches or creates its shared
 * holders in composer slots: menu, dialog, focus, text, text field, current comment, upload flag,
 * attached images, edit mode, sheet type and selected comment. The same holders are passed to the
 * action lambdas and to both the sheet content and the screen content, so edits made in one are
 * seen by the other. Upload results from viewModel.imageUploadEvent update the attached images. A
 * back-press callback is registered with the activity the first time only.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData
import event.Event
import kotlin.coroutines.EmptyCoroutineContext
import p1.s3_2
import app.core.Resource
import unnamed.CompositeKeyOutline
import unnamed.GroupEndOutline
import unnamed.MaterializerOutline

@Suppress("UNCHECKED_CAST")
class SubCommentContentLambda(
    val viewModel: FeedCommentViewModel,
    val activity: SubCommentScreenActivity,
    val comment: Comment,
    val feedData: FeedDataForMoE,
    val enabled: Boolean,
    val user: UserData?
) : Function2<p1.i_2, Int, Unit> {
    override fun invoke(composer: p1.i_2, changed: Int) {
        // When the changed flags masked with 0xb equal 2 and composer.i() is true, it calls F()
        // and builds nothing on this invocation.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.F()
        } else {
            val scrollState = yc.g_2.o(composer)
            // Each slot follows the same steps: w(-492369756), then read with x(), then create and
            // store with q() only when the slot holds the empty marker, then J(). A holder is
            // therefore created once and the same instance is returned on later invocations. The
            // slot order must stay fixed, because slots are read back by position.
            composer.w(-492369756)
            var showMenuSlot = composer.x()
            val empty = p1.i_2.a_2.a
            if (showMenuSlot === empty) {
                showMenuSlot = com.google.gson.internal.h_2.k(false)
                composer.q(showMenuSlot)
            }
            composer.J()
            val showMenu = showMenuSlot as p1.i1_2<Boolean>
            composer.w(-492369756)
            var showDialogSlot = composer.x()
            if (showDialogSlot === empty) {
                showDialogSlot = com.google.gson.internal.h_2.k(false)
                composer.q(showDialogSlot)
            }
            composer.J()
            val showDialog = showDialogSlot as p1.i1_2<Boolean>
            composer.w(-492369756)
            var focusRequesterSlot = composer.x()
            if (focusRequesterSlot === empty) {
                focusRequesterSlot = com.google.gson.internal.h_2.k(g2.s_2())
                composer.q(focusRequesterSlot)
            }
            composer.J()
            val focusRequester = focusRequesterSlot as p1.i1_2<g2.s_2>
            // The Context is read from the Android composition local, not taken from the activity
            // field.
            val context = composer.m(AndroidCompositionLocals_androidKt.b_5) as Context
            val listState = c1.n0_2.a(composer)
            // Two groups are opened here, and both are closed by the J() calls below. The outer
            // group is 773894976 and the inner one is the slot group. The holder p1.a0_2 wraps a
            // scope built from EmptyCoroutineContext, and its field a is the scope used by the
            // sheet lambdas and the screen.
            composer.w(773894976)
            composer.w(-492369756)
            var scopeSlot = composer.x()
            if (scopeSlot === empty) {
                val compositionScope = p1.l0_2.f(EmptyCoroutineContext, composer)
                val canceller = p1.a0_2(compositionScope)
                composer.q(canceller)
                scopeSlot = canceller
            }
            composer.J()
            val scope = (scopeSlot as p1.a0_2).a
            composer.J()
            // The sheet state starts as Hidden.
            val sheetState = l1.c3_2.c(l1.a4_2.Hidden, null, true, composer, 6)
            composer.w(-492369756)
            var commentTextSlot = composer.x()
            if (commentTextSlot === empty) {
                commentTextSlot = com.google.gson.internal.h_2.k("")
                composer.q(commentTextSlot)
            }
            composer.J()
            val commentText = commentTextSlot as p1.i1_2<String>
            composer.w(-492369756)
            var textFieldValueSlot = composer.x()
            if (textFieldValueSlot === empty) {
                val text = commentText.value
                val length = commentText.value.length
                val selection = l8_2.c(length, length)
                // commentText starts as "", so the length is 0 and the initial selection is (0,
                // 0).
                textFieldValueSlot = com.google.gson.internal.h_2.k(l3.g0_2(text, selection, 4))
                composer.q(textFieldValueSlot)
            }
            composer.J()
            val textFieldValue = textFieldValueSlot as p1.i1_2<l3.g0_2>
            composer.w(-492369756)
            var currentCommentSlot = composer.x()
            if (currentCommentSlot === empty) {
                // The comment given to this class is only the initial value. Later changes go
                // through currentComment.
                currentCommentSlot = com.google.gson.internal.h_2.k(comment)
                composer.q(currentCommentSlot)
            }
            composer.J()
            val currentComment = currentCommentSlot as p1.i1_2<Comment>
            composer.w(-492369756)
            var isUploadingSlot = composer.x()
            if (isUploadingSlot === empty) {
                isUploadingSlot = com.google.gson.internal.h_2.k(false)
                composer.q(isUploadingSlot)
            }
            composer.J()
            val isUploading = isUploadingSlot as p1.i1_2<Boolean>
            composer.w(-492369756)
            var attachedImagesSlot = composer.x()
            if (attachedImagesSlot === empty) {
                attachedImagesSlot = com.google.gson.internal.h_2.k(null)
                composer.q(attachedImagesSlot)
            }
            composer.J()
            val attachedImages = attachedImagesSlot as p1.i1_2<List<ImageTypeData>?>
            composer.w(-492369756)
            var isFirstLaunchSlot = composer.x()
            if (isFirstLaunchSlot === empty) {
                isFirstLaunchSlot = com.google.gson.internal.h_2.k(true)
                composer.q(isFirstLaunchSlot)
            }
            composer.J()
            val isFirstLaunch = isFirstLaunchSlot as p1.i1_2<Boolean>
            composer.w(-492369756)
            var selectedItemSlot = composer.x()
            if (selectedItemSlot === empty) {
                selectedItemSlot = com.google.gson.internal.h_2.k(null)
                composer.q(selectedItemSlot)
            }
            composer.J()
            val selectedItem = selectedItemSlot as p1.i1_2<Any?>
            composer.w(-492369756)
            var isEditModeSlot = composer.x()
            if (isEditModeSlot === empty) {
                isEditModeSlot = com.google.gson.internal.h_2.k(false)
                composer.q(isEditModeSlot)
            }
            composer.J()
            val isEditMode = isEditModeSlot as p1.i1_2<Boolean>
            composer.w(-492369756)
            var sheetContentTypeSlot = composer.x()
            if (sheetContentTypeSlot === empty) {
                sheetContentTypeSlot = com.google.gson.internal.h_2.k("")
                composer.q(sheetContentTypeSlot)
            }
            composer.J()
            val sheetContentType = sheetContentTypeSlot as p1.i1_2<String>
            composer.w(-492369756)
            var selectedCommentSlot = composer.x()
            if (selectedCommentSlot === empty) {
                selectedCommentSlot = com.google.gson.internal.h_2.k(null)
                composer.q(selectedCommentSlot)
            }
            composer.J()
            val selectedComment = selectedCommentSlot as p1.i1_2<Comment?>
            // Both lambdas use the same sheetState and scope, so hiding and showing act on the one
            // sheet.
            val hideSheet = HideSheetLambda(sheetState, scope)
            val showSheet = ShowSheetLambda(sheetState, scope)
            ac.a_2.f(viewModel.commentEvent, composer).value
            val coroutineContext = scope.coroutineContext
            val uploadEvent = com.google.gson.internal.h_2.d(viewModel.imageUploadEvent, coroutineContext, composer, 0).value as Event<*>?
            if (uploadEvent != null) {
                // Only a non-null content returned by getContentIfNotHandled is handled. Otherwise
                // the attached images stay as they are.
                val uploadResource = uploadEvent.getContentIfNotHandled() as Resource<*>?
                if (uploadResource != null) {
                    val ordinal = uploadResource.status.ordinal
                    // Ordinal 0 takes the success path, ordinal 2 sets isUploading to true, and
                    // any other ordinal sets it to false.
                    if (ordinal != 0) {
                        if (ordinal != 2) {
                            isUploading.value = false
                        } else {
                            isUploading.value = true
                        }
                    } else {
                        isUploading.value = false
                        // Keep the already uploaded images and append the urls returned by the upload
                        val list = ArrayList<ImageTypeData>()
                        val currentImages = attachedImages.value
                        if (currentImages != null) {
                            for (data in currentImages) {
                                // Only type 1 entries are kept, so local type 0 entries are
                                // replaced by the returned URLs. For example, one uploaded image,
                                // one local image and two returned URLs give three type 1 entries.
                                if (data.type == 1) {
                                    val url = data.url
                                    list.add(ImageTypeData(1, url))
                                }
                            }
                        }
                        val uploadedUrls = uploadResource.data as List<String>?
                        if (uploadedUrls != null) {
                            for (imageUrl in uploadedUrls) {
                                val uri = Uri.parse(imageUrl)
                                list.add(ImageTypeData(1, uri))
                            }
                        }
                        // A new list is assigned rather than changing the old one in place.
                        attachedImages.value = list
                    }
                }
            }
            // The screen and the sheet share these action lambdas and the state holders built
            // above.
            val editComment = EditCommentLambda(activity, attachedImages, isEditMode, commentText, textFieldValue, focusRequester, selectedComment)
            val submitReply = SubmitReplyLambda(activity, attachedImages, commentText, isEditMode, textFieldValue, viewModel, selectedComment, currentComment, feedData)
            val selectedCommentState = SelectedCommentStateLambda(selectedComment, currentComment, viewModel)
            val selectedCommentEvent = SelectedCommentEventLambda(viewModel, selectedComment, currentComment, activity, feedData)
            val selectedCommentViewModel = SelectedCommentViewModelLambda(selectedComment, viewModel)
            val commentContextAction = CommentContextActionLambda(activity, feedData, context, selectedComment)
            val openSheet = OpenSheetLambda(sheetContentType, showSheet, activity, feedData, selectedComment)
            composer.w(-492369756)
            var backPressedSlot = composer.x()
            if (backPressedSlot === empty) {
                backPressedSlot = com.google.gson.internal.h_2.k(false)
                composer.q(backPressedSlot)
            }
            composer.J()
            val backPressed = backPressedSlot as p1.i1_2<Boolean>
            // The activity field acts as a guard, so only one callback is added however often this
            // runs. The callback hides the sheet through hideSheet and updates backPressed.
            if (activity.backPressedCallback == null) {
                val callback = SheetBackPressedCallback(sheetState, hideSheet, backPressed, activity)
                val onBackPressedDispatcher = activity.onBackPressedDispatcher
                onBackPressedDispatcher.b(callback)
                activity.backPressedCallback = callback
            }
            val boxModifier = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.g_2.c,
                c3.b_2.a(com.caldanix.android.R.color.white, composer), i2.j1_2.a
            )
            composer.w(733328855)
            val measurePolicy = b1.j_2.c(c2.a_2.a_3.a, false, composer)
            composer.w(-1323940314)
            val compositeKeyHash = composer.G()
            val localMap = composer.o()
            val nodeConstructor = x2.e.a_2.b_5
            val materializer = v2.u_2.c(boxModifier)
            // Building this node requires the applier from composer.j() to be a p1.d_2. Otherwise
            // it calls b90.z2_2.A() and throws.
            if (composer.j() !is p1.d_2) {
                b90.z2_2.A()
                throw NullPointerException()
            }
            composer.C()
            // When composer.f() is true, a new node is created with nodeConstructor. Otherwise the
            // existing node is reused through p().
            if (composer.f()) {
                composer.E(nodeConstructor)
            } else {
                composer.p()
            }
            s3_2.a(composer, measurePolicy, x2.e.a_2.f_4)
            s3_2.a(composer, localMap, x2.e.a_2.e_3)
            val setCompositeKeyHash = x2.e.a_2.i
            // The key hash is written only for a new node or when the stored value differs from
            // compositeKeyHash.
            if (composer.f() || composer.x() != compositeKeyHash) {
                CompositeKeyOutline.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            MaterializerOutline.invoke(0, materializer, p1.s2_2<Any?>(composer), composer, 2058660585)
            val cornerSize = 8f
            val sheetShape = h1.g_2.c(cornerSize, cornerSize, 0.0f, 12)
            val sheetBackgroundColor = i2.e0_2.d
            val scrimColor = i2.e0_2.b(i2.e0_2.b, 0.4f)
            // The first lambda is the sheet content and the later one is the screen under the
            // sheet. Both are wrapped with fixed keys, 1777092397 and 1284098086, and each wrapper
            // receives the same composer.
            l1.c3_2.a(
                x1.b_2.b(composer, 1777092397, SheetContentLambda(selectedComment, scope, hideSheet, commentContextAction, editComment, submitReply, selectedCommentState, selectedCommentEvent, selectedCommentViewModel, sheetContentType, openSheet, viewModel)),
                null, sheetState, false, sheetShape, 0.0f, sheetBackgroundColor, 0L, scrimColor,
                x1.b_2.b(
                    composer, 1284098086,
                    SubCommentScreenContentLambda(
                        attachedImages, activity, context, viewModel, scrollState, showDialog, enabled, user, isUploading, showMenu, backPressed, focusRequester, commentText, listState, isEditMode, textFieldValue,
                        feedData, currentComment, scope, selectedItem, openSheet, isFirstLaunch
                    )
                ), composer, 907543046, 170
            )
            // Closes the groups opened for the box above, so the groups stay matched with the
            // earlier w() calls.
            GroupEndOutline.endBoxGroups(composer)
        }
    }
}
