package onboardingusecase

/**
 * Saving the chosen exam (exam_preference POST). ChooseExamViewModel takes it and calls none of its
 * members; the exam is stored through Flutter's examPreference call.
 */
class ExamSaveUseCase
