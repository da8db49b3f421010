/*
 * Receives the result of a launched activity and stores the CouponValidate it serialized under
 * couponValidateKey on the course detail activity, but only when the activity finished with
 * RESULT_OK and returned data.
 */
package app.ui.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.models.response.CouponValidate;

public final class CouponResultListener implements ActivityResultCallback {
    public final SubjectDetailedActivity activity;

    public CouponResultListener(SubjectDetailedActivity subjectDetailedActivity) {
        this.activity = subjectDetailedActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = SubjectDetailedActivity.REQUEST_CODE;
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        // -1 is Activity.RESULT_OK; a cancelled result or one without an Intent leaves any earlier
        // couponValidate untouched.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                subjectDetailedActivity.couponValidate = (CouponValidate) intent.getSerializableExtra("couponValidateKey");
            }
        }
    }
}
