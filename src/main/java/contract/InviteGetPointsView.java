/*
 * An empty interface, so its implementers must supply no methods.
 */
package contract;

public interface InviteGetPointsView {
}
