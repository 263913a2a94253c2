/*
 * Turns Chinese text into pinyin with the pinyin4j library: getPingYin spells out each Chinese
 * character as lowercase toneless pinyin, while getFirstSpell keeps only the first letter of each
 * and then strips every non-word character. The two methods share no state and each builds its own
 * output format on every call.
 */
package com.melleren.egoshe.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
//        设置汉字拼音的大小写
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
//        设置音标的类型
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
//        设置ü的输出形式，此处设置为用“v”表示
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Only outer whitespace is trimmed; inner spaces and other non-Chinese characters are
        // copied unchanged, so "中国 ab" becomes "zhongguo ab".
        char[] input = inputString.trim().toCharArray();
        String output = "";

        try {
            for (char aInput : input) {
                if (Character.toString(aInput).matches("[\\u4E00-\\u9FA5]+")) {//检测输入的字符串如果匹配中文的Unicode范围
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(aInput, format);//toHanyuPinyinStringArray(char, HanyuPinyinOutputFormat)获取该汉字拼音的数组
                    // A character with several readings always takes the first one the library
                    // lists.
                    output += temp[0];
                } else {//匹配不到则
                    output += Character.toString(aInput);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            // If the format is rejected, the loop stops and whatever was built so far is returned.
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        return output;
    }

    public static String getFirstSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char curchar : arr) {
            // Every character above 128 is looked up. One with no reading (null) adds nothing,
            // while ASCII characters are appended as they are.
            if (curchar > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(curchar);
            }
        }
        // The \\W pattern then drops spaces and punctuation, so "中国 ok!" yields "zgok".
        return pybf.toString().replaceAll("\\W", "").trim();
    }

}
