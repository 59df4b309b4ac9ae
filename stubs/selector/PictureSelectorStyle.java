// Stand-in for PictureSelector's PictureSelectorStyle (library not served, the app's files name it
// under package selector): the look of the picker; here only its window animations.
package selector;

public class PictureSelectorStyle {

    private final PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();

    public PictureWindowAnimationStyle getWindowAnimationStyle() {
        return windowAnimationStyle;
    }
}
