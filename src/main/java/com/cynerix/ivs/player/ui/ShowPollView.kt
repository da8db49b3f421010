package com.cynerix.ivs.player.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import app.chat.ui.setVisible
import app.databinding.AnswerOptionBinding
import com.cynerix.ivs.player.entity.PollQuestionModel
import ivs.R

/**
 * The poll on the player (the first commit's showPollView observer of the poll): its question,
 * shown for a full poll, and one row per option whose tap answers it.
 */
class ShowPollView(private val activity: IVSPlayerActivity) : (PollQuestionModel?) -> Unit {
    override fun invoke(poll: PollQuestionModel?) {
        activity.viewModel.isPollOpenLiveData.value = poll != null
        val binding = activity.binding ?: return
        if (poll == null) return
        binding.pollDescriptionText.setVisible(poll.isNotQuickPoll())
        binding.pollDescriptionText.text = poll.poll_description
        binding.pollOptions.removeAllViews()
        val onSelected = PollOptionSelectedHandler(activity)
        poll.options.forEachIndexed { index, option ->
            val row = DataBindingUtil.inflate<AnswerOptionBinding>(
                activity.layoutInflater, R.layout.answer_list_item, binding.pollOptions, false
            )
            row.setAnswer(option)
            row.setClickListener(View.OnClickListener { onSelected(index) })
            row.executePendingBindings()
            binding.pollOptions.addView(row.root)
        }
    }
}
