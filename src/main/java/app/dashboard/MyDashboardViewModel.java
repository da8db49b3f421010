package app.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

import com.caldanix.android.models.myNotesList.MyNoteData;

import app.contentui.SingleUseValue;
import logging.AppLogger;

public final class MyDashboardViewModel extends ViewModel {

    /**
     * Note streams carry SingleUseValue wrappers.
     */
    public final o0_2<SingleUseValue<MyNoteData>> savedNotes;
    public final o0_2<SingleUseValue<MyNoteData>> favouriteNotes;
    public final o0_2<SingleUseValue<MyNoteData>> recentNotes;
    public final o0_2<SingleUseValue<MyNoteData>> archivedNotes;
    public final o0_2<SingleUseValue<MyNoteData>> sharedNotes;
    /**
     * Written by the free-course callbacks: true after enrollment succeeds, false after it fails.
     */
    public final o0_2<Boolean> loadingState = new o0_2<>();

    public MyDashboardViewModel() {

        // Creation and clearing only log; neither has other side effects.
        AppLogger.INSTANCE.log("init of MyDashboardViewModel called");

        savedNotes = new o0_2<>();

        favouriteNotes = new o0_2<>();

        recentNotes = new o0_2<>();
        archivedNotes = new o0_2<>();
        sharedNotes = new o0_2<>();
    }

    @Override
    public void onCleared() {
        AppLogger.INSTANCE.log("onCleared: called");
    }
}
