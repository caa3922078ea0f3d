// Stand-in for SuspensionIndexBar's data base class (library not served): a row indexed by the
// first letter of the pinyin of getTarget() (pinyin4j).
package com.mcxtzhang.indexlib.IndexBar.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

public abstract class BaseIndexPinyinBean {
    private transient String pinyin;

    /** The text the row is indexed by, e.g. a city name. */
    public abstract String getTarget();

    /** The target in pinyin; other characters are kept. */
    public String getBaseIndexPinyin() {
        if (pinyin == null) {
            try {
                pinyin = PinyinHelper.toHanYuPinyinString(String.valueOf(getTarget()), new HanyuPinyinOutputFormat(), "", true);
            } catch (Exception e) {
                pinyin = "";
            }
        }
        return pinyin;
    }

    /** "A".."Z", or "#" when the pinyin starts with no letter. */
    public String getBaseIndexTag() {
        char c = getBaseIndexPinyin().isEmpty() ? '#' : Character.toUpperCase(getBaseIndexPinyin().charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
