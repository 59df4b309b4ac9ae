// Stand-in for PictureSelector's PictureWindowAnimationStyle (library not served, the app's files
// name it under package selector): the enter/exit animations of the picker window.
package selector;

public class PictureWindowAnimationStyle {

    public int enterAnimation = android.R.anim.fade_in;
    public int exitAnimation = android.R.anim.fade_out;
}
