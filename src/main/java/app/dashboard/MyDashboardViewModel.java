package app.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldanix.android.models.myNotesList.MyNoteData;
import com.caldanix.android.models.UserVideoListSuccessModel;

import app.contentui.SingleUseValue;
import logging.AppLogger;

public final class MyDashboardViewModel extends ViewModel {

    /**
     * Note streams carry SingleUseValue wrappers.
     */
    public final MutableLiveData<SingleUseValue<MyNoteData>> savedNotes;
    public final MutableLiveData<SingleUseValue<MyNoteData>> favouriteNotes;
    public final MutableLiveData<SingleUseValue<MyNoteData>> recentNotes;
    public final MutableLiveData<SingleUseValue<MyNoteData>> archivedNotes;
    public final MutableLiveData<SingleUseValue<MyNoteData>> sharedNotes;
    /**
     * Written by the free-course callbacks: true after enrollment succeeds, false after it fails.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /** The videos of the saved list the user tapped on the My list tab. */
    public final MutableLiveData<SingleUseValue<UserVideoListSuccessModel>> myListData = new MutableLiveData<>();

    public MyDashboardViewModel() {

        // Creation and clearing only log; neither has other side effects.
        AppLogger.INSTANCE.log("init of MyDashboardViewModel called");

        savedNotes = new MutableLiveData<>();

        favouriteNotes = new MutableLiveData<>();

        recentNotes = new MutableLiveData<>();
        archivedNotes = new MutableLiveData<>();
        sharedNotes = new MutableLiveData<>();
    }

    /** An edited note is saved: its row in the note list is redrawn with the new text. */
    public final void updateUserNote(MyNoteData note) {
        favouriteNotes.setValue(new SingleUseValue<>(note));
    }

    @Override
    public void onCleared() {
        AppLogger.INSTANCE.log("onCleared: called");
    }
}
