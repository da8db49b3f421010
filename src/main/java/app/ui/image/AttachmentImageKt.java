/*
 * Composable that draws an attachment image from a request model, using the resolved image loader,
 * a fixed alignment, full alpha and the given content scale. With no content lambda a shared
 * default is used. Otherwise the caller's content is wrapped in a new composable lambda before
 * being forwarded.
 */
package app.ui.image;

public final class AttachmentImageKt {

    public static final void attachmentImage(c9.h_2 model, androidx.compose.ui.e modifier, x1.a_2 content, v2.f_2 contentScale, p1.i_2 $composer) {
        $composer.w(1925822313);
        s8.b_2$a transform = s8.b_2.u0;
        c2.b_2 alignment = c2.a_2.a_3.e;
        KeyEquality keyEquality = s8.n_2.a;
        q8.g_2 imageLoader = LocalImageLoaderKt.resolveImageLoader(ImageLoaderLocals.localImageLoader, $composer);
        $composer.w(428575962);
        s8.g_2 state = new s8.g_2(model, keyEquality, imageLoader);
        d9.d_2 sizeResolver = s8.z.b;
        x1.a_2 currentContent;
        if (content == null) {
            currentContent = s8.h_2.a_5;
        } else {
            s8.w_2 wrappedContent = new s8.w_2(content, null, null);
            currentContent = new x1.a_2(-1302781228, wrappedContent, true);
        }
        // The content description passed on is always the literal "attachmentImage", whatever the
        // model is.
        s8.v_2.a(state, "attachmentImage", modifier, transform, null, alignment, contentScale, 1.0F, null, 1, true, currentContent, $composer, 1572912, 0, 0);
        $composer.J();
        $composer.J();
    }
}
