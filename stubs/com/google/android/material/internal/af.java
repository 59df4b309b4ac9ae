// Stand-in for a material internal callback type (named af in the app's files; not in material
// 1.4.0 under this name). Its only user, app.article.dialog.DelegatingCallback, implements it
// without overriding anything of it, so it declares no methods.
package com.google.android.material.internal;

public interface af {
}
