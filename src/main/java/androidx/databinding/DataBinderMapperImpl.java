package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: the data binding compiler generates it to hold the app's
 * own mapper, com.caldanix.android.DataBinderMapperImpl, which it loads by package name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.caldanix.android");
        // The live-class module's mapper, merged the same way; skipped (logged) while it is out of the build.
        addMapper("com.cynerix.ivs");
    }
}
