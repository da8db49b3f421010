/*
 * Callback through which the adapter hands a tapped testimonial to its host.
 */
package com.caldanix.android.models.testimonial;

public interface TestimonialListener {

    void  onTestimonialListener( TestimonialData testimonialData );


}
