/*
 * Shows a learner's doubt conversation for one course and lets them post new doubts as text,
 * optionally with one picked image. onCreate wires the views, binds the adapter to the shared
 * messages list and requests existing doubts through AskDoubtCallback. populateDoubts rebuilds
 * that list from server doubts, turning each into question and reply entries. The image path runs
 * attachment tap, then the permission check or grant, the picker, onActivityResult, the preview
 * dialog and sendDoubt. The Base64 attachment field is held between picking and sending and is
 * cleared only after the server accepts a doubt.
 */
package com.caldanix.android.activities.videoModule;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.activities.ui.helpAndSupport.HelpAndSupport;
import com.caldanix.android.app.AppController;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.models.DoubtMessageModel;
import com.caldanix.android.models.DoubtModel;
import com.caldanix.android.models.DoubtSuccessModel;
import com.caldanix.android.models.moEngage.MoEngageEvent;

import adapters.DoubtMessageAdapter;

import app.analytics.AnalyticsTracker;
import app.api2.ApiClient;
import app.course.AskDoubtCallback;
import app.feed.ui.MapUtilsKt;
import app.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AskADoubtActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built in onCreate with its items set to the same messages instance, so any change to
     * messages must be followed by a notify call on this adapter.
     */
    public DoubtMessageAdapter adapter;
    /**
     * Passed to MapUtilsKt.toggleLoading, which is switched on before a send request and off in
     * both callbacks.
     */
    public WeakReference<LoadingDialogView> loadingDialog;

    public final ArrayList<DoubtMessageModel> messages = new ArrayList<>();
    public EditText doubtInput;
    public RecyclerView recyclerView;
    public int courseId;
    public LinearLayout noChatLayout;
    /**
     * Base64 JPEG of the last picked image, or null; sendDoubt sends whatever is held here
     * alongside the text.
     */
    public String attachment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_adoubt);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ask Your Doubt");
        toolbar.setNavigationIcon(R.drawable.ic_action_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // courseId stays at its default 0 when the extra is absent, and that 0 is what the fetch
        // and send requests then carry.
        if (getIntent().getIntExtra("course_id", 0) != 0) {
            courseId = getIntent().getIntExtra("course_id", 0);
        }

        LoadingDialogView loadingView = findViewById(R.id.loadingScreen);
        loadingDialog = new WeakReference<>(loadingView);

        doubtInput = findViewById(R.id.et_add_doubt);
        ImageView addAttachment = findViewById(R.id.img_attachment);
        addAttachment.setOnClickListener(this);
        LinearLayout sendRequest = findViewById(R.id.ll_send);
        sendRequest.setOnClickListener(this);
        noChatLayout = findViewById(R.id.lin_no_chat);
        recyclerView = findViewById(R.id.rv_ask_doubt_data);

        Context applicationContext = getApplicationContext();
        DoubtMessageAdapter messageAdapter = new DoubtMessageAdapter();
        messageAdapter.context = applicationContext;
        messageAdapter.items = messages;
        adapter = messageAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // Stacking from the end keeps short conversations anchored at the bottom, as in a chat
        // view.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(messages.size());

        findViewById(R.id.btn_click).setOnClickListener(v -> {
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.HelpAndSupport.INSTANCE);
            startActivity(new Intent(this, HelpAndSupport.class));
        });

        int userId = AppController.getInstance().getPreferences().getUserId();
        ApiClient.getApi().getUserDoubts(AppController.getInstance().getPreferences().getApiToken(), userId, courseId).enqueue(
                new AskDoubtCallback(this, userId)
        );
    }


    /**
     * Clears and refills the list in place without notifying the adapter, so callers must call
     * notifyDataSetChanged afterwards. For example, doubts [question and reply, question only]
     * become three entries: Q1 (false), R1 (true), Q2 (false). Questions use the stored user's
     * first name as sender, and replies use getReplyFrom.
     */
    public static void populateDoubts(AskADoubtActivity activity, List<DoubtModel> doubtModels) {
        activity.messages.clear();
        // A null or empty list leaves messages cleared and returns before any visibility changes.
        if (doubtModels == null || doubtModels.isEmpty()) {
            return;
        }
        if (doubtModels.size() > 0) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.noChatLayout.setVisibility(View.GONE);
            for (int j = 0; j < doubtModels.size(); j++) {
                DoubtModel doubtModel = doubtModels.get(j);
                if (doubtModel.getQuestion() != null) {
                    activity.messages.add(new DoubtMessageModel(
                            doubtModel.getQuestion(),
                            doubtModel.getDoubtQuesOn(),
                            AppController.getInstance().getPreferences().getUserFirstName(),
                            doubtModel.getQuestionAttachment(),
                            false));
                }
                if (doubtModel.getDoubtReply() != null) {
                    activity.messages.add(new DoubtMessageModel(
                            doubtModel.getDoubtReply(),
                            doubtModel.getDoubtReplyOn(),
                            doubtModel.getReplyFrom(),
                            doubtModel.getReplyAttachment(),
                            true));
                }
            }
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.noChatLayout.setVisibility(View.VISIBLE);
        }
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_attachment) {
            try {
                // Only READ_EXTERNAL_STORAGE is checked, but the request also asks for the
                // permission from AppUtils.getImagesPermission(); request code 1 is matched in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, AppUtils.getImagesPermission()}, 1);
                } else {
                    Intent imagePickerIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(imagePickerIntent, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ll_send) {
            AppUtils.hideKeyboard(getApplicationContext(), doubtInput);
            // Blank input is ignored after the keyboard is hidden, so nothing is sent and the
            // field is left as it is.
            if (TextUtils.isEmpty(doubtInput.getText().toString()))
                return;
            sendDoubt(doubtInput.getText().toString());
            // Clearing the field is harmless here because sendDoubt already received the text as a
            // string.
            this.doubtInput.setText("");
        }
    }

    /**
     * Preview dialog for a picked image. Its send button requires caption text, since an empty
     * caption shows an error and keeps the dialog open. A filled caption goes through sendDoubt,
     * which picks up the attachment set in onActivityResult.
     */
    public final void showImageDialog(Bitmap bitmap) {
        if (bitmap == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(AskADoubtActivity.this);
        LayoutInflater inflater = LayoutInflater.from(AskADoubtActivity.this);
        View dialogView = inflater.inflate(R.layout.custom_chat_image_view, null, false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        ImageView attachImage = dialogView.findViewById(R.id.img_set_attachement);
        attachImage.setImageBitmap(bitmap);
        final EditText input = dialogView.findViewById(R.id.et_add_doubt_alert_box);
        LinearLayout sendDoubt = dialogView.findViewById(R.id.ll_send_img_with_text);
        sendDoubt.setOnClickListener(
                view -> {
                    Context context = getApplicationContext();
                    EditText editText = input;
                    AppUtils.hideKeyboard(context, editText);
                    if (attachment == null) {
                        alertDialog.dismiss();
                    }
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        editText.setError("Please enter some text to send image!");
                        return;
                    }
                    // By the time this click runs, onActivityResult has finished and attachment
                    // holds the encoded image, because both run on the main thread.
                    sendDoubt(editText.getText().toString());
                    alertDialog.dismiss();
                });
    }

    public final void sendDoubt(String getText) {
        String text = getText;
        String attachment = this.attachment;
        if (attachment == null) {
            attachment = null;
        }
        // The spinner is turned on before the request is queued, and each callback turns it off
        // first.
        MapUtilsKt.toggleLoading(true, loadingDialog);
        int userId = AppController.getInstance().getPreferences().getUserId();
        ApiClient.getApi()
                .addUserDoubt(AppController.getInstance().getPreferences().getApiToken(), userId, courseId, text, attachment)
                .enqueue(new Callback<DoubtSuccessModel>() {
                    @Override
                    public void onFailure(Call<DoubtSuccessModel> call, Throwable t) {
                        MapUtilsKt.toggleLoading(false, loadingDialog);
                        // Timber's tag applies only to the next log call, so it is set right
                        // before each debug line.
                        Timber.Forest.tag(getClass().getSimpleName());
                        Timber.Forest.d(t, "userId :%s, courseId :%s", userId, courseId);
                    }

                    @Override
                    public void onResponse(Call<DoubtSuccessModel> call, Response<DoubtSuccessModel> response) {
                        MapUtilsKt.toggleLoading(false, loadingDialog);
                        // HTTP success is checked separately from the body's success flag. A 2xx
                        // reply with a flag other than 1 shows the server message as a toast,
                        // while a non-2xx reply is only logged.
                        if (response.raw().isSuccessful()) {
                            DoubtSuccessModel model = response.body();
                            if (model.getSuccess() == 1) {
                                // The attachment is dropped only on accepted sends, so after a
                                // rejected send it is reused with the next doubt.
                                AskADoubtActivity.this.attachment = null;
                                // The response carries the whole updated doubt list, so the
                                // conversation is rebuilt from it and not appended to.
                                populateDoubts(AskADoubtActivity.this, model.getmDataList());

                            } else {
                                AppUtils.showToast(getApplicationContext(), model.getMsg(), 1);
                            }

                            if (model.getmDataList() != null) {
                                recyclerView.smoothScrollToPosition(model.getmDataList().size());
                            }
                            // Needed because populateDoubts edits the list the adapter holds
                            // without notifying it.
                            adapter.notifyDataSetChanged();
                        } else {
                            Timber.Forest.tag(getClass().getSimpleName());
                            Timber.Forest.d(new Exception(String.valueOf(response.errorBody())), "userId :%s, courseId :%s", userId, courseId);
                        }
                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result is handled as an image pick, whatever the request code.
        if (resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                Context context = getApplicationContext();
                final InputStream imageStream = context.getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                // The stream is closed once decoding has read it. A null bitmap, meaning an
                // unreadable image, stops here with no dialog and no attachment change.
                if (imageStream != null) {
                    imageStream.close();
                }
                if (selectedImage == null) {
                    return;
                }
                showImageDialog(selectedImage);
                // The picked image is sent as a compressed Base64 JPEG with the next doubt
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG quality 40 keeps the Base64 payload small. Encoding with flag 0, the
                // Base64.DEFAULT value, splits the output into lines.
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                attachment = Base64.encodeToString(byteArray, DEFAULT_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first grant result, READ_EXTERNAL_STORAGE, decides whether the picker
                // opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent imagePickerIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(imagePickerIntent, 1);
                } else {
                    Context context = getApplicationContext();
                    AppUtils.showToast(context, "Please grant access from mobile app settings", 1);
                }
                break;

        }
    }
}
