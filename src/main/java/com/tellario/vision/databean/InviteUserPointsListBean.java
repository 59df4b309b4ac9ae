package com.tellario.vision.databean;

/**
 * One reward step of the invite-friends page.
 */
public class InviteUserPointsListBean {

    private int id; // 奖励档位 id (sent when the reward is received)
    private int invite_user_num; // 需要邀请的人数
    private String points; // 可领取积分
    private int receive_status; // 0 未达成, 1 可领取, 2 已领取

    public InviteUserPointsListBean() {
    }

    public int getId() {
        return id;
    }

    public int getInvite_user_num() {
        return invite_user_num;
    }

    public String getPoints() {
        return points;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }
}
