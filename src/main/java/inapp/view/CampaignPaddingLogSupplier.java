/*
 * Logs one captured value. Variant 0 treats it as the campaign dimension in
 * createPrimaryContainer(), and any other variant as button padding in createButton(). The cast
 * before concatenation means a value of the wrong type for its variant throws ClassCastException.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class CampaignPaddingLogSupplier implements Function0 {
    public final int variant;
    public final Object value;

    public CampaignPaddingLogSupplier(Object value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "InApp_8.6.0_ViewEngine createPrimaryContainer() : Campaign Dimension: " + ((st.u_2) this.value);
            default:
                return "InApp_8.6.0_ViewEngine createButton() : Padding: " + ((qv.x_2) this.value);
        }
    }
}
