/*
 * Declares an empty interface that requires no methods of implementers.
 */
package contract;

public interface ExchangeRecordView {
}
