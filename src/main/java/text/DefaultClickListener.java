/*
 * Empty subclass of BaseClickListener that adds no members.
 */
package text;

public class DefaultClickListener extends BaseClickListener {
}
