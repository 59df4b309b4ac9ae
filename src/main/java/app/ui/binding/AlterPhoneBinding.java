/*
 * Keeps four edit fields as final fields set once by the protected constructor: phone,
 * verification code, new password and its confirmation. Being abstract, it leaves getRoot to the
 * subclass, and code typed against it reads the inputs without knowing the concrete binding.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type of the change-mobile page under the name its click listener uses; EditFormBinding extends it.
 */
public abstract class AlterPhoneBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final AppCompatEditText newPasswordInput;

    @NonNull
    public final AppCompatEditText confirmPasswordInput;

    /**
     * All four arguments share one type, so a subclass that passes two of them in swapped order
     * still compiles but reads the wrong input.
     */
    protected AlterPhoneBinding(@NonNull AppCompatEditText phoneInput,
            @NonNull AppCompatEditText codeInput,
            @NonNull AppCompatEditText newPasswordInput,
            @NonNull AppCompatEditText confirmPasswordInput) {
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
    }
}
