/*
 * Converts text to lowercase pinyin without tones through pinyin4j. It uses one shared instance
 * whose output format is set once in the private constructor. Callers get the instance from
 * getInstance and call getSelling, so every call uses the same settings.
 */
package com.selralia.kd.widget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese characters into pinyin for sorting contacts.
 */
public class CharacterParser {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static CharacterParser characterParser = new CharacterParser();
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the vowel ü as the letter v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Each Chinese character becomes its first pinyin reading, anything else stays as it is:
     * "张三a" gives "zhangsana".
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (char c : chs.toCharArray()) {
            // Stays null when the format is rejected, and the character is then kept as it is.
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // pinyin4j gives null for characters with no reading, such as Latin letters and
            // digits, and these are copied unchanged.
            if (pinyin == null || pinyin.length == 0) {
                buffer.append(c);
            } else {
                // Only the first reading of a character with several readings is used.
                buffer.append(pinyin[0]);
            }
        }
        return buffer.toString();
    }
}
