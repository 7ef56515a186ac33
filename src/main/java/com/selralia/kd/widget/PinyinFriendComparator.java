/*
 * Ranks by topc first, with "#" after every letter. Ties are broken by the pinyin of the remark
 * name, or of the nickname when the remark name is empty.
 */
package com.selralia.kd.widget;

import com.selralia.kd.beans.FriendBean;

import java.util.Comparator;

/**
 * Orders contacts by section letter with "#" last, then by the pinyin of the shown name.
 */
public class PinyinFriendComparator implements Comparator<FriendBean> {

    @Override
    public int compare(FriendBean o1, FriendBean o2) {
        if (o1.topc.equals(o2.topc)) {
            CharacterParser characterParser = CharacterParser.getInstance();
            // Example: two contacts in section Z compare "zhangsan" with the other contact's
            // pinyin.
            return characterParser.getSelling(name(o1)).compareTo(characterParser.getSelling(name(o2)));
        }
        if (o1.topc.equals("#")) {
            return 1;
        }
        if (o2.topc.equals("#")) {
            return -1;
        }
        return o1.topc.compareTo(o2.topc);
    }

    private String name(FriendBean bean) {
        // String.valueOf turns a null nickname into the text "null", which then sorts as those
        // letters.
        return bean.RemarkName == null || bean.RemarkName.length() == 0 ? String.valueOf(bean.NickName) : bean.RemarkName;
    }
}
