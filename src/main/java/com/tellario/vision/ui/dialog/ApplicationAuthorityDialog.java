/*
 * Shows a centered consent popup for the user agreement and privacy policy, with tappable links
 * inside the body text and agree/disagree buttons. The view-binding method m() finds five views,
 * sets the card width from a dimension resource, builds the text and wires both buttons to
 * AuthorityClickListener. setJumpBrowser opens WebViewActivity with a title, a page address and a
 * type, and the static jumpBrowser exposes it outside the class. setOnAuthorityConfirmListen
 * stores the consent listener in a public field.
 */
package com.tellario.vision.ui.dialog;

import app.norlalio.AuthorityClickListener;
import norlalio.AuthorityConfirmListener;
import app.norlalio.AuthorityLinkSpan;

import spannable.AuthorityDialogBinding;

import app.navigation.ActivityNavigator;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.ui.auxiliary.WebViewActivity;

import java.util.HashMap;

public class ApplicationAuthorityDialog extends CenterPopupView {

    public AuthorityDialogBinding binding;
    public final Context context;
    public AuthorityConfirmListener authorityListener;

    public ApplicationAuthorityDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return 2131492973;
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // The layout's root view must be a CardView, or this cast throws before any lookup runs.
        CardView cardView = (CardView) popupImplView;
        // Same pattern as the other dialogs: missingId tracks the current lookup, so the final
        // exception names the view that was missing.
        int missingId = 2131297889;
        TextView disagreeText = (TextView) ViewBindings.findChildViewById(popupImplView, 2131297889);
        if (disagreeText != null) {
            missingId = 2131297891;
            ShapeTextView agreeText = (ShapeTextView) ViewBindings.findChildViewById(popupImplView, 2131297891);
            if (agreeText != null) {
                missingId = 2131297892;
                TextView contentView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131297892);
                if (contentView != null) {
                    missingId = 2131297951;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131297951);
                    if (titleView != null) {
                        missingId = 2131297992;
                        View dividerView = ViewBindings.findChildViewById(popupImplView, 2131297992);
                        if (dividerView != null) {
                            // The card is passed twice, once as the root and once as the card
                            // itself.
                            binding = new AuthorityDialogBinding(cardView, cardView, disagreeText, agreeText,
                                    contentView, titleView, dividerView, 3);

                            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                            // getDimension returns pixels as a float; the cast drops the fraction.
                            layoutParams.width = (int) context.getResources().getDimension(2131165491);
                            ((CardView) binding.cardView).setLayoutParams(layoutParams);

                            ((TextView) binding.contentText).setVisibility(View.VISIBLE);
                            ((TextView) binding.contentText).setGravity(Gravity.TOP);
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("\t\t\t\t请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，" +
                                    "包括但不限于为了更好的向您提供服务，我们需要收集你的设备标识、操作日志等信息用于分析优化应用性能\n");
                            ((TextView) binding.contentText).setText("\t\t\t\t请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，" +
                                    "包括但不限于为了更好的向您提供服务，我们需要收集你的设备标识、操作日志等信息用于分析优化应用性能\n");

                            SpannableString spannableString1 = new SpannableString("《用户服务协议》");
                            // Each span covers its whole bracketed title. SPAN_EXCLUSIVE_EXCLUSIVE
                            // keeps text appended next to it from being absorbed into the link.
                            spannableString1.setSpan(new AuthorityLinkSpan(this, 0), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字点击事件
                            SpannableString spannableString2 = new SpannableString("《隐私政策》");
                            spannableString2.setSpan(new AuthorityLinkSpan(this, 1), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字点击事件

                            ((TextView) binding.contentText).append("\t\t\t\t您可阅读");
                            ((TextView) binding.contentText).append(spannableString1);
                            ((TextView) binding.contentText).append("和");
                            ((TextView) binding.contentText).append(spannableString2);
                            ((TextView) binding.contentText).append("了解详细信息。如果您同意，请点击下面按钮开始接受我们的服务");
                            ((TextView) binding.contentText).setMovementMethod(new LinkMovementMethod());

                            ((TextView) binding.titleText).setText("用户协议与隐私政策");
                            ((ShapeTextView) binding.agreeButton).setText("同意并继续");

                            ((TextView) binding.disagreeButton).setText("不同意");

                            ((TextView) binding.disagreeButton).setOnClickListener(new AuthorityClickListener(this, 0));
                            ((ShapeTextView) binding.agreeButton).setOnClickListener(new AuthorityClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setOnAuthorityConfirmListen(AuthorityConfirmListener listener) {
        this.authorityListener = listener;
    }

    private void setJumpBrowser(int type) {
        HashMap<String, Object> map = new HashMap<>();
        // Only type 2 picks the privacy policy; any other value, including 0 and 1, opens the user
        // agreement.
        map.put("titleName", type == 2 ? "隐私政策" : "用户协议");
        map.put("h5Url", type == 2 ? "https://app.example/index/index/privacy_policy" :
                "https://app.example/index/index/user_agreement");
        map.put("type", 2);
        ActivityNavigator.open(context, map, WebViewActivity.class);
    }

    public static void jumpBrowser(ApplicationAuthorityDialog dialog, int type) {
        dialog.setJumpBrowser(type);
    }
}
