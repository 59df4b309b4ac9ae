package app.contract;

/**
 * The codes that some tables (CodeTableA, B, D, H) give under their own names: getBaseValue,
 * getEntryIndex and getRecordLimit are the same codes as {@link CountProvider#getAbValue()},
 * {@link ValueProvider#getAeIndex()} and {@link CountProvider#getRowCount()}, which read them.
 */
public interface ExtraValueProvider extends ValueProvider, CountProvider {
    int getBaseValue();

    int getEntryIndex();

    int getRecordLimit();

    @Override
    default int getAbValue() {
        return getBaseValue();
    }

    @Override
    default int getAeIndex() {
        return getEntryIndex();
    }

    @Override
    default int getRowCount() {
        return getRecordLimit();
    }
}
