// Stand-in for PictureSelector's SelectorConfig (library not served; the app's files name it
// selector.SelectorConfig): a selection request as the picker activity reads it.
package selector;

public class SelectorConfig extends SelectionConfig {
}
