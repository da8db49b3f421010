package usecases

import app.feedback.FeedbackRepository

/** Sends the rating dialog's feedback through the feedback repository. */
class SendFeedBackUseCase(val repository: FeedbackRepository)
