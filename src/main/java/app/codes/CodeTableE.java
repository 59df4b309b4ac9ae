/*
 * Maps 46 named getters to fixed int codes 0 through 45, one after another in declaration order.
 * There are no fields, so repeated calls return the same numbers. The getters and values match
 * CodeTableC one for one, and like it the class implements only ValueProvider.
 */
package app.codes;

import app.contract.ValueProvider;

public final class CodeTableE implements ValueProvider {

    /**
     * The first twenty codes, 0 through 19, are also what CodeTableA and CodeTableD return for the
     * same getters.
     */
    public final int getAccentColor() { return 0; }
    public final int getAdDuration() { return 1; }
    public final int getBadgeCount() { return 2; }
    public final int getKeyFrames() { return 3; }
    public final int getJumpOffset() { return 4; }
    public final int getTimeoutSeconds() { return 5; }
    public final int getOffsetValue() { return 6; }
    public final int getSpanCount() { return 7; }
    public final int getAnchorZero() { return 8; }
    public final int getYOffset() { return 9; }
    public final int getDelayMillis() { return 10; }
    public final int getGridColumns() { return 11; }
    public final int getXOffset() { return 12; }
    public final int getMaxRetries() { return 13; }
    public final int getAverageScore() { return 14; }
    public final int getItemLimit() { return 15; }
    public final int getOrderIndex() { return 16; }
    public final int getRadiusSize() { return 17; }
    public final int getQueueSize() { return 18; }
    public final int getPageSize() { return 19; }
    /**
     * Holds 20, the slot where CodeTableA has getEntryIndex. No getEntryIndex is declared here.
     */
    public final int getAeIndex() { return 20; }
    public final int getWidthLimit() { return 21; }
    public final int getJoinCount() { return 22; }
    public final int getEdgeSize() { return 23; }
    public final int getLengthLimit() { return 24; }
    public final int getZLevel() { return 25; }
    public final int getIndexValue() { return 26; }
    public final int getVersionCode() { return 27; }
    public final int getHeightLimit() { return 28; }
    public final int getBaseZero() { return 29; }
    public final int getAlphaValue() { return 30; }
    public final int getXScale() { return 31; }
    public final int getNoticeDays() { return 32; }
    public final int getMarginSize() { return 33; }
    public final int getQuotaTotal() { return 34; }
    public final int getGapSize() { return 35; }
    public final int getVolumeLevel() { return 36; }
    public final int getStepSize() { return 37; }
    public final int getDepthLevel() { return 38; }
    public final int getLineSpacing() { return 39; }
    public final int getAfterCount() { return 40; }
    public final int getBoldWeight() { return 41; }
    public final int getFrameRate() { return 42; }
    public final int getCoinCount() { return 43; }
    /**
     * 44 follows getCoinCount's 43 directly, since no getters between them are declared. In
     * CodeTableA the same getter returns 55.
     */
    public final int getTrackCount() { return 44; }
    public final int getYScale() { return 45; }
}
