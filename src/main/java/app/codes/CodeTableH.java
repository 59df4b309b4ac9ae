/*
 * Gives each getter the same fixed code that CodeTableB gives it: 60 getters over 6 through 65,
 * with no gaps or repeats and no state. Getters shared with CodeTableA keep their order but are
 * shifted upward, by 6 at first and by one more after each code taken by a getter CodeTableA
 * lacks. getFallbackCode and getFallbackLevel are declared last but hold 25 and 39.
 */
package app.codes;

import app.contract.CountProvider;
import app.contract.ExtraValueProvider;
import app.contract.ValueProvider;

public final class CodeTableH implements ValueProvider, CountProvider, ExtraValueProvider {

    /**
     * 6 here versus 0 in CodeTableA. The shift of 6 holds through getQueueSize at 24.
     */
    public final int getAccentColor() { return 6; }
    public final int getAdDuration() { return 7; }
    public final int getBadgeCount() { return 8; }
    public final int getKeyFrames() { return 9; }
    public final int getJumpOffset() { return 10; }
    public final int getTimeoutSeconds() { return 11; }
    public final int getOffsetValue() { return 12; }
    public final int getSpanCount() { return 13; }
    public final int getAnchorZero() { return 14; }
    public final int getYOffset() { return 15; }
    public final int getDelayMillis() { return 16; }
    public final int getGridColumns() { return 17; }
    public final int getXOffset() { return 18; }
    public final int getMaxRetries() { return 19; }
    public final int getAverageScore() { return 20; }
    public final int getItemLimit() { return 21; }
    public final int getOrderIndex() { return 22; }
    public final int getRadiusSize() { return 23; }
    public final int getQueueSize() { return 24; }
    /**
     * Jumps to 26 because 25 is getFallbackCode's, so the shift becomes 7.
     */
    public final int getPageSize() { return 26; }
    public final int getEntryIndex() { return 27; }
    public final int getWidthLimit() { return 28; }
    public final int getJoinCount() { return 29; }
    public final int getEdgeSize() { return 30; }
    public final int getLengthLimit() { return 31; }
    public final int getZLevel() { return 32; }
    public final int getIndexValue() { return 33; }
    public final int getVersionCode() { return 34; }
    public final int getHeightLimit() { return 35; }
    public final int getBaseZero() { return 36; }
    public final int getAlphaValue() { return 37; }
    public final int getXScale() { return 38; }
    /**
     * Jumps to 40 because 39 is getFallbackLevel's, so the shift becomes 8: CodeTableA's 32 maps
     * to 40.
     */
    public final int getNoticeDays() { return 40; }
    public final int getMarginSize() { return 41; }
    public final int getQuotaTotal() { return 42; }
    public final int getGapSize() { return 43; }
    public final int getVolumeLevel() { return 44; }
    public final int getStepSize() { return 45; }
    public final int getDepthLevel() { return 46; }
    public final int getLineSpacing() { return 47; }
    public final int getAfterCount() { return 48; }
    public final int getBoldWeight() { return 49; }
    public final int getFrameRate() { return 50; }
    public final int getCoinCount() { return 51; }
    public final int getUnitSize() { return 52; }
    /**
     * Takes 53 and pushes the getters after it to a shift of 9; for example, getCapacity is 48 in
     * CodeTableA and 57 here.
     */
    public final int getAdjustmentBase() { return 53; }
    public final int getUpperBound() { return 54; }
    public final int getBaseValue() { return 55; }
    public final int getFirstValue() { return 56; }
    public final int getCapacity() { return 57; }
    public final int getEndTime() { return 58; }
    public final int getNodeCount() { return 59; }
    public final int getZoneId() { return 60; }
    public final int getWindowSize() { return 61; }
    public final int getKeyCount() { return 62; }
    public final int getRecordLimit() { return 63; }
    public final int getTrackCount() { return 64; }
    public final int getYScale() { return 65; }
    /**
     * 25 and 39 fill the two gaps left earlier in the sequence. Any change here needs a code
     * outside 6 through 65 to keep every code unique.
     */
    public final int getFallbackCode() { return 25; }
    public final int getFallbackLevel() { return 39; }
}
