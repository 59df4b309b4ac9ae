/*
 * Read-only contract of integer values; implementers supply every getter except getAdjustmentBase,
 * which returns zero unless overridden.
 */
package app.contract;

public interface CountProvider {
    int getEndTime();

    int getFirstValue();

    default int getAdjustmentBase() {
        return 0;
    }

    int getRowCount();

    int getUnitSize();

    int getWindowSize();

    int getZoneId();

    int getAbValue();

    int getCapacity();

    int getKeyCount();

    int getNodeCount();

    int getUpperBound();

}
