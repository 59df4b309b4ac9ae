package com.tellario.vision.databean;

import java.util.List;

/**
 * Invite reward steps and the number of users invited so far.
 */
public class InviteUserPointsBean {

    private int invite_user_num; // 已邀请人数
    private List<InviteUserPointsListBean> list; // 奖励阶梯

    public InviteUserPointsBean() {
    }

    public int getInvite_user_num() {
        return invite_user_num;
    }

    public List<InviteUserPointsListBean> getList() {
        return list;
    }
}
