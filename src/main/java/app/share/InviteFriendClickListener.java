/*
 * Handles five buttons on the invite-friend screen: opening the points mall, sharing an invite as
 * a mini program, swapping the invite text for another random entry, copying that text, and
 * opening the commission screen. The random-text and copy actions share the text view, and the
 * random pick also uses the activity's selectedPosition.
 */
package app.share;

import app.util.StringUtil2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tellario.vision.databean.InvitePageRandTextBean;
import com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity;
import com.tellario.vision.ui.mine.share.ShareInviteFriendActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallActivity;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import app.navigation.ActivityNavigator;
import app.share2.WeChatShareHelper;
import toast.ToastUtils;

public final class InviteFriendClickListener implements View.OnClickListener {
    public final int action;
    public final ShareInviteFriendActivity activity;

    public InviteFriendClickListener(ShareInviteFriendActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ActivityNavigator.start(activity.activity, ShareInvitePointsMallActivity.class);
                break;
            case 1:
                // The mini-program path and the web link are each built from their own prefix by
                // the same helper. The link is also what canShareMiniProgram checks.
                String miniPath = androidx.constraintlayout.core.motion.key.b_2.n(new StringBuilder("pages/index/index?invite_code="));
                String link = androidx.constraintlayout.core.motion.key.b_2.n(new StringBuilder("https://invite.example/pc?invite_code="));
                AppCompatActivity context = activity.activity;
                // Title and description read the same string resource.
                String title = activity.getString(2131886127);
                String description = activity.getString(2131886127);
                // Sharing happens only when canShareMiniProgram accepts the link, with no message
                // otherwise. The thumbnail is decoded from a drawable resource, and a null bitmap
                // stops the share with a toast.
                if (WeChatShareHelper.canShareMiniProgram(link)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131230853);
                    if (bitmap == null) {
                        ToastUtils.show("分享缩略图无效");
                    } else {
                        WeChatShareHelper.shareMiniProgram(0, title, description, link, miniPath, bitmap);
                    }
                }
                break;
            case 2:
                ArrayList<InvitePageRandTextBean> inviteRecordList = activity.inviteRecords;
                String text;
                // An empty list clears the text, and a single entry is shown every time since
                // there is no other choice.
                if (StringUtil2.isListEmpty(inviteRecordList)) {
                    text = "";
                } else {
                    int total = inviteRecordList.size();
                    if (total == 1) {
                        text = inviteRecordList.get(0).getText();
                    } else {
                        // The loop redraws until the index differs from selectedPosition, which
                        // needs at least two entries to end. With 3 texts and selectedPosition 1,
                        // a draw of 1 is retried and 0 or 2 is kept. If selectedPosition is not a
                        // valid index, the first draw is kept.
                        int random;
                        // pick a text other than the one shown last
                        do {
                            random = ThreadLocalRandom.current().nextInt(total);
                        } while (random == activity.selectedPosition);
                        activity.selectedPosition = random;
                        text = inviteRecordList.get(random).getText();
                    }
                }
                activity.binding.tvInviteText.setText(text);
                break;
            case 3:
                // Copies whatever the text view shows now, including an empty string after an
                // empty list.
                StringUtil2.copyToClipboard(activity.activity, activity.binding.tvInviteText.getText().toString());
                break;
            default:
                ActivityNavigator.start(activity.activity, ShareInviteCommissionActivity.class);
                break;
        }
    }
}
