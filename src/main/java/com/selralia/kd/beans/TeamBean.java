/*
 * Record with int ids and counters, plus a nested MemberBean that is null until assigned.
 */
package com.selralia.kd.beans;

public class TeamBean {

    public int id;
    public String name;
    public int userid;
    public int top_id;
    public int level;
    public String type;
    public String addtime;
    public int price;
    public int count;
    public MemberBean member;

    /**
     * memberId is an int here, unlike the String memberId in UserBean.
     */
    public static class MemberBean {

        public int memberId;
        public String nickName;
        public String tel;
        public String image_head;

    }
}
