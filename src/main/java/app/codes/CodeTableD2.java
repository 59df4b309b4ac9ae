/*
 * Supplies a fixed integer code for every getter of both ValueProvider and CountProvider,
 * fifty-seven getters in all, each returning a literal with no state behind it. The values fill 0
 * through 56 with no repeats. Up to getCoinCount the codes match CodeTableA2, but 44 and 45 go to
 * getUnitSize and getUpperBound here. getTrackCount and getYScale move to 55 and 56, so for those
 * two getters this table gives different numbers than the other tables.
 */
package app.codes;

import app.contract.CountProvider;
import app.contract.ValueProvider;

/**
 * Both interfaces draw on one set of distinct literals, so a code returned through one contract
 * never equals a code returned through the other by this class.
 */
public final class CodeTableD2 implements ValueProvider, CountProvider {
    @Override public final int getAccentColor() { return 0; }
    @Override public final int getAdDuration() { return 1; }
    @Override public final int getBadgeCount() { return 2; }
    @Override public final int getKeyFrames() { return 3; }
    @Override public final int getJumpOffset() { return 4; }
    @Override public final int getTimeoutSeconds() { return 5; }
    @Override public final int getOffsetValue() { return 6; }
    @Override public final int getSpanCount() { return 7; }
    @Override public final int getAnchorZero() { return 8; }
    @Override public final int getYOffset() { return 9; }
    @Override public final int getDelayMillis() { return 10; }
    @Override public final int getGridColumns() { return 11; }
    @Override public final int getXOffset() { return 12; }
    @Override public final int getMaxRetries() { return 13; }
    @Override public final int getAverageScore() { return 14; }
    @Override public final int getItemLimit() { return 15; }
    @Override public final int getOrderIndex() { return 16; }
    @Override public final int getRadiusSize() { return 17; }
    @Override public final int getQueueSize() { return 18; }
    @Override public final int getPageSize() { return 19; }
    @Override public final int getAeIndex() { return 20; }
    @Override public final int getWidthLimit() { return 21; }
    @Override public final int getJoinCount() { return 22; }
    @Override public final int getEdgeSize() { return 23; }
    @Override public final int getLengthLimit() { return 24; }
    @Override public final int getZLevel() { return 25; }
    @Override public final int getIndexValue() { return 26; }
    @Override public final int getVersionCode() { return 27; }
    /**
     * As in the other tables, 29, 30 and 31 come before getHeightLimit's 28 in declaration order.
     * The block 28 to 31 is still complete.
     */
    @Override public final int getBaseZero() { return 29; }
    @Override public final int getAlphaValue() { return 30; }
    @Override public final int getXScale() { return 31; }
    @Override public final int getHeightLimit() { return 28; }
    @Override public final int getNoticeDays() { return 32; }
    /**
     * The getters found only in this table sit between the shared ones and take 44 to 54 out of
     * line order. For example, this one returns 45 just after getNoticeDays' 32, and getCapacity
     * returns 48 right after getQuotaTotal's 34.
     */
    @Override public final int getUpperBound() { return 45; }
    @Override public final int getMarginSize() { return 33; }
    @Override public final int getQuotaTotal() { return 34; }
    @Override public final int getCapacity() { return 48; }
    @Override public final int getGapSize() { return 35; }
    @Override public final int getVolumeLevel() { return 36; }
    @Override public final int getStepSize() { return 37; }
    @Override public final int getDepthLevel() { return 38; }
    @Override public final int getUnitSize() { return 44; }
    @Override public final int getFirstValue() { return 47; }
    @Override public final int getZoneId() { return 51; }
    @Override public final int getLineSpacing() { return 39; }
    @Override public final int getAfterCount() { return 40; }
    @Override public final int getBoldWeight() { return 41; }
    @Override public final int getFrameRate() { return 42; }
    @Override public final int getCoinCount() { return 43; }
    /**
     * Returns 56 rather than the 45 the other tables use, and getTrackCount at the end returns 55
     * rather than 44. That makes 57 the smallest value no getter here returns.
     */
    @Override public final int getYScale() { return 56; }
    @Override public final int getAbValue() { return 46; }
    @Override public final int getEndTime() { return 49; }
    @Override public final int getNodeCount() { return 50; }
    @Override public final int getRowCount() { return 54; }
    @Override public final int getWindowSize() { return 52; }
    @Override public final int getKeyCount() { return 53; }
    @Override public final int getTrackCount() { return 55; }
}
