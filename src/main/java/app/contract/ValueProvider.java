/*
 * Read-only contract of integer values; implementers must supply every getter except
 * getFallbackCode and getFallbackLevel, which return zero unless overridden.
 */
package app.contract;

public interface ValueProvider {
    int getBadgeCount();

    int getCoinCount();

    /**
     * Giving a getter a default body, as here, lets the interface grow without breaking
     * implementers; a new abstract getter would force every implementer to change.
     */
    default int getFallbackCode() {
        return 0;
    }

    default int getFallbackLevel() {
        return 0;
    }

    int getDelayMillis();

    int getGridColumns();

    int getItemLimit();

    int getJumpOffset();

    int getKeyFrames();

    int getLineSpacing();

    int getMaxRetries();

    int getNoticeDays();

    int getOrderIndex();

    int getPageSize();

    int getQuotaTotal();

    int getSpanCount();

    int getTimeoutSeconds();

    int getVolumeLevel();

    int getXOffset();

    int getYOffset();

    int getAlphaValue();

    int getAnchorZero();

    int getAverageScore();

    int getAccentColor();

    int getAdDuration();

    int getAeIndex();

    int getAfterCount();

    int getBoldWeight();

    int getBaseZero();

    int getDepthLevel();

    int getEdgeSize();

    int getFrameRate();

    int getGapSize();

    int getHeightLimit();

    int getIndexValue();

    int getJoinCount();

    int getLengthLimit();

    int getMarginSize();

    int getOffsetValue();

    int getQueueSize();

    int getRadiusSize();

    int getStepSize();

    int getTrackCount();

    int getVersionCode();

    int getWidthLimit();

    int getXScale();

    int getYScale();

    int getZLevel();

}
