/*
 * Callback contract that hands one CrossSellModel to the implementer.
 */
package app.crosssell2;

import com.caldanix.android.models.CrossSellModel;

public interface CrossSellListener {
    void onCrossSell(CrossSellModel crossSellModel);
}
