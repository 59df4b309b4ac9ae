package app.contract;

/**
 * The three codes that only the extended tables (CodeTableB, CodeTableH) supply on top of
 * {@link ValueProvider} and {@link CountProvider}.
 */
public interface ExtraValueProvider {
    int getBaseValue();

    int getEntryIndex();

    int getRecordLimit();
}
