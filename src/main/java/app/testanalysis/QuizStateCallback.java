package app.testanalysis;

/**
 * Fragment component contract for SectionReportFragment; fills its report repository.
 */
public interface QuizStateCallback {
   void deliver(SectionReportFragment fragment);
}
