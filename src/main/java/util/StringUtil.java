package util;

/**
 * The app's string and list checks (isBlank, isListEmpty, ...) under the name the listen page's
 * listener uses; they are {@link app.util.StringUtil2}'s.
 */
public class StringUtil extends app.util.StringUtil2 {
}
