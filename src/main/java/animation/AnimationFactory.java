package animation;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.view.View;

/**
 * 创建动画的工厂。
 *
 */
public interface AnimationFactory {


    /**
     *
     * @param parentView 对象关联的视图
     * @return 动画
     */
    Animator createShowAnimator(@NonNull View parentView);

    /**
     *
     * @param parentView 对象关联的视图
     * @return 动画
     */
    Animator createHideAnimator(@NonNull View parentView);
}
