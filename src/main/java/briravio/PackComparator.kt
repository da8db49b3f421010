package briravio

import com.caldanix.android.models.response.CoursePackage

/** Orders the packs of a course by validity, shortest first; equal validity by selling price. */
class PackComparator : Comparator<CoursePackage> {
    override fun compare(a: CoursePackage, b: CoursePackage): Int =
        compareValuesBy(a, b, CoursePackage::validity, CoursePackage::sellingPrice)
}
