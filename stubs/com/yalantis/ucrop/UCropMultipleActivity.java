// Stand-in for uCrop's UCropMultipleActivity (library not served): like the single-image stand-in,
// it crops nothing and returns the (first) source image.
package com.yalantis.ucrop;

public class UCropMultipleActivity extends UCropActivity {
}
