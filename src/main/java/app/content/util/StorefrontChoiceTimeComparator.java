/*
 * Orders storefront choices by visited, ascending, via Long.compare, so the choice with the
 * largest visited value sorts last, which buildUserChoiceData relies on.
 */
package app.content.util;

import com.caldanix.android.testseries.models.UserChoiceData;

import java.util.Comparator;

public final class StorefrontChoiceTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        UserChoiceData.StorefrontChoice storefrontChoice = (UserChoiceData.StorefrontChoice) obj;
        UserChoiceData.StorefrontChoice storefrontChoice2 = (UserChoiceData.StorefrontChoice) obj2;
        return Long.compare(storefrontChoice.visited, storefrontChoice2.visited);
    }
}
