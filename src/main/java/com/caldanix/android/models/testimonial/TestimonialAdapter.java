/*
 * Shows testimonials in a RecyclerView. Each row is inflated from testimonial_custom_layout and
 * filled from the TestimonialData at its position with the name, the achievement and a
 * Glide-loaded profile picture. Taps go to the TestimonialListener given at construction. The list
 * is held by reference, so its owner must notify the adapter after changing it.
 */
package com.caldanix.android.models.testimonial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldanix.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TestimonialAdapter extends RecyclerView.Adapter<TestimonialAdapter.ViewHolder> {


    private final Context context;
    /**
     * The list may be null; getItemCount then reports zero rows, so no item is ever read from it.
     */
    private final List<TestimonialData> modelList;
    private final TestimonialListener testimonialListener;



    public TestimonialAdapter(Context context, List<TestimonialData> modelList, TestimonialListener testimonialListener) {
        this.context = context;
        this.testimonialListener = testimonialListener;
        this.modelList = modelList;
    }


    @NonNull
    @Override
    public TestimonialAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewIndex) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's size parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.testimonial_custom_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestimonialAdapter.ViewHolder viewHolder, int position) {


        TestimonialData testimonialData = modelList.get(position);
        viewHolder.txtName.setText(testimonialData.getName());
        viewHolder.txtDes.setText(testimonialData.getAchievement());

        // The placeholder shows while the image loads, and the request is tied to the context the
        // adapter was built with.
        Glide.with(context).load(testimonialData.getProfileImg()).placeholder(R.drawable.smart_placeholder).into(viewHolder.imgView);

        // The lambda captures this row's item, and each rebind replaces the listener, so a tap
        // reports the testimonial currently bound to the reused holder.
        viewHolder.itemView.setOnClickListener(view -> onTestimonialClick(testimonialData, view));

    }

    @Override
    public int getItemCount() {
        return modelList == null ? 0 : modelList.size();
    }


    // passes the clicked testimonial to the listener
    public void onTestimonialClick(TestimonialData courseListModel, View view) {
        testimonialListener.onTestimonialListener(courseListModel);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView imgView;
        private final TextView txtName;
        private final TextView txtDes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.img_testimonial);
            txtName = itemView.findViewById(R.id.txt_name);
            txtDes = itemView.findViewById(R.id.txt_des);
        }
    }



}
