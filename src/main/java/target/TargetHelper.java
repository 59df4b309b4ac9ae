/*
 * Empty class with no fields or methods.
 */
package target;

public class TargetHelper {
}
