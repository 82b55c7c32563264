/*
 * Turns text into upper-case, toneless pinyin through pinyin4j, one character at a time, and keeps
 * any character that has no reading as it is.
 */
package com.pelrator.oieuehxal.mxuwhahkakx.model

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinYinUtils {
    /**
     * This one output format is shared by every call, so "州" comes out as "ZHOU", with no tone
     * digit and no lower case.
     */
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /**
     * Chinese characters become their first upper-case pinyin, anything else is kept: "杭州" -> "HANGZHOU".
     */
    fun getPinYin(text: String?): String = buildString {
        // A null text is read as empty, so the result is "".
        for (ch in text ?: "") {
            // pinyin4j gives every reading of a character that has more than one, and null for
            // characters it doesn't know, such as Latin letters or digits.
            val pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format)
            // Only the first reading is kept, whatever the surrounding words are.
            if (pinyin.isNullOrEmpty()) append(ch) else append(pinyin[0])
        }
    }
}
