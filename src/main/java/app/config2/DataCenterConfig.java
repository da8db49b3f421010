/*
 * Holds one fixed data-center choice as a shared constant.
 */
package app.config2;

import app.state.DataCenter;

public final class DataCenterConfig {
    public static final DataCenter dataCenter = DataCenter.DATA_CENTER_1;
}
