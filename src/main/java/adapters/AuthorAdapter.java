/*
 * Binds a list of author entries to rows showing a photo, name, designation, a colour bar and a
 * nested list of bio lines. onCreateViewHolder inflates the row and caches its views on the
 * holder, and onBindViewHolder fills them per position, building a fresh AuthorBioAdapter for each
 * bound author. The authors and context fields are set from outside and must be in place before
 * binding, because onBindViewHolder reads both without checks.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldanix.android.R;
import com.caldanix.android.models.AuthorModel;

import java.util.Arrays;
import java.util.List;

import common.CourseActions;

public final class AuthorAdapter extends RecyclerView.Adapter {
    public List<AuthorModel> authors;
    public Context context;

    public final class AuthorViewHolder extends RecyclerView.ViewHolder {
        public ImageView authorImage;
        public View colorBar;
        public TextView nameText;
        public TextView designationText;
        public RecyclerView bioList;

        public AuthorViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        List<AuthorModel> list = this.authors;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_author_view, viewGroup, false);
        AuthorViewHolder authorViewHolder = new AuthorViewHolder(viewInflate);
        authorViewHolder.colorBar = viewInflate.findViewById(R.id.view_author_color);
        authorViewHolder.authorImage = (ImageView) viewInflate.findViewById(R.id.img_author);
        authorViewHolder.nameText = (TextView) viewInflate.findViewById(R.id.txt_author_name);
        authorViewHolder.designationText = (TextView) viewInflate.findViewById(R.id.txt_author_designation);
        authorViewHolder.bioList = (RecyclerView) viewInflate.findViewById(R.id.rv_bio);
        return authorViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        AuthorViewHolder authorViewHolder = (AuthorViewHolder) holder;
        Context context = this.context;
        AuthorModel authorModel = this.authors.get(i);
        try {
            // Prefixing "" turns a null URL into the text "null". Any exception from Glide is
            // ignored, so the text fields below are still filled.
            Glide.with(context).load("" + authorModel.getPicUrl()).placeholder(R.drawable.micro_placeholder).into(authorViewHolder.authorImage);
        } catch (Exception e) {
        }
        authorViewHolder.nameText.setText(authorModel.getName());
        authorViewHolder.designationText.setText(authorModel.getDesignation());
        // The bar colour follows the row position: the author at position 2 takes
        // CourseActions.colors[2].
        authorViewHolder.colorBar.setBackgroundColor(Color.parseColor(CourseActions.colors[i]));
        authorViewHolder.bioList.setLayoutManager(new LinearLayoutManager(context));
        if (authorModel.getDescrption() != null) {
            // Each CRLF-separated line becomes one row of the nested list, so "Line A\r\nLine B"
            // gives two bio rows.
            List<String> listAsList = Arrays.asList(authorModel.getDescrption().split("\r\n"));
            AuthorBioAdapter authorBioAdapter = new AuthorBioAdapter();
            authorBioAdapter.bioLines = listAsList;
            authorViewHolder.bioList.setAdapter(authorBioAdapter);
        } else {
            // Clearing the adapter stops a recycled holder from still showing the previous
            // author's bio lines.
            authorViewHolder.bioList.setAdapter(null);
        }
    }
}
