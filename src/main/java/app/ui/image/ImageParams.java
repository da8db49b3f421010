package app.ui.image;

import app.bridge.f0_2;

/**
 * Display parameters of an image: description, alignment, scale, alpha,
 * colour filter and painter.
 */
public interface ImageParams extends b1.l_2 {
    
    /** Content description for accessibility */
    String getContentDescription();
    
    /** Alignment of the image within its bounds */
    c2.a_2 g();
    
    /** How the image should be scaled */
    v2.f_2 d();
    
    /** Alpha of the image */
    float a();
    
    /** Color filter to apply to the image */
    f0_2 c();
    
    s8.b_2 h();
    
    boolean b();
}
